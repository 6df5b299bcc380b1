/*
 * Binds joined chat groups to list rows, each showing the group's name and its picture cropped to
 * a circle. The list is held by reference, so the caller changes that same list and calls
 * notifyDataSetChanged to update the rows.
 */
package com.taldevik.hxchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.bean.PersonGroupBean;

import java.util.List;

/**
 * Rows of the chat groups I joined (personal or enterprise): picture and name.
 */
public class GroupListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list itself, not a copy; its size and order drive every row.
     */
    private List<PersonGroupBean.ListBean> list;

    public GroupListAdapter(Context context, List<PersonGroupBean.ListBean> list) {
        this.context = context;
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
        // The row position doubles as the id, so ids follow order, not group identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is recycled; the holder in its tag saves repeated
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grouplist, parent, false);
            holder = new ViewHolder();
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_group_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_group_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonGroupBean.ListBean bean = list.get(position);
        holder.tvName.setText(bean.getGname());
        // MODE_CIRCLE goes through loadCircleImage, which crops to the largest centred circle with
        // no ring, using the adapter's context.
        GiftApp.getInstance().loadImageWithMode(context, bean.getPic(), holder.ivAvatar, GiftApp.MODE_CIRCLE);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
    }
}
