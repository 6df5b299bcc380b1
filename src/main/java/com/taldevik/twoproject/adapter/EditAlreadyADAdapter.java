/*
 * Shows a list of NOADBean entries as rows with a picture, gift name, selection mark and divider
 * line. getView reuses recycled rows through a ViewHolder kept in the view's tag and rewrites
 * every field on each call, because a reused row still shows the previous entry. The divider is
 * hidden only under the last row, and the mark follows each entry's isSelect flag.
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

public class EditAlreadyADAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list reference, so changes made by the caller show after
     * notifyDataSetChanged.
     */
    private List<Fragment_AlreadyADBean.NOADBean> items;

    public EditAlreadyADAdapter(Context context, List<Fragment_AlreadyADBean.NOADBean> items) {
        this.context = context;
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adputting, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Example: with 4 items, positions 0 to 2 show the line and position 3 hides it. The else
        // branch restores a line that a recycled row had hidden.
        if (position == items.size()-1){
            viewHolder.line.setVisibility(View.GONE);
        }else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        GiftApp.getInstance().loadImage(items.get(position).getPic(),viewHolder.picture);
        viewHolder.name.setText(items.get(position).getGiftname());
        if (items.get(position).isSelect){
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        ImageView picture;
        TextView name;
        ImageView selectIcon;
        TextView line;

        /**
         * ButterKnife.inject fills the fields through
         * EditAlreadyADAdapter$ViewHolder$$ViewInjector, using the same ids.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
