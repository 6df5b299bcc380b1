/*
 * Shows each picture from a list of strings the caller owns in an item_giftdatum row. At bind time
 * the string and the row's ImageView are passed to GiftApp's loadImage. The count and contents are
 * read from that list on every call, so after the list changes the caller must notify the adapter.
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

/**
 * The gift's detail pictures (paths or addresses) in the order the screen keeps them; the screen
 * moves and removes entries of the same list and notifies.
 */
public class GiftDatumActivityAdapter extends RecyclerView.Adapter<GiftDatumActivityAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, so the screen's edits to its list are what this adapter
     * reads.
     */
    private List<String> listPic;

    public GiftDatumActivityAdapter(List<String> listPic) {
        this.listPic = listPic;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_giftdatum, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiftApp.getOrCreateInstance().loadImage(listPic.get(position), holder.pic);
    }

    @Override
    public int getItemCount() {
        return listPic.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            pic = (ImageView) itemView.findViewById(R.id.iv_giftdatum_pic);
        }
    }
}
