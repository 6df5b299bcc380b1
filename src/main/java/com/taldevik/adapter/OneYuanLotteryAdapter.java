/*
 * Lists gift lottery entries, each with a picture, a name and one of two buttons chosen by the
 * entry's isover value. Taps on either button go to a callback supplied by the caller, with the
 * gift id, isover and deID, so setCallback has to be called before a button is tapped. Row views
 * are bound through the holder's ButterKnife injection.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.OneYuanLotteryBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class OneYuanLotteryAdapter extends BaseAdapter {

    private Context mContext;
    private List<OneYuanLotteryBean.GIFTLISTBean>giftList;
    //声明一个接口
    public interface BtnONCall{
        void btnOneYuan(int giid,int isOver,int firstid);
        void btnFinish(int giid,int isOver,int firstid);
    }
    private BtnONCall callback;
    public void setCallback(BtnONCall callback){
        this.callback=callback;
    }

    /**
     * The untyped list is stored as the gift list, so its elements must be GIFTLISTBean or the
     * reads in getView fail with a cast error.
     */
    public OneYuanLotteryAdapter(Context context, List list){
        this.mContext=context;
        this.giftList=list;
    }
    @Override
    public int getCount() {
        return giftList.size();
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
        ViewHolder holder;
        if (convertView==null) {
            convertView= LayoutInflater.from(this.mContext).inflate(R.layout.item_oneyuanlottery,parent, false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        GiftApp.getInstance().loadImage(giftList.get(position).getPic(),holder.giftPic);
        holder.giftName.setText(giftList.get(position).getGiftName());
        // An isover of 1 shows only the finish button; any other value shows only the one-yuan
        // button. Both visibilities are set each time because the view may be recycled.
        if (giftList.get(position).getIsover()==1) {
            holder.finishButton.setVisibility(View.VISIBLE);
            holder.oneYuanButton.setVisibility(View.GONE);
        }else {
            holder.finishButton.setVisibility(View.GONE);
            holder.oneYuanButton.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on each bind, so a recycled row reports the position it now shows
        // rather than an earlier one.
        holder.oneYuanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnOneYuan(giftList.get(position).getGiID(),giftList.get(position).getIsover(),giftList.get(position).getDeID());
            }
        });
        holder.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnFinish(giftList.get(position).getGiID(),giftList.get(position).getIsover(),giftList.get(position).getDeID());
            }
        });

        return convertView;
    }


    /**
     * Fields are filled by ButterKnife.inject in the constructor, which assigns them by view id.
     */
    static class ViewHolder {
        TextView oneYuanButton;
        TextView finishButton;
        ImageView giftPic;
        TextView giftName;
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
