/*
 * Lists one row per settlement record, reading the order number, gift name, price and quantity out
 * of each record's map by key. The holder is created once per inflated row and kept as the view
 * tag, so scrolling reuses rows and only rebinds text.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;
import java.util.Map;

/**
 * Row adapter for item_fundclearing. The items are untyped Objects (Gson's maps of a record).
 */
public class FundClearingAdapter extends BaseAdapter {
    private Context context;
    private List<Object> dataList;

    public FundClearingAdapter(Context context, List<Object> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Only swaps the reference; getCount and getView read the new list the next time they are
     * called.
     */
    public void setDataList(List<Object> dataList) {
        this.dataList = dataList;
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
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_fundclearing, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each element must be a Map. A missing ordernum or giftname key prints as the text null,
        // through string concatenation and String.valueOf.
        Map row = (Map) dataList.get(position);
        holder.tvOrderNumber.setText("订单号：" + row.get("ordernum"));
        holder.tvGiftName.setText(String.valueOf(row.get("giftname")));
        // price and quantity must be present numbers or the casts fail. Gson stores JSON numbers
        // as Double, so a quantity of 3.0 becomes 3 and shows as x3.
        holder.tvPrice.setText("¥" + GiftApp.getInstance().formatMoney(((Number) row.get("price")).doubleValue()));
        holder.tvGiftNum.setText("x" + ((Number) row.get("quantity")).intValue());
        return view;
    }

    static class ViewHolder {
        CheckBox cbSelect;
        TextView tvOrderNumber;
        TextView tvGiftName;
        TextView tvGiftDetail;
        TextView tvPrice;
        TextView tvGiftNum;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
