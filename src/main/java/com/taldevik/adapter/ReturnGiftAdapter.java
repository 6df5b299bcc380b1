/*
 * Shows up to three images from a list of URLs, each with a delete icon. Each row is inflated
 * once, its views are bound through ButterKnife into a ViewHolder, and that holder is kept as the
 * row's tag. A tap on a row's delete icon passes that row's position to the OnGetSelector set with
 * setSelector.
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
import com.taldevik.widget.OnGetSelector;

import java.util.List;

public class ReturnGiftAdapter extends BaseAdapter{

    private Context context;

    private List<String> imageUrls;

    private OnGetSelector selector;

    public ReturnGiftAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setSelector(OnGetSelector selector){
        this.selector = selector;
    }

    @Override
    public int getCount() {
        // Caps the row count at three, so five URLs give three rows and two URLs give two; URLs
        // past the third are never shown.
        return imageUrls.size() < 3 ? imageUrls.size() : 3;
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

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_returngift, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftApp.getOrCreateInstance()
                .loadImage(imageUrls.get(position), holder.imgPic);

        // A new listener is set on every bind so that a recycled row reports its current position.
        // setSelector must have been called before the icon is tapped.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    selector.Selector(position);
                                                }
                                            }
        );
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPic;

        ImageView imgDelete;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
