/*
 * Shows orders as a flat RecyclerView list whose rows are header, goods or footer rows, chosen by
 * each entry's type code. onCreateViewHolder inflates the layout for the row kind, and
 * onBindViewHolder fills it: a header shows a title, a goods row its picture and details, and a
 * footer its totals plus two buttons. Footer clicks go to a listener registered through
 * setbtnOnClick, which receives the entry's own index.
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

public class DSHAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrdersUnpaidSplit> list;
    /**
     * Must be set through setbtnOnClick before a footer button is clicked, because the click
     * handlers call it directly.
     */
    private btnClickListeren listener;


    /**
     * Row kinds returned by getItemViewType and used by onCreateViewHolder to pick a layout.
     */
    private final int HEAD = 1;
    private final int ITEM = 2;
    private final int FOOT = 3;

    public DSHAdapter(Context context, List<OrdersUnpaidSplit> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes 1, 2 and 3 map to HEAD, ITEM and FOOT; any other code gives 0.
        switch (list.get(position).getType()) {
            case 1:
                return HEAD;
            case 2:
                return ITEM;
            case 3:
                return FOOT;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The view type is recomputed from the entry here, so each branch matches the layout
        // inflated for that kind.
        if (getItemViewType(position) == HEAD) {
            TextView textView = (TextView)viewHolder.itemView.findViewById(R.id.tv_title);
            textView.setText(list.get(position).getTitle());

        } else if (getItemViewType(position) == ITEM) {

            // The image loads through the GiftApp instance, which getOrCreateInstance obtains,
            // creating it if necessary.
            GiftApp.getOrCreateInstance().loadImage(list.get(position).getGiftPic(),(ImageView) viewHolder.getView(R.id.img_giftpic));
            ((TextView) viewHolder.getView(R.id.tv_giftName)).setText(list.get(position).getGiftName());
            ((TextView) viewHolder.getView(R.id.tv_giftColor)).setText("颜色：" + list.get(position).getGiftColor());
            ((TextView) viewHolder.getView(R.id.tv_giftsize)).setText("规格：" + list.get(position).getGiftSize());
            ((TextView) viewHolder.getView(R.id.tv_giftPrice)).setText("¥ " + list.get(position).getGiftPrice());
            ((TextView) viewHolder.getView(R.id.tv_giftquantity)).setText("数量 " + list.get(position).getGiftQuantity() + "件");

        } else if (getItemViewType(position) == FOOT) {
            ((TextView) viewHolder.getView(R.id.tv_giftAmount)).setText("共" + list.get(position).getGiftAmount() + "件商品");
            ((TextView) viewHolder.getView(R.id.tv_totalPrice)).setText("总价:" + list.get(position).getTotalPrice());
            // Button labels come from the data, so the same footer layout can show different
            // actions.
            Button btnLogistics = (Button) viewHolder.itemView.findViewById(R.id.btn_logistics);
            btnLogistics.setText(list.get(position).getFootBtn1());
            Button btnReceiving = (Button) viewHolder.itemView.findViewById(R.id.btn_Receiving);
            btnReceiving.setText(list.get(position).getFootBtn2());
            //物流点击事件
            btnLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the entry's getIndex(), not the adapter position; position is the
                    // value captured when this row was bound.
                    listener.onLogisticsClick(list.get(position).getIndex());
                }
            });
            //确认收货点击事件
            btnReceiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onReceivingClick(list.get(position).getIndex());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // Each kind gets its own layout, inflated against the parent without attaching, as
        // RecyclerView expects.
        switch (viewType) {
            case HEAD:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordershead, parent, false));
                break;
            case ITEM:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orders, parent, false));
                break;
            case FOOT:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordersfoot, parent, false));
                break;
        }
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches child views by id for this holder, so each id is looked up in the row only once.
         */
        private SparseArray<View> views;

        public ViewHolder(View itemView) {
            super(itemView);
            this.views = new SparseArray<>();
        }

        /**
         * 根据id得到布局文件中的组件
         * @param viewId id
         */
        public <T extends View> T getView(int viewId) {

            // A hit returns the cached view; a miss searches the row and stores the result for the
            // next call.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked cast: the caller's target type must match the view that carries this id.
            return (T) view;
        }

    }

    /**
     * Only swaps the reference; the caller must call a notify method for the RecyclerView to
     * redraw.
     */
    public void setList(List<OrdersUnpaidSplit> list) {
        this.list = list;
    }

    //回调点击事件
    public void setbtnOnClick(btnClickListeren listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the entry's getIndex() value taken from the footer row.
     */
    public interface btnClickListeren {
        void onLogisticsClick(int position);

        void onReceivingClick(int position);
    }

}
