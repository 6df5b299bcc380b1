/*
 * Lists received gifts as rows that can be ticked and whose count can be stepped between 1 and the
 * gift's original quantity, writing the picked count and its price string back onto the gift bean.
 * checkedMap holds one tick flag per position, seeded false in the constructor; each tick change
 * updates it and tells the isAllYse listener whether every row is now ticked. Because counts live
 * on the beans and flags in the map, getView rebuilds each recycled row from them.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.ReceiveGiftBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ReceiveGiftAdapter extends BaseAdapter {


    /**
     * Positions index both this list and checkedMap; the map gets its entries only in the
     * constructor, one per element present then.
     */
    private List<ReceiveGiftBean.JsonMapEntity.MebuyListEntity> gifts;
    private Context context;
    private boolean showCheckBox;


    /**
     * Maps each row position to its tick flag, all starting false; getView unboxes the value for
     * its position and the tick handler scans the values for any false.
     */
    private HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
    private isAllYse listener;//回调接口对象

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * 回调接口, 通知是全部选中还是没有全部选中
     */
    public interface isAllYse {
        void allYes();

        void allNo();
    }

    /**
     * 设置全选状态的回调
     */
    public void setListener(isAllYse listener) {
        this.listener = listener;
    }


    /**
     * 初始化 Map集合, 给所有的  CheckBox 对应位置一个boolean值
     */
    private void initCheckedMap() {
        for (int i = 0; i < gifts.size(); i++) {
            getCheckedMap().put(i, false);
        }
    }




    public ReceiveGiftAdapter(Context context, List gifts, boolean showCheckBox) {
        this.context = context;
        this.gifts=gifts;
        this.showCheckBox=showCheckBox;
        initCheckedMap();
    }


    public void setCheckBoxVisible(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }




    @Override
    public int getCount() {
        return gifts.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
       // A row is inflated only when no recycled view is offered; otherwise the holder kept in its
       // tag is reused, so every widget below is set again on each bind.
       if (convertView == null) {
          convertView = LayoutInflater.from(context).inflate(R.layout.item_receivegiftadapter,parent,false);
          holder = new ViewHolder(convertView);
          convertView.setTag(holder);
        } else {
           holder = (ViewHolder) convertView.getTag();
        }
        /**原总数量*/
        final int quantity = gifts.get(position).getQuantity();/**单价*/
        // Unit price is the total money over the original quantity, e.g. money 30 and quantity 3
        // give 10; the step buttons multiply it by the new count.
        final double unitPrice = gifts.get(position).getMoney() / quantity;


        GiftApp.getInstance().loadImage(gifts.get(position).getPic(),holder.giftPic);
        holder.giftName.setText("来自:  "+ gifts.get(position).getMbrName());
        holder.giftDesc.setText(gifts.get(position).getGiftName());
        // The counter shows the count picked for this row, or the full quantity while none is
        // picked (0). The buttons parse this text back, so it must stay a plain integer.
        int checkedQuantity = gifts.get(position).getCheckedQuantity();
        holder.giftSum.setText((checkedQuantity != 0 ? checkedQuantity : quantity)+"");


        // Reads the count back from the counter text and lowers it by one unless it is 1, then
        // stores the count and its price on the bean, e.g. 3 at unit price 10 becomes 2 and
        // "20.00".
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(holder.giftSum.getText().toString());
                if (1 != number) {
                    int number2 = number - 1;
                    holder.giftSum.setText(number2 + "");
                    gifts.get(position).setCheckedQuantity(number2);

                    double TotalPrice = number2 * unitPrice;
                   // Locale.US keeps the dot as decimal separator, so the stored price string does
                   // not depend on the device locale.
                   DecimalFormat format = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String Money = format.format(TotalPrice);

                    gifts.get(position).setCheckedMoney(Money);
                }
            }
        });

        // Raises the count by one until it equals the original quantity, e.g. with quantity 3 the
        // counter stops at 3.
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(holder.giftSum.getText().toString());
                if (number != quantity) {
                    int number2 = number + 1;
                    holder.giftSum.setText(number2 + "");
                    gifts.get(position).setCheckedQuantity(number2);

                    double TotalPrice = number2 * unitPrice;
                    DecimalFormat format = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String Money = format.format(TotalPrice);

                    gifts.get(position).setCheckedMoney(Money);
                }

            }
        });

        if (showCheckBox) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // This handler is set before setChecked below, so if the restored flag differs from the
        // recycled box's state it fires, writes the same flag back and calls the isAllYse
        // listener.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getCheckedMap().put(position, isChecked);

                // Reports allNo while any position is unticked and allYes only when every entry is
                // true.
                if (getCheckedMap().values().contains(false)){
                    listener.allNo();
                }else {
                    listener.allYes();
                }
            }
        });

        holder.checkBox.setChecked(getCheckedMap().get(position));

        return convertView;
    }



  static class ViewHolder {
       CheckBox checkBox;
        TextView giftName;
        TextView giftDesc;
        TextView giftSum;
        ImageView giftPic;
        Button minusButton;
        Button plusButton;
        ImageView rightImage;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
