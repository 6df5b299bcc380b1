/*
 * Shows the current user's published talents, one row per talent with its cover picture and title.
 * Pictures load through the app-wide GiftApp instance into ImageViews cached in a ViewHolder.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.TalentRecordBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * My published talents as list rows: the video's cover picture and the title.
 */
public class MyTalentAdapter extends BaseAdapter {

    private Context mContext;
    private List<TalentRecordBean.BaseListBean> list;

    public MyTalentAdapter(Context context, List<TalentRecordBean.BaseListBean> list) {
        this.mContext = context;
        // The list is held by reference, so changes to it show after notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null guard here, unlike TalentRecordAdapter. The list must be non-null.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mytalent, parent, false);
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_mytalent_pic);
            holder.title = (TextView) convertView.findViewById(R.id.tv_mytalent_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TalentRecordBean.BaseListBean talent = list.get(position);
        // A load is started on every bind, so a recycled row's ImageView is pointed at the new
        // item's cover.
        GiftApp.getOrCreateInstance().loadImage(talent.getVideopic(), holder.pic);
        // The title is set after the image request, and both views are refreshed on each bind.
        holder.title.setText(talent.getTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView title;
    }
}
