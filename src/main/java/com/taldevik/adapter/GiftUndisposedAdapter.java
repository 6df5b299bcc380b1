/*
 * Lists the pending gifts sent to the current user, one row each with the sender, gift, quantity
 * and time. A ViewHolder stored in the row's tag keeps the three TextViews, so recycled rows skip
 * findViewById. The receiver's nick is given once and used in every row.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.bean.PendingGiftBean;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * The gifts sent to me that wait for my answer: who sent which gift to me (my nick name), how
 * many, and when.
 */
public class GiftUndisposedAdapter extends BaseAdapter {

    private Context mContext;
    private List<PendingGiftBean.JsonMapEntity.GiftListEntity> giftList;
    /**
     * The same nick goes into every row. It is not taken from the gift entries.
     */
    private String myNick;

    public GiftUndisposedAdapter(Context context, List<PendingGiftBean.JsonMapEntity.GiftListEntity> giftList, String myNick) {
        this.mContext = context;
        this.giftList = giftList;
        this.myNick = myNick;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views are cached in a holder on the tag. A recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_giftundisposed, parent, false);
            holder = new ViewHolder();
            holder.from = (TextView) convertView.findViewById(R.id.tv_giftundisposed_from);
            holder.gift = (TextView) convertView.findViewById(R.id.tv_giftundisposed_gift);
            holder.time = (TextView) convertView.findViewById(R.id.tv_giftundisposed_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PendingGiftBean.JsonMapEntity.GiftListEntity gift = giftList.get(position);
        // For sender "X" and nick "Y", the row reads "X 送给 Y 的礼物".
        holder.from.setText(gift.getFromName() + " 送给 " + myNick + " 的礼物");
        // A gift named "G" with quantity 3 shows as "G x3".
        holder.gift.setText(gift.getGiftName() + " x" + gift.getQuantity());
        // The creation time is shown exactly as the bean gives it, with no formatting.
        holder.time.setText(gift.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView from;
        TextView gift;
        TextView time;
    }
}
