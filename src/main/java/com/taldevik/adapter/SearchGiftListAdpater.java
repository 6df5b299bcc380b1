/*
 * Lists goods, showing each entry's name, description and picture. Each row's three views are
 * found once and kept in a ViewHolder set as the row's tag. On every rebind they are refilled from
 * the list entry at that position.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.SearchGifeListBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class SearchGiftListAdpater extends BaseAdapter {

    private Context context;
    private List<SearchGifeListBean.ListBean> list;

    public SearchGiftListAdpater(Context context, List<SearchGifeListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One row per list entry. The list is the object passed to the constructor, so changes to
        // it appear after notifyDataSetChanged is called.
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates against parent with attachToRoot false, so the row layout keeps its own
            // layout parameters and the list stays in charge of adding the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.goodsitem_listview, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name_goodsitem);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_des_goods_item);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_goods);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getGname());
        holder.desc.setText(list.get(position).getDescription());
        GiftApp.getInstance().loadImage(list.get(position).getPic(), holder.image);

        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private ImageView image;
        private TextView desc;
    }
}
