/*
 * Shows sponsor entries with subject, demand, a count badge and a creation time. getView inflates
 * item_sponsor only for new rows, caching its four text views in a ViewHolder tag, then rebinds
 * every field for the position. Times from today read as a clock time, older ones as a
 * slash-separated date.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.bean.QueryAllSponsorBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;

import java.util.Date;
import java.util.List;

public class QueryAllSponsorAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Read on every getCount and getView call, so it must not be null.
     */
    List<QueryAllSponsorBean.ListBean> sponsors;

    public QueryAllSponsorAdapter(Context context, List<QueryAllSponsorBean.ListBean> sponsors) {
        
        this.context = context;
        this.sponsors = sponsors;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sponsors.size();
    }

    @Override
    public Object getItem(int position) {
        return sponsors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Views are looked up only on inflate; reused rows take them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_sponsor, null);
            holder.companyNames = (TextView) convertView.findViewById(R.id.tv_company_names);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.demand = (TextView) convertView.findViewById(R.id.tv_demand);
            holder.rotundity = (TextView) convertView.findViewById(R.id.tv_rotundity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getNum becomes text, e.g. 3 shows as "3"; the badge is hidden further down when it is 0.
        holder.rotundity.setText(String.valueOf(sponsors.get(position).getNum()));
        holder.companyNames.setText(sponsors.get(position).getSubject());
        holder.demand.setText("" + sponsors.get(position).getDemand());
        // With no create time, the time view is cleared.
        if (sponsors.get(position).getCreatetime() != null) {
            // The same string is parsed twice: as a day for the comparison and as a date-time for
            // the clock text.
            Date createDate = Utils.parseDate(sponsors.get(position).getCreatetime());
            Date fulldate = Utils.parseDateTime(sponsors.get(position).getCreatetime());
            //格式化时间
            String nowDate = Utils.dateFormat.format(new Date());
            // Days are compared as strings formatted by Utils.dateFormat, so any two times on one
            // calendar day match.
            String ss = Utils.dateFormat.format(createDate);
            //判断时间
            if (nowDate.equals(ss)) {
                // same day: show only the time of day
                String shijain = Utils.dateTimeFormat.format(fulldate).substring(11, 16);
                // shijain holds characters 11 to 15 of the formatted date-time, which under a
                // yyyy-MM-dd HH:mm:ss pattern is the HH:mm part.
                holder.time.setText(shijain);
            } else {
                // Older entries show the day with dashes swapped, e.g. yyyy-MM-dd becomes
                // yyyy/MM/dd.
                String data = ss.replaceAll("-", "/");
                holder.time.setText(data);
            }
        } else {
            holder.time.setText("");
        }
        // Visibility is set in both cases because a recycled row may have been hidden for an
        // earlier item.
        if (sponsors.get(position).getNum() == 0) {
            holder.rotundity.setVisibility(View.GONE);
        } else {
            holder.rotundity.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView companyNames;
        TextView time;
        TextView demand;
        TextView rotundity;
    }
}
