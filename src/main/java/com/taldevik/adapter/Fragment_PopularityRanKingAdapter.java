/*
 * Shows a popularity ranking in one of two modes chosen by type: 0 reads COLLECTBean entries, and
 * any other value reads SENDBean entries. The constructor stores the untyped list in the field for
 * that mode and leaves the other one null, and getCount and getView read only the matching field.
 * The first three rows show medal images, and the rest show their rank as text. Each row shows the
 * avatar and bird image as circles, plus the name.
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

import com.taldevik.bean.PopularityRanKingBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 *
 * 人气类排名
 */

public class Fragment_PopularityRanKingAdapter extends BaseAdapter{
    private Context context;
    private List<PopularityRanKingBean.COLLECTBean> collectList;
    private List<PopularityRanKingBean.SENDBean> sendList;
    private int type;

    /**
     * The raw List is assigned without checks, so its elements must be the bean type for this
     * type, or reading them in getView fails with a ClassCastException.
     */
    public Fragment_PopularityRanKingAdapter(Context context, List list, int type) {
        this.context = context;
        if(type == 0){
            this.collectList = list;
        }else{
            this.sendList = list;
        }
        this.type = type;
    }

    @Override
    public int getCount() {
        if (type == 0){
            return collectList.size();
        }else{
            return sendList.size();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_popularityranking, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions 0 to 2 swap in the one, two and three medal icons. Each branch sets both
        // visibilities because a recycled row may carry the other state.
        if (position == 0){
            viewHolder.imgRanking.setImageResource(R.mipmap.icon_one);
            viewHolder.imgRanking.setVisibility(View.VISIBLE);
            viewHolder.tvRanking.setVisibility(View.GONE);
        }else if (position == 1){
            viewHolder.imgRanking.setImageResource(R.mipmap.icon_two);
            viewHolder.imgRanking.setVisibility(View.VISIBLE);
            viewHolder.tvRanking.setVisibility(View.GONE);
        }else if (position == 2){
            viewHolder.imgRanking.setImageResource(R.mipmap.icon_three);
            viewHolder.imgRanking.setVisibility(View.VISIBLE);
            viewHolder.tvRanking.setVisibility(View.GONE);
        }else {
            // Ranks are 1-based, for example position 3 shows "4".
            viewHolder.tvRanking.setText(String.valueOf(position+1));
            viewHolder.imgRanking.setVisibility(View.GONE);
            viewHolder.tvRanking.setVisibility(View.VISIBLE);
        }

        // The same type check as in getCount picks the list, so an index is always in range for
        // the list that was counted.
        if(type == 0){
            GiftApp.getInstance().loadImageWithMode(context, collectList.get(position).getPic(),
                    viewHolder.imgAvatar, GiftApp.MODE_CIRCLE);
            viewHolder.tvName.setText(collectList.get(position).getName());
            GiftApp.getInstance().loadImageWithMode(context, collectList.get(position).getBirdpic(),
                    viewHolder.imgNiao, GiftApp.MODE_CIRCLE);
        }else{
            GiftApp.getInstance().loadImageWithMode(context, sendList.get(position).getPic(),
                    viewHolder.imgAvatar, GiftApp.MODE_CIRCLE);
            viewHolder.tvName.setText(sendList.get(position).getName());
            GiftApp.getInstance().loadImageWithMode(context, sendList.get(position).getBirdpic(),
                    viewHolder.imgNiao, GiftApp.MODE_CIRCLE);
        }
        return convertView;
    }

    static class ViewHolder{
        ImageView imgRanking;
        TextView tvRanking;
        ImageView imgAvatar;
        ImageView imgNiao;
        TextView tvName;
        TextView tvMoney;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
