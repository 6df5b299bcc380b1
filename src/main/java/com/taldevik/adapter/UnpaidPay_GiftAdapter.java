/*
 * ListView adapter that lists the goods of one unpaid order with the item_orders layout. getView
 * reuses the row the ListView hands back, keeping its ViewHolder in the row's tag, and refills
 * picture, name, colour, size, price and count on every call. The price goes through
 * GiftApp.formatMoney before the ¥ sign is added. getItem returns null and getItemId 0, so callers
 * get data only from the list they passed in.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.OrdersUnpaid;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * 待付款界面附带适配器
 */

public class UnpaidPay_GiftAdapter extends BaseAdapter {

    private List<OrdersUnpaid.JsonMapEntity.OrderParentEntity.OrderDetailEntity> list;

    private Context context;

    public UnpaidPay_GiftAdapter(Context context, List<OrdersUnpaid.JsonMapEntity.OrderParentEntity.OrderDetailEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View mView, ViewGroup parent) {

        ViewHolder mViewHolder;


        // A null row means there is nothing to recycle: inflate, let ButterKnife find the views
        // once, and store the holder as the tag that later calls read back.
        if (mView == null) {

            mView = LayoutInflater.from(context).inflate(R.layout.item_orders, parent, false);
            mViewHolder = new ViewHolder(mView);
            mView.setTag(mViewHolder);
        } else {

            mViewHolder = (ViewHolder) mView.getTag();
        }

        GiftApp.getInstance().loadImage(list.get(position).getPic(), mViewHolder.imgGiftpic);
        mViewHolder.tvGiftName.setText(list.get(position).getGiftName());
        mViewHolder.tvGiftColor.setText("颜色：" + list.get(position).getGdcolor());
        mViewHolder.tvGiftsize.setText("规格：" + list.get(position).getGdName());
        mViewHolder.tvGiftPrice.setText("¥ " + GiftApp.getInstance().formatMoney(list.get(position).getSummery()));
        mViewHolder.tvGiftquantity.setText("数量 " + list.get(position).getTotal() + "件");

        return mView;
    }

    static class ViewHolder {
        ImageView imgGiftpic;
        TextView tvGiftName;
        TextView tvGiftColor;
        TextView tvGiftsize;
        TextView tvGiftPrice;
        TextView tvGiftquantity;

        /**
         * The fields are filled by id through UnpaidPay_GiftAdapter$ViewHolder$$ViewInjector.
         */
        ViewHolder(View view) {

            ButterKnife.inject(this, view);
        }
    }
}
