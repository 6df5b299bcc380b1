/*
 * Shows each category's title in a Spinner. BaseAdapter's default getDropDownView calls getView,
 * so the closed spinner and its open list use the same item_spinnerclassify layout.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.EnterpriseEnterActivityBean;

import java.util.List;

/**
 * The shop categories in a Spinner, in the list's order (the screens index the list with the
 * selected position): each entry shows the category's title.
 */
public class SpinnerClassifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<EnterpriseEnterActivityBean.LISTBean> list;

    public SpinnerClassifyAdapter(Context context, List<EnterpriseEnterActivityBean.LISTBean> list) {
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
        // The id equals the position, matching how callers look up the selected category.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated only when there is no recycled view; a reused view just gets
            // its title text replaced.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinnerclassify, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_spinnerclassify_title)).setText(list.get(position).getTitle());
        return convertView;
    }
}
