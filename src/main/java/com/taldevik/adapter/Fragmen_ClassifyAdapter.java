/*
 * Turns a list of talent categories into cells, each showing only the category's name.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.bean.Fragment_ClassfyBean;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * The talent categories as grid cells, each showing the category's name.
 */
public class Fragmen_ClassifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<Fragment_ClassfyBean.BaseListBean> list;

    public Fragmen_ClassifyAdapter(Context context, List<Fragment_ClassfyBean.BaseListBean> list) {
        // The list is held by reference. A caller that changes it must call notifyDataSetChanged
        // for the grid to update.
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be non-null before the grid asks for its count.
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
        if (convertView == null) {
            // Recycled cells are reused as they are, and the name is looked up and set again on
            // every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_classify, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_classify_name)).setText(list.get(position).getName());
        return convertView;
    }
}
