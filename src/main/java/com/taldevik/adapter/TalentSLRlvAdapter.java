/*
 * Shows gift records in a RecyclerView, one item_talentsl row per entry. Each row has a circular
 * avatar, the member name, a clock time cut from the creation time, the gift name in curly quotes
 * and a count followed by 个. The holder finds its five views once when a row is inflated, so
 * onBindViewHolder only fills them. The list is held by reference, and setBaseList swaps it
 * without notifying the view, so the caller has to trigger the refresh.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.Fragment_TalentSLBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class TalentSLRlvAdapter extends RecyclerView.Adapter<TalentSLRlvAdapter.MyHolder> {

    private List<Fragment_TalentSLBean.BaseListBean> baseList;
    private Context context;

    public TalentSLRlvAdapter(Context context, List<Fragment_TalentSLBean.BaseListBean> baseList) {
        this.baseList = baseList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return baseList.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        GiftApp.getInstance().loadImageWithMode(context, baseList.get(position).getPic(), holder.img_avatar,GiftApp.MODE_CIRCLE);
        holder.tv_name.setText(baseList.get(position).getMbrname());
        // Characters 11 to 15 are kept, which for text laid out as yyyy-MM-dd HH:mm:ss is the
        // HH:mm part; a creation time shorter than 16 characters makes substring throw.
        holder.tv_time.setText(baseList.get(position).getCreatetime().substring(11, 16));
        holder.tv_giftName.setText("“" + baseList.get(position).getGiftname() + "”");
        holder.tv_giftnum.setText(baseList.get(position).getQuantity() + "个");
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talentsl, parent, false);
        return new MyHolder(v);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView img_avatar;
        TextView tv_name;
        TextView tv_time;
        TextView tv_giftName;
        TextView tv_giftnum;


        public MyHolder(View itemView) {
            super(itemView);

            img_avatar = itemView.findViewById(R.id.img_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_giftName = itemView.findViewById(R.id.tv_giftName);
            tv_giftnum = itemView.findViewById(R.id.tv_giftnum);
        }
    }

    /**
     * Replaces the reference only; getItemCount and binding read the new list from the next layout
     * pass on.
     */
    public void setBaseList(List<Fragment_TalentSLBean.BaseListBean> list){
        this.baseList = list;
    }
}
