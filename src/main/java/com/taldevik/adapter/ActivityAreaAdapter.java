/*
 * Lists activity-area entries in a ListView-style adapter that reuses recycled rows. A row is
 * inflated and given a ViewHolder, with fields injected by ButterKnife, only when no recycled view
 * is passed in. The holder is kept as the view's tag so it can be reused. Each getView call fills
 * the image, name, remark and money from the entry at that position.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.ActivityAreaBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class ActivityAreaAdapter extends BaseAdapter {
    private Context context;
    private List<ActivityAreaBean.LISTBean> list;

    public ActivityAreaAdapter(Context context, List<ActivityAreaBean.LISTBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityAreaAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activityareaadapter, parent, false);
            viewHolder = new ActivityAreaAdapter.ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            // The tag set when the row was inflated is what makes this cast valid for every
            // recycled row.
            viewHolder = (ActivityAreaAdapter.ViewHolder) convertView.getTag();
        }
        GiftApp.getInstance().loadImage(list.get(position).getPic(), viewHolder.imgPic);
        viewHolder.tvName.setText(list.get(position).getName());
        // The remark gets a "* " prefix, and the money on the next line gets a yen sign.
        viewHolder.tvUse.setText("* " + list.get(position).getRemark());
        viewHolder.tvPrice.setText("¥" + list.get(position).getMoney());
        return convertView;
    }

    static class ViewHolder {
        // bound by ActivityAreaAdapter$ViewHolder$$ViewInjector
        ImageView imgPic;
        TextView tvName;
        TextView tvUse;
        TextView tvPrice;
        TextView tvBuy;

        ViewHolder(View view) {
            // Injection requires the row layout to contain all five bound ids.
            ButterKnife.inject(this, view);
        }
    }
}
