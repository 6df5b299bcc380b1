/*
 * Binds a list of BirthdayLyBean.BaseListBean entries to RecyclerView rows, each showing a round
 * avatar, the sender's name, the time of day the entry was created and its message text.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.BirthdayLyBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class BirthdayLyAdapter extends RecyclerView.Adapter<BirthdayLyAdapter.MyViewHolder> {

    private Context context;
    private List<BirthdayLyBean.BaseListBean> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_time,tv_dsm;
        ImageView img_avatar;

        /**
         * Child views are looked up once, when the holder is created.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            img_avatar = (ImageView)itemView.findViewById(R.id.img_avatar);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_dsm = (TextView)itemView.findViewById(R.id.tv_dsm);
        }
    }

    public BirthdayLyAdapter(Context mContext, List<BirthdayLyBean.BaseListBean> mList) {
        this.context = mContext;
        this.list = mList;
    }

    @Override
    public BirthdayLyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's XML layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_birthday_ly, parent, false);
        return new BirthdayLyAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BirthdayLyAdapter.MyViewHolder holder, int position) {
        GiftApp.getInstance().loadImageWithMode(context,list.get(position).getPic(),holder.img_avatar,GiftApp.MODE_CIRCLE);
        holder.tv_name.setText(list.get(position).getMbrname());
        // Takes characters 11 to 15 of the creation time, which for text in yyyy-MM-dd HH:mm:ss
        // form is the HH:mm part; a value shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        String time = list.get(position).getCreatetime().substring(11,16);
        holder.tv_time.setText(time);
        holder.tv_dsm.setText(list.get(position).getMes());

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; it is read as given.
        return list.size();
    }
}
