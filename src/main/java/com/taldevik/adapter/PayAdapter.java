/*
 * Lists cart items on the payment screen, one row per entry with title, spec, quantity, colour,
 * price and picture. Rows reuse a holder kept on the view's tag, and all six fields are rewritten
 * on each bind, so recycled rows carry nothing over.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.ShoppingCarBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class PayAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    List<ShoppingCarBean.CarList> carList;

    public PayAdapter(Context context, List<ShoppingCarBean.CarList> carList) {
        this.mContext = context;
        this.carList = carList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    @Override
    public Object getItem(int position) {
        return carList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks up its six children once; later binds read them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_pay, null);
            holder.colorText = (TextView) convertView.findViewById(R.id.pay_color);
            holder.normsText = (TextView) convertView.findViewById(R.id.pay_norms);
            holder.totalText = (TextView) convertView.findViewById(R.id.pay_total);
            holder.priceText = (TextView) convertView.findViewById(R.id.pay_price);
            holder.titleText = (TextView) convertView.findViewById(R.id.pay_title);
            holder.picImage = (ImageView) convertView.findViewById(R.id.iv_pay_img);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }
        holder.titleText.setText(carList.get(position).getDescription());
        holder.normsText.setText("规格:" + carList.get(position).getGiDetailName());
        holder.totalText.setText("数量" + carList.get(position).getTotal() + "件");
        holder.colorText.setText("颜色:" + carList.get(position).getColor());
        // The sale price goes through GiftApp's formatMoney before the yuan sign is put in front
        // of it.
        String salePrice = GiftApp.getInstance().formatMoney(carList.get(position).getSalePrice());
        holder.priceText.setText("¥" + salePrice);
        // The picture load is started on every bind, like the text fields, so the image follows
        // the row's current position.
        GiftApp.getInstance().loadImageWithDefault(carList.get(position).getPic(), holder.picImage, 0);

        return convertView;
    }


    /**
     * Child views of one payment row, filled when the row is first inflated.
     */
    static class ViewHolder {
        ImageView picImage;
        TextView titleText, totalText, normsText, colorText, priceText;
    }
}
