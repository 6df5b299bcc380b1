/*
 * Shows each item's filepic in a grid, and tapping an image opens PreviewImage on that image. The
 * constructor builds imageInfos from items, one entry per item, so the index of an entry matches
 * the grid position. On a tap, the full imageInfos list, the tapped index, type 2 and a shared
 * bdInfo with fixed bounds are passed in the Intent.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldevik.activity.PreviewImage;
import com.taldevik.bean.CircleoFriendBean;
import com.taldevik.bean.ImageBDInfo;
import com.taldevik.bean.ImageInfo;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务图片adapter
 */
public class FileImgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Parallel to items by index. It is built only by initImageInfos, so it must be rebuilt when
     * items changes.
     */
    private ArrayList<ImageInfo> imageInfos;
    /**
     * A single instance reused for every tap; each click overwrites its fields before it is sent.
     */
    private ImageBDInfo bdInfo;
    private NoScrollGridView gridView;
    List<CircleoFriendBean.BaseListBean.ListsBean> items;

    public FileImgAdapter(Context context, List<CircleoFriendBean.BaseListBean.ListsBean> items, NoScrollGridView gridView) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        bdInfo = new ImageBDInfo();
        this.gridView = gridView;
        initImageInfos();
    }

    LayoutInflater inflater;


    /**
     * Every entry gets a fixed size of 1280x720, whatever the real image size is.
     */
    public void initImageInfos() {
        imageInfos = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.url = items.get(i).getFilepic();
            imageInfo.width = 1280;
            imageInfo.height = 720;
            imageInfos.add(imageInfo);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holder;
        if (convertView == null) {
            holder = new ViewHoler();
            convertView = inflater.inflate(R.layout.item_teamworkimg, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ivImgs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoler) convertView.getTag();
        }

        GiftApp.getInstance().loadImageWithMode(context, items.get(position).getFilepic(),
                holder.image, GiftApp.MODE_NORMAL);

        // A new listener is attached on each bind, so a recycled cell opens the index it currently
        // shows.
        holder.image.setOnClickListener(new ImageOnclick(position, holder.image));
        return convertView;
    }

    class ViewHoler {

        ImageView image;

    }

    private class ImageOnclick implements View.OnClickListener {
        private int position;
        private ImageView imageView;

        public ImageOnclick(int position, ImageView imageView) {
            this.position = position;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            // The starting bounds are fixed: a 250x250 square at x 250 and y 150.
            bdInfo.width = 250;
            bdInfo.height = bdInfo.width;
            bdInfo.x = 250;
            bdInfo.y = 150;
            Intent intent = new Intent(context, PreviewImage.class);
            intent.putExtra("data", imageInfos);
            intent.putExtra("bdinfo", bdInfo);
            intent.putExtra("index", position);
            intent.putExtra("type", 2);
            context.startActivity(intent);
        }
    }

}
