/*
 * Shows members who praised an item, in a RecyclerView. Each item has a round avatar, a name and a
 * short time. MyHolder looks up its three views once in its constructor, and onBindViewHolder
 * fills them from baseList by position.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.TalentPraiseBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class TalentPraiseRecyclerAdapter extends RecyclerView.Adapter<TalentPraiseRecyclerAdapter.MyHolder> {

    private List<TalentPraiseBean.BaseListBean> baseList;
    private Context context;

    public TalentPraiseRecyclerAdapter(Context context, List<TalentPraiseBean.BaseListBean> baseList) {
        this.baseList = baseList;
        this.context = context;
    }

    @Override
    public TalentPraiseRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, since RecyclerView adds the
        // item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talentpraise, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        GiftApp.getInstance().loadImageWithMode(context, baseList.get(position).getPic(), holder.img_avatar, GiftApp.MODE_CIRCLE);
        holder.tv_name.setText(baseList.get(position).getMbrname());
        // Keeps characters 11 through 15 of createtime. For a value shaped like yyyy-MM-dd
        // HH:mm:ss that is the HH:mm part. A value shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        holder.tv_time.setText(baseList.get(position).getCreatetime().substring(11,16));
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so the caller must request a
     * refresh for the change to show.
     */
    public void setBaseList(List<TalentPraiseBean.BaseListBean> baseList) {
        this.baseList = baseList;
    }

    @Override
    public int getItemCount() {
        return baseList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_avatar;
        TextView tv_name, tv_time;

        public MyHolder(View itemView) {
            super(itemView);
            img_avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);


        }
    }


}
