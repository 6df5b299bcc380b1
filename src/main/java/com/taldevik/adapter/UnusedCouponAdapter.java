/*
 * RecyclerView adapter for unused coupons, where each item_unusedcoupon row shows the coupon
 * picture, name and remark. Its tv_ToUseThe text view forwards taps to the ToUseTheCall given
 * through setCall. The list is held by reference and read on every count and bind. The callback
 * has to be set before a row is tapped, since the click handler calls it without checking.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.MyCouponBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class UnusedCouponAdapter extends RecyclerView.Adapter<UnusedCouponAdapter.Myholder> {

    private List<MyCouponBean.UnusedBean> list;
    private Context context;
    private ToUseTheCall call;

    public UnusedCouponAdapter(Context context, List<MyCouponBean.UnusedBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {

        GiftApp.getInstance().loadImage(list.get(position).getPic(), holder.img_pic);
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_use.setText(list.get(position).getRemark());
        // A new handler is set on every bind, replacing the one left from the holder's previous
        // row; it passes the bound position and the tapped view itself.
        holder.tv_ToUseThe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Fragment_UnusedCoupon", "position: " + position);
                call.tv_ToUseTheClick(holder.tv_ToUseThe, position);
            }
        });

    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unusedcoupon, parent, false);
        return new Myholder(v);
    }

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

    /**
     * Receives the tapped tv_ToUseThe view and the adapter position that row was bound to.
     */
    public interface ToUseTheCall {
        void tv_ToUseTheClick(TextView tv_ToUseThe, int position);
    }

    /**
     * The handlers read this field at tap time, so replacing it takes effect on the next tap, even
     * for rows already bound.
     */
    public void setCall(ToUseTheCall call) {
        this.call = call;
    }
}
