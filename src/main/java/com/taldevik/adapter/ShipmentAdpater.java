/*
 * Lists the gifts in a shipment, one row per ShipmentBean with its picture, name and quantity. The
 * bean's fields are read directly rather than through getters. Pictures load through the shared
 * GiftApp instance, and a ViewHolder on each row's tag avoids repeated findViewById.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.ShipmentBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * The gifts to be shipped: per row the gift's picture, name and quantity.
 */
public class ShipmentAdpater extends BaseAdapter {

    private Context mContext;
    private List<ShipmentBean> list;

    public ShipmentAdpater(Context context, List<ShipmentBean> list) {
        this.mContext = context;
        // The list is held by reference and must be non-null for getCount.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A fresh row is inflated and its three views are cached. A recycled row takes its
            // holder from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shipment, parent, false);
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_shipment_pic);
            holder.name = (TextView) convertView.findViewById(R.id.tv_shipment_name);
            holder.quantity = (TextView) convertView.findViewById(R.id.tv_shipment_quantity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShipmentBean bean = list.get(position);
        // The gift picture is requested again on every bind, so a recycled row switches to the new
        // gift's image.
        GiftApp.getOrCreateInstance().loadImage(bean.giftPic, holder.pic);
        holder.name.setText(bean.giftName);
        // The quantity is prefixed with "x", so 2 shows as "x2".
        holder.quantity.setText("x" + bean.quantity);
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView name;
        TextView quantity;
    }
}
