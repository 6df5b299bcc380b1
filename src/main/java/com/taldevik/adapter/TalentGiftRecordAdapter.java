/*
 * Lists gift records. Each row shows the giver's round avatar, name and record time, plus a line
 * saying how many of which gift were sent. Rows are recycled through a ViewHolder stored in the
 * view tag. All four views are rewritten on each bind, so a reused row shows nothing from the row
 * before. The adapter keeps the same list reference it was given.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.TalentGiftRecordBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class TalentGiftRecordAdapter extends BaseAdapter {

    private List<TalentGiftRecordBean.JsonMapBean.BaseListBean> list;
    private Context context;

    public TalentGiftRecordAdapter(Context context, List<TalentGiftRecordBean.JsonMapBean.BaseListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        // Inflates only when no reusable row is passed in. The holder is saved in the tag so later
        // calls skip the id lookups.
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.item_talentgiftrecordadapter, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GiftApp.getOrCreateInstance().loadImageWithMode(context, list.get(i).getMemberPic(), viewHolder.imgAvatar, GiftApp.MODE_CIRCLE);
        viewHolder.tvName.setText(list.get(i).getName());
        viewHolder.tvTime.setText(list.get(i).getCreateTime());
        // Only the quantity sits inside a font tag with the red4 color int. For example, quantity
        // 3 and gift name G render as the sent word, a red 3, the count word, then G.
        viewHolder.tvGift.setText(Html.fromHtml("送了" + "<font color=" + context.getResources().getColor(R.color.red4) + ">" + list.get(i).getQuantity() + "</font>" + "个" + list.get(i).getGiftName()));

        return view;
    }

    static class ViewHolder {
        ImageView imgAvatar;
        TextView tvName;
        TextView tvGift;
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
