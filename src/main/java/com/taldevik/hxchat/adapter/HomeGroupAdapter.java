/*
 * Gives a ListView the fixed rows of the groups hub. Each row's title comes from NAMES, and only
 * the second row asks InviteMessgeDao for the stored unread request count. The count is read again
 * on every bind, so the badge follows the database whenever the list redraws.
 */
package com.taldevik.hxchat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.hxchat.db.InviteMessgeDao;

/**
 * The four rows of the groups hub, in the order HomeGroup switches on: my friends, requests
 * and notices (with the unread count), personal groups, enterprise groups.
 */
public class HomeGroupAdapter extends BaseAdapter {
    /**
     * The index is the list position. Position 1 is hard-wired in getView to the unread badge, so
     * reordering these entries moves the badge.
     */
    private static final String[] NAMES = {"我的好友", "申请与通知", "个人群组", "企业群组"};

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the list offers no recycled row. Passing parent with attachToRoot
            // false applies the row's layout params without adding the view to the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homegroup, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_homegroup_name);
        TextView tvUnread = (TextView) convertView.findViewById(R.id.tv_homegroup_unread);
        tvName.setText(NAMES[position]);
        // A fresh DAO is built per bind. It reads the one-row unread table of the current
        // account's database, which gives 0 when that table is empty.
        int unread = position == 1 ? new InviteMessgeDao(parent.getContext()).getUnreadMessagesCount() : 0;
        if (unread > 0) {
            tvUnread.setText(String.valueOf(unread));
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            // Recycled rows must hide the badge explicitly. Otherwise a view reused from position
            // 1 would keep its old count.
            tvUnread.setVisibility(View.GONE);
        }
        return convertView;
    }
}
