/*
 * Binds friends to rows with avatar, display name and a checkbox. The checkbox state comes from
 * the parallel isSelect list, which the caller owns and edits. Both lists are held by reference,
 * so they must keep the same length and order. An isSelect shorter than list makes getView fail
 * for the extra positions.
 */
package com.taldevik.hxchat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * Friend rows with a tick; isSelect.get(i) says whether list.get(i) is ticked (the caller
 * toggles it and calls notifyDataSetChanged).
 */
public class SelectQfFriendAdapter extends BaseAdapter {
    private Context context;
    private List<EaseUser> list;
    /**
     * Indexed exactly like list. It is only read here, never written.
     */
    private List<Boolean> isSelect;

    public SelectQfFriendAdapter(Context context, List<EaseUser> list, List<Boolean> isSelect) {
        this.context = context;
        this.list = list;
        this.isSelect = isSelect;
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
        // A new view gets its three child views looked up once and stored in a holder on its tag.
        // Recycled views reuse that holder instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectqffriend, parent, false);
            holder = new ViewHolder();
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_friend_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_friend_name);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_friend_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EaseUser user = list.get(position);
        // Shows the username when the nickname is null or empty.
        holder.tvName.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
        GiftApp.getInstance().loadImageWithMode(context, user.getAvatar(), holder.ivAvatar, GiftApp.MODE_CIRCLE);
        // Set on every bind, since a recycled view keeps the previous item's check state.
        holder.cbSelect.setChecked(isSelect.get(position));
        return convertView;
    }

    static class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        CheckBox cbSelect;
    }
}
