/*
 * Lists NOADBean entries as rows with a picture, gift name and a selection mark driven by
 * isSelect. Rows are recycled through a ViewHolder stored in the view tag, and every shown field
 * is rewritten on each getView call. The line view is bound but left as the layout sets it.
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

public class Fragment_AD_PuttingAdapter extends BaseAdapter {

    private Context context;
    private List<Fragment_AlreadyADBean.NOADBean> items;

    public Fragment_AD_PuttingAdapter(Context context, List<Fragment_AlreadyADBean.NOADBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the ListView to
     * redraw with the new entries.
     */
    public void setItems(List<Fragment_AlreadyADBean.NOADBean> items) {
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
        // On the first pass for a row, the layout is inflated and its holder is stored as the tag.
        // Later calls with a recycled view read the holder back from that tag.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adputting, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GiftApp.getInstance().loadImage(items.get(position).getPic(),viewHolder.picture);
        viewHolder.name.setText(items.get(position).getGiftname());
        // Both branches set visibility because a recycled row may still carry the previous entry's
        // mark.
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
