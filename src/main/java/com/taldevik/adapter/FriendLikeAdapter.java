/*
 * Lists members who gave a like, each row with name, avatar and a time label. getView reuses rows
 * through a ViewHolder tag and picks the label's form by comparing the entry's date with today's.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.AllClickPraiseBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;

import java.util.Date;
import java.util.List;

public class FriendLikeAdapter extends BaseAdapter {
   List<AllClickPraiseBean.BaseListBean> baseList;
    Context context;
    LayoutInflater inflater;
    public FriendLikeAdapter(Context context,List<AllClickPraiseBean.BaseListBean> baseList){
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.baseList = baseList;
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
            convertView = inflater.inflate(R.layout.item_praise,null);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_user);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.username = (TextView) convertView.findViewById(R.id.tv_username);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.username.setText(baseList.get(position).getMbrname());
        GiftApp.getInstance().loadImage(context,baseList.get(position).getPic(),viewHolder.avatar);
        if(baseList.get(position).getCreatetime() != null){
            // Today and the entry date both go through Utils.dateFormat, so equal strings mean the
            // same day in that format; a null createtime skips all of this and clears the label.
            String d = Utils.dateFormat.format(new Date());//今天
            Date date = Utils.parseDate(baseList.get(position).getCreatetime());
            String d1 = Utils.dateFormat.format(date);//非今天
            Date dateTime = Utils.parseDateTime(baseList.get(position).getCreatetime());
            if(d.equals(d1)){
                // For today the label is characters 11 to 15 of the full date-time text, so a
                // value laid out as yyyy-MM-dd HH:mm:ss shows as HH:mm; d is reused to hold it.
                d = Utils.dateTimeFormat.format(dateTime);
                d = d.substring(11,16);
                viewHolder.time.setText(d);
            }else{
                // Other days show the formatted date with every dash turned into a slash.
                String s = d1.replaceAll("-","/");
                viewHolder.time.setText(s);
            }
        }else{
            viewHolder.time.setText("");
        }

        return convertView;

    }
    class ViewHolder{
        ImageView avatar;
        TextView time;
        TextView username;
    }
}
