/*
 * Shows one page of a shared gift list in a grid, each cell with name, price, quantity and
 * picture, with one gift in the whole list marked selected. Positions on the page map to list
 * indices by adding page times pageSize. Because isSelect lives on the shared beans, building an
 * adapter or clicking a cell resets selection across all pages, and a click also passes the whole
 * list to the registered callback.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.taldevik.bean.MemberByHeartBean;
import com.taldevik.giftfly.R;

import java.util.List;

public class GiftGridViewAdapter extends BaseAdapter {

    private List<MemberByHeartBean.JsonMapBean.BaseListBean> giftList;
    private Context context;
    private int page;
    private int pageSize;
    private OnCallBackGiftDetails callback;

    /**
     * @param context  上下文
     * @param giftList 礼物页面
     * @param page     当前是第几页
     * @param pageSize 一页有多少个礼物
     */
    public GiftGridViewAdapter(Context context, List<MemberByHeartBean.JsonMapBean.BaseListBean> giftList, int page, int pageSize) {
        this.context = context;
        this.giftList = giftList;
        this.page = page;
        this.pageSize = pageSize;
        resetSelection();
    }

    /**
     * For page 2 with pageSize 8, position 3 maps to index 19.
     */
    public MemberByHeartBean.JsonMapBean.BaseListBean getGift(int position){
        return giftList.get(page*pageSize + position);
    }
    /**
     * Clears isSelect on every bean and sets it on index 0, so each new adapter reselects the
     * first gift; the list must hold at least one bean.
     */
    public void resetSelection(){
        for(int i = 0 ; i<giftList.size();i++){
            giftList.get(i).isSelect = false;
        }
        giftList.get(0).isSelect = true;
    }

    public void setCallback(OnCallBackGiftDetails callback){
        this.callback = callback;
    }

    @Override
    public int getCount() {
        //不是最后一页
        if (giftList.size() > (page + 1) * pageSize) {
            return pageSize;
        } else {
            return giftList.size() - page * pageSize;
        }
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    @Override
    public long getItemId(int position) {
        return page * pageSize + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_giftview, null);
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
            holder.itemGiftNum = (TextView) convertView.findViewById(R.id.item_giftnum);
            holder.rlGift = (RelativeLayout) convertView.findViewById(R.id.RL_gift);
            holder.tvSum = (TextView) convertView.findViewById(R.id.tv_sum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //物理当前操作的礼物的较大的position，因为此适配器是适用多个礼物的
        final int finalPosition = position + page * pageSize;
        holder.itemName.setText("" +giftList.get(finalPosition).getName());
        holder.itemGiftNum.setText("" + giftList.get(finalPosition).getPrice());
        holder.tvSum.setText("" + giftList.get(finalPosition).getQuantity());

        //根据礼物是否被选中，设置对应的图片和背景
        boolean isSelect = giftList.get(finalPosition).isSelect;
        // The selected gift loads as a GIF and gets the blue frame; others load through a target
        // with LOOP_INTRINSIC on a white background, and both keep the source in Glide's disk
        // cache.
        if (isSelect) {
            Glide.with(context).load(giftList.get(finalPosition).getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.itemImage);
            holder.rlGift.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_rect));
        } else {
            holder.rlGift.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            Glide.with(context).load(giftList.get(finalPosition).getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.itemImage, GlideDrawable.LOOP_INTRINSIC));
        }
        // A click clears selection on every page, selects this gift by its list index and calls
        // callback, which must be set before any tap; adapters for other pages show the change
        // only when they are next redrawn.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for(int i = 0 ;i<giftList.size(); i++){
                    giftList.get(i).isSelect = false;
                }
                giftList.get(finalPosition).isSelect = true;
                callback.getGiftDetails(giftList);
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    static class ViewHolder {
        private TextView itemName;
        private ImageView itemImage;
        private TextView itemGiftNum;
        private RelativeLayout rlGift;
        private TextView tvSum;
    }
    /**
     * Receives the full gift list after a tap; the picked gift is the one with isSelect true.
     */
    public interface OnCallBackGiftDetails{
        void getGiftDetails(List<MemberByHeartBean.JsonMapBean.BaseListBean> giftDetails);
    }
}
