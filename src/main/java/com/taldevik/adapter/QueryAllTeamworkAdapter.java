/*
 * Shows teamwork entries with a product picture, company name, details text and creation time.
 * getView inflates item_queryallteamwork only for new rows and keeps its four views in a
 * ViewHolder tag. Entries from today show their clock time and older ones a slash-separated date;
 * the picture is loaded through GiftApp in MODE_NORMAL.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.QueryAllTeamworkBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;

import java.util.Date;
import java.util.List;

public class QueryAllTeamworkAdapter extends BaseAdapter {
    List<QueryAllTeamworkBean.JsonMapBean.BaseListBean> teamworks;
    LayoutInflater inflater;
    Context context;

    public QueryAllTeamworkAdapter(Context context, List<QueryAllTeamworkBean.JsonMapBean.BaseListBean> teamworks) {
        this.teamworks = teamworks;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return teamworks.size();
    }

    @Override
    public Object getItem(int position) {
        return teamworks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Lookups by id happen only when a row is first inflated; reused rows read the holder from
        // the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_queryallteamwork,null,false);
            holder.product=(ImageView) convertView.findViewById(R.id.iv_product);
            holder.time=(TextView)convertView.findViewById(R.id.tv_time);
            holder.companyName=(TextView) convertView.findViewById(R.id.tv_company_name);
            holder.presentation=(TextView)convertView.findViewById(R.id.tv_presentation);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
                //截取时间
        if (teamworks.get(position).getCreateTime() != null){
            // Parsed twice from one string: once as a day for comparing, once with its time for
            // display.
            Date createDate = Utils.parseDate(teamworks.get(position).getCreateTime());
            Date fulldate = Utils.parseDateTime(teamworks.get(position).getCreateTime());
            //格式化时间
            String nowDate = Utils.dateFormat.format(new Date());
            // Today and the entry are compared as day strings from Utils.dateFormat.
            String ss = Utils.dateFormat.format(createDate);
            //判断时间
            if (nowDate.equals(ss)) {
                // same day: show only the time of day
                String shijain = Utils.dateTimeFormat.format(fulldate).substring(11, 16);
                // Characters 11 to 15 of the full text; under a yyyy-MM-dd HH:mm:ss pattern that
                // is HH:mm.
                holder.time.setText(shijain);
            } else {
                // Other days show the date with slashes, e.g. yyyy-MM-dd as yyyy/MM/dd.
                String data = ss.replaceAll("-", "/");
                holder.time.setText(data);
            }
        } else {
            // Cleared so a recycled row keeps no time from an earlier entry.
            holder.time.setText("");
        }
        // Loaded on every bind so a reused ImageView shows this row's picture.
        GiftApp.getInstance().loadImageWithMode(context, teamworks.get(position).getPic(), holder.product, GiftApp.MODE_NORMAL);
        holder.companyName.setText(teamworks.get(position).getCompany());
        holder.presentation.setText(teamworks.get(position).getDetails());
        return convertView;
    }

    class ViewHolder{
        ImageView product;
        TextView time;
       TextView companyName;
        TextView presentation;
    }
}
