/*
 * Binds each subsidy record to one list row. A new row's layout is inflated once, and its three
 * TextViews are cached in a ViewHolder stored as the view's tag. Recycled rows reuse that holder,
 * and only their text is refreshed for the new position. The adapter reads the caller's list
 * directly and does not copy it.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.PtbzBean;

import java.util.List;

/**
 * The platform subsidies received, in the columns of the list's head row: time, item, amount.
 */
public class PtbzAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must not be null, since getCount calls size on it. Changes to this list appear after
     * notifyDataSetChanged.
     */
    private List<PtbzBean.LISTBean> list;

    public PtbzAdapter(Context context, List<PtbzBean.LISTBean> list) {
        this.mContext = context;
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
        // The row id is just the position, so ids do not stay with a record if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the row itself; passing parent
            // still lets the row's layout params resolve.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ptbz, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_ptbz_time);
            holder.name = (TextView) convertView.findViewById(R.id.tv_ptbz_name);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_ptbz_amount);
            // The tag lets a recycled row skip the three findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PtbzBean.LISTBean record = list.get(position);
        holder.time.setText(record.getTime());
        holder.name.setText(record.getName());
        // The raw amount goes through the app-wide GiftApp instance's formatMoney before it is
        // shown.
        holder.amount.setText(GiftApp.getOrCreateInstance().formatMoney(record.getAmount()));
        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView name;
        TextView amount;
    }
}
