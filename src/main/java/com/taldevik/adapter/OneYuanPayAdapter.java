/*
 * Shows the pay options. Each row takes its icon, title and checked state from three parallel
 * arrays at the same index. The adapter keeps a reference to the caller's boolean array, so the
 * caller flips its entries and calls notifyDataSetChanged to move the mark.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * The list of pay ways on a pay screen: one row per title with its icon and a mark that shows
 * whether the caller's selection array holds true for that row. The caller changes the array and
 * calls notifyDataSetChanged().
 */
public class OneYuanPayAdapter extends BaseAdapter {

    private Context mContext;
    private int[] icons;
    private String[] titles;
    /**
     * This is the caller's own array and is not copied. Writes to it by the caller are what the
     * rows show on the next bind.
     */
    private boolean[] checks;

    public OneYuanPayAdapter(Context context, int[] icons, String[] titles, boolean[] checks) {
        this.mContext = context;
        this.icons = icons;
        this.titles = titles;
        this.checks = checks;
    }

    @Override
    public int getCount() {
        // The number of rows is the number of titles. icons and checks must be at least that long.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_oneyuanpay, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_oneyuanpay_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_oneyuanpay_title);
            // The RadioButtons sit in separate rows and share no RadioGroup, so only one mark is
            // on at a time only if the array has just one true entry.
            holder.check = (RadioButton) convertView.findViewById(R.id.rb_oneyuanpay_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles[position]);
        // The check state is set on every bind, because a recycled row would otherwise keep the
        // previous row's mark.
        holder.check.setChecked(checks[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
        RadioButton check;
    }
}
