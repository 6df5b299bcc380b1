/*
 * Binds a list of payment records the caller owns to item_paymenthistory rows, one row per record
 * in list order. Each row's three TextViews are cached in a ViewHolder stored on the row's tag, so
 * recycled rows skip the lookups.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.PaymentHistoryBean;

import java.util.List;

/**
 * The merchant's past platform payments: per row what was paid (remark), when, and the amount.
 */
public class PaymentHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<PaymentHistoryBean.LISTBean> list;

    public PaymentHistoryAdapter(Context context, List<PaymentHistoryBean.LISTBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with attachToRoot false: the parent supplies only the layout params, and
            // the list attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_paymenthistory, parent, false);
            holder = new ViewHolder();
            holder.remark = (TextView) convertView.findViewById(R.id.tv_paymenthistory_remark);
            holder.time = (TextView) convertView.findViewById(R.id.tv_paymenthistory_time);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_paymenthistory_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, so a recycled row shows nothing from its previous
        // record.
        PaymentHistoryBean.LISTBean record = list.get(position);
        holder.remark.setText(record.getRemark());
        holder.time.setText(record.getTime());
        // The amount shows as "¥" followed by whatever formatMoney returns for the record's
        // amount.
        holder.amount.setText("¥" + GiftApp.getOrCreateInstance().formatMoney(record.getAmount()));
        return convertView;
    }

    static class ViewHolder {
        TextView remark;
        TextView time;
        TextView amount;
    }
}
