/*
 * Lists the user's birthday entries, one row each with a picture, a remark, the number of gifts
 * received, a status tag and a delete action. The list can be replaced through setBirthdays and
 * read back through getBirthdays. A delete tap does not change the list; it goes to the deleteCall
 * callback with the row's position and the entry's cbid, and the caller decides what to remove.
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

import com.taldevik.bean.MyBirthdayBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * 我的生日适配器
 */
public class MyBirthdayAdapter extends BaseAdapter {
    private Context context;
    private List<MyBirthdayBean.BaseListBean> birthdays;
    /**
     * Set through setDeleteCallback; it must be set before any delete tap, since onClick calls it
     * directly.
     */
    private deleteCall deleteCallback;

    public List<MyBirthdayBean.BaseListBean> getBirthdays() {
        return birthdays;
    }

    public MyBirthdayAdapter(Context context, List<MyBirthdayBean.BaseListBean> birthdays) {
        this.context = context;
        this.birthdays = birthdays;
    }

    /**
     * position is the adapter position and id is the entry's cbid.
     */
    public interface deleteCall {
        void delete(int position,int id);
    }

    public void setDeleteCallback(deleteCall deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    /**
     * Replaces the reference only; call notifyDataSetChanged afterwards to redraw the rows.
     */
    public void setBirthdays(List<MyBirthdayBean.BaseListBean> birthdays) {
        this.birthdays = birthdays;
    }

    @Override
    public int getCount() {
        return birthdays.size();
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
        if (convertView == null) {
            // Inflating with the parent and false applies the row's layout params without
            // attaching the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mybirthday, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.remark.setText(birthdays.get(position).getRemark());
        // A sum of 3, for example, renders as 收礼数量：3件.
        holder.giftCount.setText("收礼数量：" + birthdays.get(position).getSum() + "件");
        GiftApp.getOrCreateInstance().loadImage(birthdays.get(position).getPicurl(), holder.picture);

        /**
         * 删除
         */
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and cbid are read when the tap happens, from the position captured
                // at bind time.
                deleteCallback.delete(position,birthdays.get(position).getCbid());
            }
        });
        // Type 0 shows as ongoing with a yellow tag; every other value shows as ended with a grey
        // tag.
        if (birthdays.get(position).getType() == 0) {
            holder.typeLabel.setText("正在进行");
            holder.typeLabel.setBackgroundColor(context.getResources().getColor(R.color.mybirthday_yellow));
        } else {
            holder.typeLabel.setText("已经结束");
            holder.typeLabel.setBackgroundColor(context.getResources().getColor(R.color.mybirthday_gray));
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView picture;
        TextView remark;
        TextView giftCount;
        TextView typeLabel;
        TextView deleteButton;

        ViewHolder(View view) {
            // ButterKnife fills the five fields from view by id, using the matching ViewInjector.
            ButterKnife.inject(this, view);
        }
    }
}
