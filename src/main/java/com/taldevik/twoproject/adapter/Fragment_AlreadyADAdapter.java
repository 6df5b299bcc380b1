/*
 * Shows placed ads (ISADBean entries) as rows with picture, name, start and end time, location,
 * and renew and edit buttons. getView recycles rows through a ViewHolder in the view tag and
 * rewrites every field. The two buttons pass the row position to the AlreadyADCall given through
 * setCallback, so the owning screen decides what renewing and editing do.
 */
package com.taldevik.twoproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.Fragment_AlreadyADBean;

import java.util.List;

public class Fragment_AlreadyADAdapter extends BaseAdapter {

    private Context context;
    private List<Fragment_AlreadyADBean.ISADBean> items;
    /**
     * Must be set before any button is tapped, because the click listeners call it without a null
     * check.
     */
    private AlreadyADCall callback;

    public Fragment_AlreadyADAdapter(Context context, List<Fragment_AlreadyADBean.ISADBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setCallback(AlreadyADCall callback) {
        this.callback = callback;
    }

    /**
     * Replaces the list reference only; call notifyDataSetChanged afterwards so getCount and
     * getView use the new list.
     */
    public void setItems(List<Fragment_AlreadyADBean.ISADBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_alreadyad, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Hides the divider only under the last row. With 3 items, only position 2 hides it, and
        // the else branch restores it on recycled rows.
        if (position ==items.size()-1){
            viewHolder.line.setVisibility(View.GONE);
        }else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        GiftApp.getInstance().loadImage(items.get(position).getPic(),viewHolder.picture);
        viewHolder.name.setText(items.get(position).getGiftname());
        // Start and end times are shown as received, each after its fixed Chinese label.
        viewHolder.startTime.setText("投放时间:"+items.get(position).getStarttime());
        viewHolder.endTime.setText("到期时间:"+items.get(position).getEndtime());
        viewHolder.detailLoc.setText(items.get(position).getDetailLoc());

        // A new listener replaces the old one on each bind, so a recycled row reports its current
        // position, not the one it was first built for.
        viewHolder.renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.renewCall(position);
            }
        });
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editCall(position);
            }
        });
        return view;
    }

    static class ViewHolder {
        ImageView picture;
        TextView name;
        TextView startTime;
        TextView endTime;
        TextView detailLoc;
        TextView renewButton;
        TextView editButton;
        TextView line;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Positions are indexes into the items list as it was when the row was bound.
     */
    public interface AlreadyADCall {
        void renewCall(int position);
        void editCall(int position);
    }
}
