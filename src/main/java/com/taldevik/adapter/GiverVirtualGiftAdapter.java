/*
 * Shows virtual gifts as rows with a count badge, name, price and an image that animates
 * differently when selected. getView reuses ButterKnife-bound holders and refills every view from
 * the bean at that position. setGiftList swaps the backing list that getCount and getView read.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.taldevik.bean.GiverVirtualGiftBean;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * 赠送虚拟礼品的适配器
 */
public class GiverVirtualGiftAdapter extends BaseAdapter {
    private List<GiverVirtualGiftBean.JsonMapBean.BaseListBean> giftList;
    private Context context;

    public GiverVirtualGiftAdapter(Context context, List<GiverVirtualGiftBean.JsonMapBean.BaseListBean> giftList) {
        this.giftList = giftList;
        this.context = context;
    }

    /**
     * Only swaps the reference. getCount and getView read the new list from their next call, which
     * comes when the adapter view next refreshes.
     */
    public void setGiftList(List<GiverVirtualGiftBean.JsonMapBean.BaseListBean> giftList) {
        this.giftList = giftList;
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_givervirtualgiftadapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiverVirtualGiftBean.JsonMapBean.BaseListBean bean = giftList.get(position);
        // A zero quantity hides the badge instead of showing 0. Both branches set visibility, so a
        // recycled row is always reset.
        if (bean.getQuantity() != 0) {
            holder.sumText.setText(String.valueOf(bean.getQuantity()));
            holder.sumText.setVisibility(View.VISIBLE);
        } else {
            holder.sumText.setVisibility(View.GONE);
        }
        holder.giftName.setText(bean.getName());
        // intValue truncates toward zero, so a price of 9.9 shows as 9.
        holder.quantityText.setText("爱心数量: " + new Double(bean.getPrice()).intValue());
        // The selected gift is loaded with asGif so it plays as an animation, and it gets the blue
        // frame. An unselected gift goes through a GlideDrawableImageViewTarget with
        // LOOP_INTRINSIC, which repeats an animation as many times as the image itself specifies,
        // on a white background.
        if (giftList.get(position).isSelect) {
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so both branches can
            // decode the same cached data.
            Glide.with(context).load(bean.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.giftImage);
            holder.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_rect));
        } else {
            Glide.with(context).load(bean.getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.giftImage, GlideDrawable.LOOP_INTRINSIC));
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView    giftImage;
        TextView     sumText;
        TextView     giftName;
        TextView     quantityText;
        RelativeLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
