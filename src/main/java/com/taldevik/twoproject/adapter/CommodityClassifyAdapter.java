/*
 * Binds a list of categories held by the caller to item_commodityclassify rows. Each recycled
 * row's views are reused through a ViewHolder kept in its tag. Nothing is copied: the list and
 * each entry's selected flag are read at bind time, so changes show after the caller notifies.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.EnterpriseEnterActivityBean;

import java.util.List;

/**
 * The shop categories to choose from: each row shows the category's title, the labels it holds,
 * and a mark when its selected flag is set (the screen sets the flag and notifies).
 */
public class CommodityClassifyAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The same list object that was passed in.
     */
    private List<EnterpriseEnterActivityBean.LISTBean> list;

    public CommodityClassifyAdapter(Context context, List<EnterpriseEnterActivityBean.LISTBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its view lookups are cached in its tag. A recycled row
        // gets them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commodityclassify, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_commodityclassify_title);
            holder.labels = (TextView) convertView.findViewById(R.id.tv_commodityclassify_labels);
            holder.check = (RadioButton) convertView.findViewById(R.id.rb_commodityclassify_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EnterpriseEnterActivityBean.LISTBean classify = list.get(position);
        holder.title.setText(classify.getTitle());
        // For example, labels "A", "B" and "C" give "A、B、C". A null or empty items list gives "".
        StringBuilder labels = new StringBuilder();
        if (classify.getItems() != null) {
            for (EnterpriseEnterActivityBean.LISTBean.ListBean item : classify.getItems()) {
                if (labels.length() > 0) {
                    labels.append("、");
                }
                labels.append(item.getLabel());
            }
        }
        holder.labels.setText(labels.toString());
        // Set on every bind, whether true or false, so a recycled row never keeps the previous
        // row's mark.
        holder.check.setChecked(classify.selected);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView labels;
        RadioButton check;
    }
}
