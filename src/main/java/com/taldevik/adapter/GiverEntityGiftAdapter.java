/*
 * Shows physical gifts that can be given, as rows of image, name and coloured quantity, with a
 * selected gift marked by a blue frame. getView inflates item_giverentitygift only when there is
 * no row to reuse and binds a ViewHolder through ButterKnife. It then refills the row from the
 * bean at that position, reading selection from the bean's isSelect flag.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.GiverEntityGiftBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * 赠送实体礼品的适配器
 */
public class GiverEntityGiftAdapter extends BaseAdapter {

    private Context context;
    private List<GiverEntityGiftBean.BaseListBean> giftList;

    public GiverEntityGiftAdapter(Context context, List<GiverEntityGiftBean.BaseListBean> giftList) {
        this.context = context;
        this.giftList = giftList;
    }


    @Override
    public int getCount() {
        return giftList.size();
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_giverentitygift, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiverEntityGiftBean.BaseListBean bean = giftList.get(position);
        GiftApp.getOrCreateInstance().loadImage(bean.getPic(),holder.giftImage);
        holder.giftName.setText(bean.getGiftname());
        // The quantity is wrapped in an HTML font tag whose color attribute is the resource
        // colour's integer value. Html.fromHtml turns it into styled text for the TextView.
        String quantity = "数量：" + "<font color='" + context.getResources().getColor(R.color.red4) + "'>" + bean.getQuantity() + "</font>";
        holder.quantity.setText(Html.fromHtml(quantity));
        // Both branches set the background, so a recycled row never keeps the frame of a
        // previously selected gift.
        if (giftList.get(position).isSelect){
            holder.rootLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.blue_rect));
        }else{
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView giftImage;
        TextView  giftName;
        TextView  quantity;
        LinearLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
