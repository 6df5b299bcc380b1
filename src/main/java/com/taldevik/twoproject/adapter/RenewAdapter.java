/*
 * Lists renewal price options, each with a period and a price, a check mark on the selected option
 * and a recommend badge on the last one, using the payment price row layout. Rows are recycled
 * through a tagged holder, so each bind resets every text and both image visibilities.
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
import com.taldevik.twoproject.bean.Fragment_AlreadyADBean;

import java.util.List;

public class RenewAdapter extends BaseAdapter {

    private Context context;
    private List<Fragment_AlreadyADBean.ISADBean.PricelistBean> dataList;

    public RenewAdapter(Context context, List<Fragment_AlreadyADBean.ISADBean.PricelistBean> dataList) {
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
          // The period text comes straight from the bean, and the price goes through
          // String.valueOf with no currency prefix added.
          holder.tvPeriod.setText(dataList.get(position).getPeriod());
          holder.tvPrice.setText(String.valueOf( dataList.get(position).getAdprice()));
           // isselect is read from each bean, and both branches set visibility so that a recycled
           // row drops a stale mark.
           if(dataList.get(position).isselect){
               holder.imgIsselect2.setVisibility(View.VISIBLE);
           }else{
               holder.imgIsselect2.setVisibility(View.GONE);
           }
        // With two price options only index 1 gets the badge, and a single option shows none.
        if (dataList.size()>1){
            if (position==dataList.size()-1){
                holder.imgRecommend.setVisibility(View.VISIBLE);
            }else {
                holder.imgRecommend.setVisibility(View.GONE);
            }

        }else {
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
