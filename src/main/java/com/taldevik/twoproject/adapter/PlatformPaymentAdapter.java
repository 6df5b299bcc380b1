/*
 * Binds a list of payment items the caller owns to grid cells. The name view and the paid view are
 * looked up on each bind instead of being cached.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.PlatformPaymentBean;

import java.util.List;

/**
 * The platform's payment items as grid cells: the item's name, and "已缴费" under it once its
 * count is 1 (paid).
 */
public class PlatformPaymentAdapter extends BaseAdapter {

    private Context mContext;
    private List<PlatformPaymentBean.LISTBean> list;

    public PlatformPaymentAdapter(Context context, List<PlatformPaymentBean.LISTBean> list) {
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
        if (convertView == null) {
            // A recycled cell is reused as it is, and only its texts and visibility are reset
            // below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_platformpayment, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_platformpayment_name)).setText(list.get(position).getName());
        TextView paid = (TextView) convertView.findViewById(R.id.tv_platformpayment_paid);
        // Only a count of exactly 1 shows the mark; 0 or any other value hides it. Visibility is
        // set both ways so a recycled cell does not keep the previous cell's mark.
        paid.setVisibility(list.get(position).getCount() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
