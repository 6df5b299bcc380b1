/*
 * Shows deposit price options, each row giving a name and an amount, a check mark on the selected
 * option and a recommend badge on the last option. Row views are reused through a tagged holder,
 * so each bind sets every text and both image visibilities.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.DepositActivityBean;

import java.util.List;

public class PaymentPriceAdapter extends BaseAdapter {
    private Context context;
    private List<DepositActivityBean.LISTBean> dataList;

    public PaymentPriceAdapter(Context context, List<DepositActivityBean.LISTBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_paymentpriceadapter, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvPeriod.setText(dataList.get(position).getName());
        // The amount is shown through String.valueOf, with no currency prefix added.
        holder.tvPrice.setText(String.valueOf(dataList.get(position).getAmount()));
        // Both branches set visibility because a recycled row may still show the mark of another
        // option; the selected flag is read from each bean on every bind.
        if (dataList.get(position).selected) {
            holder.imgIsselect2.setVisibility(View.VISIBLE);
        } else {
            holder.imgIsselect2.setVisibility(View.GONE);
        }
        // The badge needs at least two options and goes on the last one: with three options only
        // index 2 shows it, and with one option none does.
        if (dataList.size() > 1) {
            if (position == dataList.size() - 1) {
                holder.imgRecommend.setVisibility(View.VISIBLE);
            } else {
                holder.imgRecommend.setVisibility(View.GONE);
            }

        } else {
            holder.imgRecommend.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        TextView tvPeriod;
        TextView tvPrice;
        ImageView imgRecommend;
        ImageView imgIsselect2;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
