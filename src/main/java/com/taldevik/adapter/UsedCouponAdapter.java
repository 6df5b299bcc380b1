/*
 * RecyclerView adapter for used coupons built from item_usedcoupon rows. Each row shows the
 * picture, the name, the remark prefixed by an asterisk, and the coupon money with a ¥ sign placed
 * in the tv_ToUseThe view. Unlike the unused-coupon list it sets no click handlers and holds no
 * Context, and the list it is given is read directly on each count and bind.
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

public class UsedCouponAdapter extends RecyclerView.Adapter<UsedCouponAdapter.Myholder> {

    private List<MyCouponBean.BeusedBean> list;

    public UsedCouponAdapter(List<MyCouponBean.BeusedBean> list) {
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
        myholder.tv_use.setText("* " + list.get(i).getRemark()); //TODO 说明就要得这个吗？
        myholder.tv_ToUseThe.setText("¥ " + list.get(i).getMoney()); //TODO 金额就只是减免的金额？
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usedcoupon, parent, false);
        return new Myholder(v);
    }

    /**
     * The four views are found once when a row is inflated, so binding only sets images and text.
     */
    public class Myholder extends RecyclerView.ViewHolder {

        ImageView img_pic;
        TextView tv_name;
        TextView tv_use;
        TextView tv_ToUseThe;

        public Myholder(View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.img_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_use = itemView.findViewById(R.id.tv_use);
            tv_ToUseThe = itemView.findViewById(R.id.tv_ToUseThe);
        }
    }
}
