/*
 * Lists completed orders in a RecyclerView. onCreateViewHolder inflates one order row, and the
 * holder looks up its views once. onBindViewHolder fills those views from the order at that
 * position with labelled text. Each row's two buttons forward the row position to the listener
 * given through setbtnOnClick. That listener must be set before any button is tapped, because the
 * click handlers call it without a null check.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.OrdersAccomplish;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class AccomplishAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrdersAccomplish> list;

    public AccomplishAdapter(Context context, List<OrdersAccomplish> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        OrdersAccomplish ordersAccomplish = list.get(position);
        // The order's picture is loaded asynchronously by the app's shared loader into the
        // recycled image view.
        GiftApp.getOrCreateInstance().loadImage(ordersAccomplish.getPic(), holder1.img_giftpic);
        holder1.tv_giftName.setText(ordersAccomplish.getGiftName());
        holder1.tv_giftColor.setText("颜色：" + ordersAccomplish.getGdcolor());
        holder1.tv_giftsize.setText("规格：" + ordersAccomplish.getGdName());
        holder1.tv_giftPrice.setText("￥ " + ordersAccomplish.getSummery());
        holder1.tv_giftquantity.setText("数量" + ordersAccomplish.getTotal() + "件");
        holder1.tv_totalPrice.setText("交易金额：" + "￥" + ordersAccomplish.getSummery());

        // The position captured here is the one from this bind, so it stays correct only while the
        // list is not changed without the adapter being notified.
        holder1.btn_replacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listeren.onReplacementClick(position);
            }
        });
        holder1.btn_returnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listeren.onReturnGiftClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the RecyclerView's layout params
        // while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_accomplish, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's views so that findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_giftpic;
        private final TextView tv_giftName;
        private final TextView tv_giftColor;
        private final TextView tv_giftsize;
        private final TextView tv_giftPrice;
        private final TextView tv_giftquantity;
        private final TextView tv_totalPrice;
        private final Button btn_replacement;
        private final Button btn_returnGift;

        public ViewHolder(View view) {
            super(view);
            img_giftpic = (ImageView) view.findViewById(R.id.img_giftpic);
            tv_giftName = (TextView) view.findViewById(R.id.tv_giftName);
            tv_giftColor = (TextView) view.findViewById(R.id.tv_giftColor);
            tv_giftsize = (TextView) view.findViewById(R.id.tv_giftsize);
            tv_giftPrice = (TextView) view.findViewById(R.id.tv_giftPrice);
            tv_giftquantity = (TextView) view.findViewById(R.id.tv_giftquantity);
            tv_totalPrice = (TextView) view.findViewById(R.id.tv_totalPrice);
            btn_replacement = (Button) view.findViewById(R.id.btn_replacement);
            btn_returnGift = (Button) view.findViewById(R.id.btn_returnGift);

        }
    }

    /**
     * Null until setbtnOnClick is called; both button handlers dereference it directly.
     */
    private btnClickListeren listeren;

    /**
     * Both callbacks get the position of the row whose button was tapped, as captured at bind
     * time.
     */
    public interface btnClickListeren{
        public void onReplacementClick(int position);

        public void onReturnGiftClick(int position);
    }

    public void setbtnOnClick(btnClickListeren listeren){
        this.listeren = listeren;
    }
}
