/*
 * Shows a fixed set of gift kinds from three parallel arrays: icon resource ids, names and counts.
 * The row at position i uses element i of each array. setCounts swaps in a new counts array
 * without notifying, so the caller must call notifyDataSetChanged for the rows to show the new
 * numbers.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * The gift box's kinds of gifts: per row an icon, the kind's name and how many gifts it holds.
 * setCounts replaces the numbers (the caller notifies).
 */
public class MyGiftAdapter extends BaseAdapter {

    private Context mContext;
    private int[] icons;
    private String[] names;
    /**
     * The counts are strings and are shown verbatim. They must line up by index with names.
     */
    private String[] counts;

    public MyGiftAdapter(Context context, int[] icons, String[] names, String[] counts) {
        this.mContext = context;
        this.icons = icons;
        this.names = names;
        this.counts = counts;
    }

    public void setCounts(String[] counts) {
        // Only the reference is replaced. Rows already on screen change only after
        // notifyDataSetChanged.
        this.counts = counts;
    }

    @Override
    public int getCount() {
        // The row count comes from names alone. icons and counts must be at least as long, or
        // getView runs past the end of the shorter array.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mygift, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_mygift_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_mygift_name);
            holder.count = (TextView) convertView.findViewById(R.id.tv_mygift_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three views are set on every bind, so a recycled row never shows stale data.
        holder.icon.setImageResource(icons[position]);
        holder.name.setText(names[position]);
        holder.count.setText(counts[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView count;
    }
}
