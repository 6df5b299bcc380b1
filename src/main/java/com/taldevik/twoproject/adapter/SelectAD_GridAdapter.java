/*
 * Fills each grid cell with the name of the entry at its position. The cell layout is inflated
 * only when the grid has no view to recycle, and the caller's list is read directly.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.Fragment_SelectADBean;

import java.util.List;

/**
 * One ad group's entries as grid cells, each showing the entry's name.
 */
public class SelectAD_GridAdapter extends BaseAdapter {

    private Context context;
    private List<Fragment_SelectADBean.XUANLIQUBean.ListBeanX> list;

    public SelectAD_GridAdapter(Context context, List<Fragment_SelectADBean.XUANLIQUBean.ListBeanX> list) {
        this.context = context;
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
        // The position doubles as the id, so ids follow the order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the GridView adds the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectad_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_selectad_name)).setText(list.get(position).getName());
        return convertView;
    }
}
