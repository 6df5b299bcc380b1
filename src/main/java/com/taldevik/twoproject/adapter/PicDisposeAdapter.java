/*
 * Shows a strip of images loaded from paths, highlights the selected ones and reports taps by
 * position. The adapter is itself the click listener of every item view. onBindViewHolder stores
 * the bound position as the view's tag, and onClick reads it back for the OnItemClick callback.
 */
package com.taldevik.twoproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class PicDisposeAdapter extends RecyclerView.Adapter<PicDisposeAdapter.ViewHolder>
        implements View.OnClickListener{

    private List<String> list;//图片路径集合
    /**
     * Parallel to list: entry n says whether image n is selected, so both lists must have the same
     * length and no null entries.
     */
    private List<Boolean> isSelect;//其中哪个图片被选中
    private OnItemClick onItemClick;

    public PicDisposeAdapter(List<String> list,List<Boolean> isSelect) {
        this.list = list;
        this.isSelect = isSelect;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Red marks a selected image and black marks the rest; both are set because item views are
        // recycled.
        if(isSelect.get(position)==true){
            holder.itemView.setBackgroundResource(R.color.red4);
        }else{
            holder.itemView.setBackgroundResource(R.color.black);
        }

        GiftApp.getInstance().loadImage(list.get(position),holder.imageView);
        holder.itemView.setTag(position);

    }


    @Override
    public void onClick(View view) {
          // The tag holds the position from the latest bind of this view; onItemClick must be set
          // before the first tap.
          onItemClick.onItemClick((int)view.getTag());

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_img, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;

        public ViewHolder(View itemView){
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
         }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onItemClick(int position);
    }



}
