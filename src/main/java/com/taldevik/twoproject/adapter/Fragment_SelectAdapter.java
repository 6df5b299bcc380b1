/*
 * Shows one list row per section, each with a title and a grid of that section's entries. getView
 * rebinds a new or reused row through the ButterKnife holder and gives its grid a fresh
 * SelectAD_GridAdapter over the section's nested list. A tap on a grid cell becomes an itemClick
 * call with that entry's code and name.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.Fragment_SelectADBean;
import com.taldevik.widget.NoScrollGridView;

import java.util.List;

public class Fragment_SelectAdapter extends BaseAdapter {
    private Context context;
    private List<Fragment_SelectADBean.XUANLIQUBean> dataList;
    private int position;
    /**
     * Receives grid taps and must be set through setItemClickListener before any cell is tapped,
     * because onItemClick calls it without a check.
     */
    private GridItemClick itemClickListener;

    public Fragment_SelectAdapter(Context context, List<Fragment_SelectADBean.XUANLIQUBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemClickListener(GridItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        this.position = position;
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_selectad, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvTitle.setText(dataList.get(position).getTitle());
        final List<Fragment_SelectADBean.XUANLIQUBean.ListBeanX> listBeans = dataList.get(position).getListBeans();
        // A new grid adapter and a new listener are set on every bind, because a recycled row may
        // still show another section's entries.
        holder.gridAd.setAdapter(new SelectAD_GridAdapter(context, listBeans));
        holder.gridAd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the same listBeans the grid adapter was built from, so the code and
                // name match the tapped cell.
                itemClickListener.itemClick(listBeans.get(i).getCode(),listBeans.get(i).getName());
            }
        });
        return view;
    }

    public interface GridItemClick {
        void itemClick(String code,String name);
    }

    static class ViewHolder {
        TextView tvTitle;
        NoScrollGridView gridAd;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
