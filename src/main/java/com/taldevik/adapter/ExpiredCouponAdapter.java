/*
 * Shows the expired coupons in a RecyclerView. Each row loads the coupon image and shows its name,
 * its remark prefixed with "* " and its amount prefixed with "¥ ".
 */
package com.taldevik.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.MyCouponBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class ExpiredCouponAdapter extends RecyclerView.Adapter<ExpiredCouponAdapter.Myholder> {

    /**
     * The caller's list is stored as given, so the caller must notify the adapter after changing
     * it.
     */
    private List<MyCouponBean.PastdueBean> list;

    public ExpiredCouponAdapter(List<MyCouponBean.PastdueBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(Myholder myholder, int i) {
        GiftApp.getInstance().loadImage(list.get(i).getPic(), myholder.img_pic);
        myholder.tv_name.setText(list.get(i).getName());
        myholder.tv_use.setText("* " + list.get(i).getRemark());
        myholder.tv_ToUseThe.setText("¥ " + list.get(i).getMoney());
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expiredcoupon, viewGroup, false);
        return new Myholder(view);
    }


    public class Myholder extends RecyclerView.ViewHolder {
        ImageView img_pic;
        TextView tv_name, tv_use, tv_ToUseThe;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public Myholder(View itemView) {
            super(itemView);
            img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_use = (TextView) itemView.findViewById(R.id.tv_use);
            tv_ToUseThe = (TextView) itemView.findViewById(R.id.tv_ToUseThe);
        }
    }


}
