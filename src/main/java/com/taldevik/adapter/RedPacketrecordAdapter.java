/*
 * Lists who took gifts from a gift packet. Each row shows the taker's round avatar, name, time and
 * gift. Avatars load through the shared GiftApp instance in circle mode, and a ViewHolder on each
 * row's tag caches the four views.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.LootRedpacketBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * Who took a gift from the gift packet: per row the taker's avatar and name, when, and the gift
 * taken.
 */
public class RedPacketrecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<LootRedpacketBean.JsonMapBean.ToListBean> toList;

    public RedPacketrecordAdapter(Context context, List<LootRedpacketBean.JsonMapBean.ToListBean> toList) {
        this.mContext = context;
        // The taker list is held by reference and must be non-null, since getCount calls size() on
        // it.
        this.toList = toList;
    }

    @Override
    public int getCount() {
        return toList.size();
    }

    @Override
    public Object getItem(int position) {
        return toList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated and its views are cached. Later binds reuse the holder from
            // the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_redpacketrecord, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_redpacketrecord_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_redpacketrecord_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_redpacketrecord_time);
            holder.gift = (TextView) convertView.findViewById(R.id.tv_redpacketrecord_gift);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LootRedpacketBean.JsonMapBean.ToListBean taker = toList.get(position);
        // Unlike the plain loadImage used elsewhere, this call passes the context and asks for
        // MODE_CIRCLE, which is what makes the avatar round.
        GiftApp.getOrCreateInstance().loadImageWithMode(mContext, taker.getToPic(), holder.avatar, GiftApp.MODE_CIRCLE);
        // The name comes from the bean getter spelled getToMbrNmae.
        holder.name.setText(taker.getToMbrNmae());
        // The time is shown as the server string, with no formatting.
        holder.time.setText(taker.getCreateTime());
        // Each of the four views is reassigned on every bind, so recycled rows never keep old text
        // or avatars.
        holder.gift.setText(taker.getToGiftName());
        return convertView;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView time;
        TextView gift;
    }
}
