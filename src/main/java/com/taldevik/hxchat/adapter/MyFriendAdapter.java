/*
 * Lists the user's friends in a BaseAdapter, with each row showing avatar, name and egg count from
 * a FriendsEntity. The egg area is highlighted when the friend has eggs and FLAG is not "yes". A
 * tap is passed to the NdCall set through setNdCallback, with the row position, only when FLAG is
 * exactly "no". Rows are inflated from item_myfriend, and ButterKnife binds their views into a
 * ViewHolder stored as the row's tag.
 */
package com.taldevik.hxchat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.FriendList;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * 我的好友数据适配器
 */
public class MyFriendAdapter extends BaseAdapter{
    private Context context;
    private List<FriendList.JsonMapEntity.FriendsEntity> friends;
    private NdCall ndCallback;

    public MyFriendAdapter(Context context, List<FriendList.JsonMapEntity.FriendsEntity> friends) {
        this.context = context;
        this.friends = friends;
    }

    public void setNdCallback(NdCall ndCallback) {
        this.ndCallback = ndCallback;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; callers needing the friend
     * must index the list they passed in.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myfriend,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftApp.getInstance().loadImageWithMode(context,friends.get(position).getPic(),holder.avatar,GiftApp.MODE_CIRCLE);
        holder.name.setText(friends.get(position).getMbrName());
        holder.eggCount.setText(friends.get(position).getEggnum()+"");
        // A friend with 0 eggs or FLAG "yes" is shown unselected. For example, eggnum 3 with FLAG
        // "no" selects both the icon and the count.
        if (friends.get(position).getEggnum()==0 || TextUtils.equals("yes",friends.get(position).getFLAG())){
            holder.eggIcon.setSelected(false);
            holder.eggCount.setSelected(false);
        }else {
            holder.eggIcon.setSelected(true);
            holder.eggCount.setSelected(true);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap test is stricter than the highlight test. A row with eggs whose FLAG is
                // null or any value other than "yes" or "no" is highlighted but its tap is
                // ignored. ndCallback must be set before a qualifying tap.
                if (friends.get(position).getEggnum()!=0 && TextUtils.equals("no",friends.get(position).getFLAG())){
                    ndCallback.stealNd(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder{
        ImageView avatar;
        TextView name;
        ImageView eggIcon;
        TextView eggCount;
        LinearLayout layout;

        ViewHolder(View view) {
            // ButterKnife.inject fills the five fields through the matching $$ViewInjector class.
            ButterKnife.inject(this, view);
        }
    }

    public interface NdCall{
        void stealNd(int position);
    }
}
