/*
 * Lays out orders as one flat RecyclerView list in which every OrdersUnpaidSplit entry is a head,
 * an item or a foot row, so one order becomes a title row, its goods rows and a summary row.
 * getItemViewType turns the entry's type into one of three view types, onCreateViewHolder inflates
 * the matching layout and onBindViewHolder fills it from the same entry. The two foot buttons
 * report the order's own index, not the row position, to the listener given through setbtnOnClick.
 * That listener has to be set before a button is tapped, since the click handlers call it
 * directly.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.OrdersUnpaidSplit;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * 订单头布局,显示订单标题.
 * 订单商品布局,包含有商品图,名称,颜色,规格,价格,数量.
 * 订单尾布局,包含有 商品总数,总价格,订单操作按钮.
 */

public class UnpaidAdapter extends RecyclerView.Adapter {

    /**
     * These values match the type numbers the split entries carry, so a known entry type passes
     * through unchanged as the view type.
     */
    private final int HEAD = 1;
    private final int ITEM = 2;
    private final int FOOT = 3;
    private List<OrdersUnpaidSplit> list;

    private Context context;
    private btnClickListeren listeren;

    public UnpaidAdapter(Context context, List<OrdersUnpaidSplit> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry type other than 1, 2 or 3 leaves 0, a view type for which onCreateViewHolder
        // has no layout.
        int type = 0;
        switch (list.get(position).getType()) {
            case HEAD:
                type = HEAD;
                break;
            case ITEM:
                type = ITEM;
                break;
            case FOOT:
                type = FOOT;
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only this class's ViewHolder.
        ViewHolder vh = (ViewHolder)holder;
        if (getItemViewType(position) == HEAD) { //HEAD
            TextView tvorders_head = (TextView) vh.itemView.findViewById(R.id.tv_title);
            tvorders_head.setText(list.get(position).getTitle());

        } else if (getItemViewType(position) == ITEM) { //ITEM

            // getView looks each id up once per holder and then serves it from the cache, so a
            // recycled row rebinds without searching the view tree again.
            ImageView imgGiftpic = vh.getView(R.id.img_giftpic);
            GiftApp.getOrCreateInstance().loadImage(list.get(position).getGiftPic(), imgGiftpic);
            TextView tvGiftName = vh.getView(R.id.tv_giftName);
            tvGiftName.setText(list.get(position).getGiftName());
            TextView tvGiftColor = vh.getView(R.id.tv_giftColor);
            tvGiftColor.setText("颜色：" + list.get(position).getGiftColor());
            TextView tvGiftsize = vh.getView(R.id.tv_giftsize);
            tvGiftsize.setText("规格：" + list.get(position).getGiftSize());
            TextView tvGiftPrice = vh.getView(R.id.tv_giftPrice);
            tvGiftPrice.setText("¥ " + list.get(position).getGiftPrice());
            TextView tvGiftquantity = vh.getView(R.id.tv_giftquantity);
            tvGiftquantity.setText("数量 " + list.get(position).getGiftQuantity() + "件");

        } else if (getItemViewType(position) == FOOT) {// FOOT

            TextView tv_giftAmount = vh.getView(R.id.tv_giftAmount);
            tv_giftAmount.setText("共" + list.get(position).getGiftAmount() + "件商品");
            TextView tv_totalPrice = vh.getView(R.id.tv_totalPrice);
            tv_totalPrice.setText("总价:" + list.get(position).getTotalPrice());

            Button btn_logistics = (Button) vh.itemView.findViewById(R.id.btn_logistics);
            btn_logistics.setText(list.get(position).getFootBtn1());

            Button btn_Receiving = (Button) vh.itemView.findViewById(R.id.btn_Receiving);
            btn_Receiving.setText(list.get(position).getFootBtn2());

            // Each bind attaches fresh handlers that capture this position and read the entry only
            // when tapped, so they report the index of whatever entry sits at that position in the
            // current list.
            btn_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listeren.onItemButtonClick(list.get(position).getIndex());
                }
            });
            btn_Receiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listeren.onPayClick(list.get(position).getIndex());
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder vh = null;
        switch (viewType) {
            case HEAD:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordershead, parent, false));
                break;
            case ITEM:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orders, parent, false));
                break;
            case FOOT:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordersfoot, parent, false));
                break;
            default:
                break;
        }
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keyed by view id and filled lazily by getView.
         */
        private SparseArray<View> views = new SparseArray<>();


        public ViewHolder(View itemView) {
            super(itemView);


        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }

            return (T) view;
        }

    }

    //按钮监听
    public void setbtnOnClick(btnClickListeren listeren) {
        this.listeren = listeren;
    }

    //传递被点击按钮所在订单的index
    public interface btnClickListeren {
        void onItemButtonClick(int position);

        void onPayClick(int position);
    }

    //更新list集合数据
    public void setList(List<OrdersUnpaidSplit> list) {
        // Only swaps the reference; the caller must notify the adapter for the rows to change.
        this.list = list;
    }
}
