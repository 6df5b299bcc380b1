/*
 * Lists the people who gave hearts to a friend's funding, one row per bean with name, heart count,
 * creation time as given, and avatar. The inflater is made once in the constructor, and getView
 * reuses recycled rows through a ViewHolder kept as the tag; getItem and getItemId return the bean
 * and its position.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.FriendFundingDetailBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class FriendFundingDetailAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<FriendFundingDetailBean.BaseListBean> baseList;
    public FriendFundingDetailAdapter(Context context,List<FriendFundingDetailBean.BaseListBean> baseList){
        this.context = context;
        this.baseList = baseList;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return baseList.size();
    }

    @Override
    public Object getItem(int position) {
        return baseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView ==null){
            viewHolder = new ViewHolder();
            // The row is inflated with a null parent and its four views are looked up only here,
            // then read from the tag on reuse.
            convertView  = inflater.inflate(R.layout.item_friendfunding,null);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_user);
            viewHolder.user = (TextView) convertView.findViewById(R.id.tv_user);
            viewHolder.give = (TextView) convertView.findViewById(R.id.tv_give);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.user.setText(baseList.get(position).getMbrname());
        // The empty-string prefix turns the count into text, so setText doesn't take an int as a
        // resource id.
        viewHolder.give.setText("" +baseList.get(position).getGiveheart());
        viewHolder.time.setText(baseList.get(position).getCreatetime());
        GiftApp.getInstance().loadImage(context,baseList.get(position).getPic(),viewHolder.avatar);
        return convertView;

    }
    class ViewHolder{
        TextView user,time,give;
        ImageView avatar;
    }
}
