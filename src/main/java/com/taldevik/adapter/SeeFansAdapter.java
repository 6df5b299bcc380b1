/*
 * Shows a list of fans, each with an avatar loaded in GiftApp.MODE_CIRCLE, a name, a fan count and
 * a follow button. Holders are bound through ButterKnife and kept as the row tag. The follow
 * button is hidden on the row whose member id matches currentMemberId, and its icon depends on the
 * entry's flag. A tap on the button passes the row position to the AttentionOncallBack given to
 * setCallback.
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

import com.taldevik.bean.SeeFansBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class SeeFansAdapter extends BaseAdapter {

    private Context context;
    private List<SeeFansBean.BaseListBean> fans;
    private AttentionOncallBack callback;
    /**
     * Compared as a string with each fan's member id, so it must be passed in the same text form
     * that String.valueOf gives for that id.
     */
    private String currentMemberId;

    public SeeFansAdapter(Context context, List<SeeFansBean.BaseListBean> fans, String currentMemberId) {
        this.context = context;
        this.fans = fans;
        this.currentMemberId=currentMemberId;
    }

    public void setCallback(AttentionOncallBack callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return fans.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_talentattention, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //头像
        GiftApp.getOrCreateInstance().loadImageWithMode(context, fans.get(position).getPic(), holder.imgAvatar,GiftApp.MODE_CIRCLE);

        //名字
        holder.tvName.setText(fans.get(position).getMbrname());
        //粉丝数
        holder.tvFansquantity.setText("粉丝：" + fans.get(position).getFansnum());


        // Visibility is set in both branches because a recycled row keeps whatever state the
        // previous entry left on it.
        if (currentMemberId.equals(String.valueOf(fans.get(position).getMemberid()))) {
            holder.btnAttention.setVisibility(View.GONE);

        } else {
            holder.btnAttention.setVisibility(View.VISIBLE);
        }


        // A flag of exactly "YES" shows the already-followed icon and any other value shows the
        // add-follow icon; a null flag throws here.
        if (fans.get(position).getFlag().equals("YES")) {
            holder.btnAttention.setBackgroundResource(R.mipmap.already_concerned);
        } else {
            holder.btnAttention.setBackgroundResource(R.mipmap.add_concerned);
        }

        holder.btnAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行关注操作
                callback.isAttention(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView imgAvatar;

        TextView tvName;

        TextView tvFansquantity;

        ImageView btnAttention;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 关注回调
     */
    public interface AttentionOncallBack {

        /**
         * Receives the position of the row whose follow button was tapped.
         */
        public void isAttention(int position);
    }
}
