/*
 * Adapts a LinkedList of commodities to an AdapterView, with one homepage_list row per item
 * showing its name and image. Rows are recycled by storing a view holder in each row's tag.
 * addCommodities appends to the same list the constructor received.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.CommodityInf;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.LinkedList;

public class HomePageAdapter extends BaseAdapter {

    Context context;

    private LinkedList<CommodityInf> commodities;

    /**
     * Holds the holder of the row currently being bound; each getView call overwrites it.
     */
    private HomePageViewHolder holder;

    public HomePageAdapter(Context context, LinkedList<CommodityInf> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    /**
     * Copies the entries one by one into the held list; the view only reflects them after
     * notifyDataSetChanged.
     */
    public void addCommodities(LinkedList<CommodityInf> commodities) {
        for (int i = 0; i < commodities.size(); i++) {
            this.commodities.add(commodities.get(i));
        }
    }

    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityInf commodity = commodities.get(position);
        String name = commodity.getName();
        holder = null;
        // A recycled row already carries its holder in its tag, which was set when the row was
        // first inflated below.
        if (convertView != null) {
            holder = (HomePageViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.homepage_list, null);
            holder = new HomePageViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            holder.image = (ImageView) convertView.findViewById(R.id.img_commodity);
            convertView.setTag(holder);
        }
        holder.name.setText(name);
        // When the URL is null no load is started and the image view is left as it was.
        if (commodity.getImageUrl() != null) {
            GiftApp.getInstance().loadImage(commodity.getImageUrl(), holder.image);
        }
        return convertView;
    }

    private class HomePageViewHolder {
        TextView name;
        ImageView image;
    }
}
