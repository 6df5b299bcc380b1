/*
 * ListView adapter for bought gifts; each row has an optional checkbox, a picture, a name, a minus
 * and plus stepper for the count, and the matching total. The steppers read the current count and
 * total back from the row's text views and change them by one unit price. They write the result
 * into the bean's checked quantity and money, so a later bind shows it again. Checkbox states live
 * in a position-keyed map filled with false by the constructor, and each change tells the
 * all-check listener whether every row is now checked.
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

import com.taldevik.bean.BuyGiftBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class meBuyGiftAdapter extends BaseAdapter {

    private List<BuyGiftBean.JsonMapEntity.MebuyListEntity> giftList;
    private Context context;

    private boolean checkable;
    /**
     * Holds entries only for positions present when the constructor ran; getView unboxes the entry
     * of every row it shows, so each shown position needs one.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public interface isAllYse {
        public void allYes();

        public void allNo();
    }

    private isAllYse allCheckListener;

    /**
     * checkable is unboxed, so it must not be null, and giftList has to be assigned before
     * initCheckStates walks it.
     */
    public meBuyGiftAdapter(Context context, List giftList, Boolean checkable) {
        this.context = context;
        this.giftList = giftList;
        this.checkable = checkable;
        initCheckStates();
    }

    public void setAllCheckListener(isAllYse listener) {
        this.allCheckListener = listener;
    }

    private void initCheckStates() {
        for (int i = 0; i < giftList.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public int getCount() {
        return giftList.size();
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
    public View getView(final int position, View mView, ViewGroup parent) {

        ViewHolder mViewHolder;

        if (mView == null) {

            mView = LayoutInflater.from(context).inflate(R.layout.item_mebuygiftadapter, parent, false);
            mViewHolder = new ViewHolder(mView);
            mView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) mView.getTag();
        }

        final ViewHolder rowHolder = mViewHolder;
        final int quantity = giftList.get(position).getQuantity();
        final double money = giftList.get(position).getMoney();
        // Double division: money 30.00 and quantity 3 give 10.0 per unit; a quantity of 0 yields a
        // non-finite unit price rather than an exception.
        final double unitPrice = money / quantity;
        GiftApp.getInstance().loadImage(giftList.get(position).getPic(), mViewHolder.imgGiftpic);

        mViewHolder.tvGiftdes.setText(giftList.get(position).getGiftName());

        // Each bind shows the bean's last stepped count and total (checkedQuantity and
        // checkedMoney), or the full quantity and money while none is stepped (0).
        int checkedQuantity = giftList.get(position).getCheckedQuantity();
        // Locale.US symbols keep the decimal point a dot, which the Double.valueOf calls in the
        // stepper handlers need to parse the text back.
        String price = checkedQuantity != 0 ? giftList.get(position).getCheckedMoney()
                : new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        mViewHolder.tvSum.setText(price + "");

        mViewHolder.tvGiftsum.setText((checkedQuantity != 0 ? checkedQuantity : quantity) + "");

        // Minus: count 3 with total 30.00 and a unit of 10.0 becomes 2 and 20.00; at a count of 1
        // the tap does nothing.
        mViewHolder.btnJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int gdsum = Integer.parseInt(rowHolder.tvGiftsum.getText().toString());
                Double sum = Double.valueOf(rowHolder.tvSum.getText().toString());
                if (1 != gdsum) {
                    gdsum = gdsum - 1;
                    sum = sum - unitPrice;
                    DecimalFormat format = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    // Each step re-parses the two-decimal text, so rounding carries over: money
                    // 10.00 over quantity 3 steps down to 6.67 and then to 3.34, not 3.33.
                    String giftSum = format.format(sum);
                    rowHolder.tvGiftsum.setText(gdsum + "");
                    rowHolder.tvSum.setText(giftSum);

                    giftList.get(position).setCheckedQuantity(gdsum);
                    giftList.get(position).setCheckedMoney(giftSum);

                }
            }
        });
        // Plus stops at the bean's full quantity, so the count stays between 1 and quantity.
        mViewHolder.btnJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int gdsum = Integer.parseInt(rowHolder.tvGiftsum.getText().toString());
                Double sum = Double.valueOf(rowHolder.tvSum.getText().toString());
                if (gdsum != quantity) {
                    gdsum = gdsum + 1;
                    sum = sum + unitPrice;
                    DecimalFormat format = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String giftSum = format.format(sum);
                    rowHolder.tvGiftsum.setText(gdsum + "");
                    rowHolder.tvSum.setText(giftSum);

                    giftList.get(position).setCheckedQuantity(gdsum);
                    giftList.get(position).setCheckedMoney(giftSum);
                }

            }
        });

        // Visibility follows checkable as it is at bind time, so setCheckable affects only rows
        // bound afterwards.
        if (checkable) {
            mViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.checkBox.setVisibility(View.GONE);
        }
        // The listener is attached before setChecked so that, on a recycled row, a change fired by
        // setChecked is recorded under this row's position rather than the previous row's. For the
        // same reason the all-check listener must be set before rows are shown.
        mViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(position, isChecked);
                if (checkedStates.values().contains(false)) {
                    allCheckListener.allNo();
                } else {
                    allCheckListener.allYes();
                }
            }
        });
        mViewHolder.checkBox.setChecked(getCheckedStates().get(position));

        return mView;
    }

    static class ViewHolder {
        CheckBox checkBox;
        ImageView imgGiftpic;
        TextView tvGiftdes;
        TextView tvSum;
        Button btnJian;
        TextView tvGiftsum;
        Button btnJia;
        ImageView imgRight;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
