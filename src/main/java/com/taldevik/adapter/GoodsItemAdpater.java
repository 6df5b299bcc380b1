/*
 * Lists the goods of one category, reading only the first element of goodsItems. Each row shows
 * the name, description and picture of the gift at that position in that element's gift list.
 * getView inflates goodsitem_listview only when there is no row to reuse and caches the three
 * views in the holder tag. It then refills them and logs the picture address.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.GoodsItemBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.ArrayList;

public class GoodsItemAdpater extends BaseAdapter {
    private Context context;
    private ArrayList<GoodsItemBean> goodsItems;

    public GoodsItemAdpater(Context context, ArrayList<GoodsItemBean> goodsItems) {
        this.context = context;
        this.goodsItems = goodsItems;
    }


    @Override
    public int getCount() {
        // An empty outer list gives zero rows. Otherwise the row count is the size of the first
        // element's gift list, so one category with 8 gifts yields 8 rows whatever other elements
        // follow.
        if (goodsItems.size() != 0) {
            return goodsItems.get(0).getGiftList().size();
        } else {
            return 0;
        }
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.goodsitem_listview, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_goodsitem);
            holder.desText = (TextView) convertView.findViewById(R.id.tv_des_goods_item);
            holder.picImage = (ImageView) convertView.findViewById(R.id.iv_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(goodsItems.get(0).getGiftList().get(position).getGname());
        holder.desText.setText(goodsItems.get(0).getGiftList().get(position).getDescrition());
        GiftApp.getInstance().loadImage(goodsItems.get(0).getGiftList().get(position).getPic(), holder.picImage);
        // Writes each bound picture address to the log under the tag pic.
        Log.i("pic", goodsItems.get(0).getGiftList().get(position).getPic());
        return convertView;
    }

    class ViewHolder {
        private TextView  nameText;//分类下商品的名称
        private TextView  desText;//分类下商品的描述
        private ImageView picImage;//分类下商品的图片
    }
}
