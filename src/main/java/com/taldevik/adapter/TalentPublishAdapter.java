/*
 * Drives a grid of picked images for a post, with an extra add cell after them until nine images
 * are chosen. getCount and getItemViewType together decide where that add cell sits. getView
 * inflates one of two layouts and keeps a separate holder type for each. Taps on a delete icon or
 * on the add cell go back through the deleteImg callback given to the constructor.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class TalentPublishAdapter extends BaseAdapter {

    /**
     * Image sources passed to loadImage, one per image cell, in display order.
     */
    private List<String> list;
    private Context context;
    private TalentPublishAdapter.deleteImg callback;//删除图片的回调

    public TalentPublishAdapter(Context context, List<String> list, TalentPublishAdapter.deleteImg callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    //删除图片回调
    public interface deleteImg {
        /**
         * Called with the position of the image cell whose delete icon was tapped.
         */
        void delete(int position);

        void addImage();//添加图片
    }

    @Override
    public int getCount() {

        // Adds one cell for the add button while there are fewer than nine images. For example, 3
        // images give 4 cells, and 9 images give 9 cells with no add cell.
        return list.size() >= 9 ? list.size() : list.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep recycled views apart, so a reused view always carries the holder type its
        // branch casts to.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 marks the add cell, the slot one past the last image; with an empty list,
        // position 0 is that cell. With nine images no position equals the size, so every cell is
        // type 0.
        return list.isEmpty() || list.size() == position ? 1 : 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (getItemViewType(position) == 0) {

            ViewHolder viewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_talentpublish, viewGroup, false);

                viewHolder = new ViewHolder(view);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Loads this position's image into the cell. The delete listener below is reset on
            // each bind, so it reports the current position.
            GiftApp.getOrCreateInstance().loadImage(list.get(position), viewHolder.imgItem);


            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.delete(position);
                }
            });

        } else {

            ViewHolder2 viewHolder2 = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_talentpublish_foot, viewGroup, false);

                viewHolder2 = new ViewHolder2(view);

                view.setTag(viewHolder2);
            } else {
                viewHolder2 = (ViewHolder2) view.getTag();
            }

            // The add icon is set on every bind. Its tap asks the caller to add an image and
            // carries no position.
            viewHolder2.imgJia.setImageResource(R.mipmap.product_photo);
            viewHolder2.imgJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.addImage();
                }
            });

        }

        return view;
    }

    static class ViewHolder {
        ImageView imgDelete;
        ImageView imgItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class ViewHolder2 {
        ImageView imgJia;

        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
