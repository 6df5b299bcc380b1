/*
 * Lists purchase items, showing each one's name, spec, quantity, color, price and picture. Views
 * are found once per row and cached in a ViewHolder tag. Each bind fills them from the
 * SendfriendBean at that position.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.SendfriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class SendFriendAdapter extends BaseAdapter {

    Context context;
    List<SendfriendBean> items;
    LayoutInflater inflater;

    public SendFriendAdapter(Context context, List<SendfriendBean> items){
        this.context=context;
        this.items=items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at the position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the list supplies the row's layout parameters.
            convertView = inflater.inflate(R.layout.item_pay, null);
            viewHolder.color=(TextView)convertView.findViewById(R.id.pay_color);
            viewHolder.norms=(TextView)convertView.findViewById(R.id.pay_norms);
            viewHolder.total=(TextView)convertView.findViewById(R.id.pay_total);
            viewHolder.price=(TextView)convertView.findViewById(R.id.pay_price);
            viewHolder.title=(TextView)convertView.findViewById(R.id.pay_title);
            viewHolder.image=(ImageView)convertView.findViewById(R.id.iv_pay_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(items.get(position).getSpname());
        // Spec, quantity and color are shown with fixed text labels around the raw values; for
        // example, a count of 2 becomes the quantity label, then 2, then the piece unit.
        viewHolder.norms.setText("规格:" + items.get(position).getSize());
        viewHolder.total.setText("数量" + items.get(position).getNum() + "件");
        viewHolder.color.setText("颜色:" + items.get(position).getColor());
        // The price arrives as a string and is parsed to a double before formatting. A null string
        // fails with a NullPointerException and non-numeric text fails with a
        // NumberFormatException.
        Double ss= Double.parseDouble(items.get(position).getPrice());
        String price= GiftApp.getInstance().formatMoney(ss);
        // The formatted amount is prefixed with the ¥ sign.
        viewHolder.price.setText("¥"+price);
        GiftApp.getInstance().loadImage(items.get(position).getSpic(),viewHolder.image);
        return convertView;
    }

    static class ViewHolder {
       TextView title;
        TextView color;
        TextView norms;
        TextView total;
        TextView price;
        ImageView image;
    }
}
