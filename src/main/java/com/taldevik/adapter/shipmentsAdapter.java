/*
 * Flattens orders into one RecyclerView list in which each entry is either an order head or a gift
 * row. getItemViewType maps each entry's type to one of two layouts, and onBindViewHolder fills
 * that layout's TextViews and image. A single plain ViewHolder class serves both kinds, so views
 * are found by id on every bind.
 */
package com.taldevik.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.OrdersUnpaidSplit;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * Lists orders as flat rows: each order's head row (type 1, its state as title) followed by its
 * gift rows (type 2: picture, name, colour, size, price, quantity).
 */
public class shipmentsAdapter extends RecyclerView.Adapter {

    /**
     * The split entry's type value 1 marks a head row.
     */
    private final int HEAD = 1;
    /**
     * Any entry type other than 1 is treated as an item row, not just 2.
     */
    private final int ITEM = 2;
    private List<OrdersUnpaidSplit> list;

    public shipmentsAdapter(List<OrdersUnpaidSplit> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, types 1, 2, 2 give one head followed by two gift rows, and a type of 0 or 3
        // also renders as a gift row.
        return list.get(position).getType() == HEAD ? HEAD : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEAD) {
            // Head rows use the order-head layout and gift rows use the order layout.
            // onBindViewHolder relies on these layouts holding the ids it looks up.
            return new ViewHolder(inflater.inflate(R.layout.item_ordershead, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_orders, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        OrdersUnpaidSplit split = list.get(position);
        // The type is recomputed from the entry, so it matches the layout chosen in
        // onCreateViewHolder for the same position.
        if (getItemViewType(position) == HEAD) {
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(split.getTitle());
        } else {
            // Labels are prefixed in Chinese, colour with "颜色：" and size with "规格：". A price of 99
            // shows "¥ 99", and a quantity of 2 shows "数量 2件".
            GiftApp.getOrCreateInstance().loadImage(split.getGiftPic(), (ImageView) itemView.findViewById(R.id.img_giftpic));
            ((TextView) itemView.findViewById(R.id.tv_giftName)).setText(split.getGiftName());
            ((TextView) itemView.findViewById(R.id.tv_giftColor)).setText("颜色：" + split.getGiftColor());
            ((TextView) itemView.findViewById(R.id.tv_giftsize)).setText("规格：" + split.getGiftSize());
            ((TextView) itemView.findViewById(R.id.tv_giftPrice)).setText("¥ " + split.getGiftPrice());
            ((TextView) itemView.findViewById(R.id.tv_giftquantity)).setText("数量 " + split.getGiftQuantity() + "件");
        }
    }

    /**
     * The holder caches no views. It only wraps itemView so both layouts can share one holder
     * type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
