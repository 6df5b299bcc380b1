/*
 * Binds a list of after-sale records to RecyclerView rows. Each row shows a title built from the
 * record's type and status flag, a gift image loaded through GiftApp, and the gift's name, colour,
 * spec, price and quantity. onCreateViewHolder inflates item_aftersale, and the ViewHolder looks
 * up its views once; onBindViewHolder then fills them in for one position. The two buttons in each
 * row pass the row's position to the listener stored by setbtnOnClick, so that listener must be
 * set before any button can be pressed.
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

import com.taldevik.bean.AfterSaleBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class AfterSaleAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes to the caller's list show up on the next bind.
     */
    private List<AfterSaleBean.JsonMapEntity.AllListEntity> list;
    /**
     * Set only through setbtnOnClick; both click handlers call it directly without a null check.
     */
    private btnClickListeren listeren;
    public AfterSaleAdapter(Context context, List<AfterSaleBean.JsonMapEntity.AllListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return list.size();
    }

    public interface btnClickListeren {
        void onReplacementClick(int position);
        void onReturnGiftClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns this inner ViewHolder.
        ViewHolder viewHolder= (ViewHolder) holder;
        final AfterSaleBean.JsonMapEntity.AllListEntity entity=list.get(position);
        //类型1为换货，其他为退货
        if (1==(entity.getType())){
            //0是申请中，1是初审已通过,2是通过,3是已拒绝
            switch (list.get(position).getFlag()){
                // Only flags 0 to 3 are matched; any other value sets no title and leaves whatever
                // text the view already had.
                case 0:
                    viewHolder.tv_titleID.setText("换货订单(申请中)");
                    break;
                case 1:
                    viewHolder.tv_titleID.setText("换货订单(初审已通过)");
                    break;
                case 2:
                    viewHolder.tv_titleID.setText("换货订单(通过)");
                    break;
                case 3:
                    viewHolder.tv_titleID.setText("换货订单(已拒绝)");
                    break;
            }
        }else {
            // Uses the same flag mapping as the branch above, but with the return-order title; it
            // is reached for every type other than 1, for example type 2.
            switch (list.get(position).getFlag()){
                case 0:
                    viewHolder.tv_titleID.setText("退货订单(申请中)");
                    break;
                case 1:
                    viewHolder.tv_titleID.setText("退货订单(初审已通过)");
                    break;
                case 2:
                    viewHolder.tv_titleID.setText("退货订单(通过)");
                    break;
                case 3:
                    viewHolder.tv_titleID.setText("退货订单(已拒绝)");
                    break;
            }
        }

        // Image loading is handed to the shared GiftApp instance, which is created on first use if
        // needed.
        GiftApp.getOrCreateInstance().loadImage(entity.getPic(),viewHolder.img_giftpic);
        viewHolder.tv_giftName.setText(entity.getGiftName());
        viewHolder.tv_giftColor.setText("颜色："+entity.getColor());
        viewHolder.tv_giftsize.setText("规格："+entity.getGdName());
        viewHolder.tv_giftPrice.setText("￥ "+entity.getPrice());
        viewHolder.tv_giftquantity.setText("数量"+entity.getQuantity()+"件");
        viewHolder.tv_totalPrice.setText("交易金额：￥"+entity.getPrice());

        //设置按钮监听事件
        viewHolder.btn_replacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, and it is passed to
                // the listener unchanged.
                listeren.onReplacementClick(position);
            }
        });
        viewHolder.btn_returnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listeren.onReturnGiftClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent so the layout params resolve, but with attachToRoot false,
        // because the RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_aftersale,parent,false);

       return new ViewHolder(view);
    }
    //设置监听事件
    public void setbtnOnClick(btnClickListeren listeren){
        // Replaces any earlier listener; one listener serves both buttons in every row.
        this.listeren=listeren;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_giftpic;
        private final TextView tv_titleID;
        private final TextView tv_giftName;
        private final TextView tv_giftColor;
        private final TextView tv_giftsize;
        private final TextView tv_giftPrice;
        private final TextView tv_giftquantity;
        private final TextView tv_totalPrice;
        private final Button btn_replacement;
        private final Button btn_returnGift;

        /**
         * The lookups run once per created holder, so binding a recycled row only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_giftpic = (ImageView) itemView.findViewById(R.id.img_giftpic);
            tv_titleID = (TextView) itemView.findViewById(R.id.tv_titleID);
            tv_giftName = (TextView) itemView.findViewById(R.id.tv_giftName);
            tv_giftColor = (TextView) itemView.findViewById(R.id.tv_giftColor);
            tv_giftsize = (TextView) itemView.findViewById(R.id.tv_giftsize);
            tv_giftPrice = (TextView) itemView.findViewById(R.id.tv_giftPrice);
            tv_giftquantity = (TextView) itemView.findViewById(R.id.tv_giftquantity);
            tv_totalPrice = (TextView) itemView.findViewById(R.id.tv_totalPrice);
            btn_replacement = (Button) itemView.findViewById(R.id.btn_replacement);
            btn_returnGift = (Button) itemView.findViewById(R.id.btn_returnGift);
        }
    }
}
