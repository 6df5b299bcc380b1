/*
 * Shows the pictures of a bartering item in a grid and opens a full-screen PreviewImage when one
 * is tapped. The constructor builds one ImageInfo per file, in the same order as the files, so the
 * tapped grid index also indexes the preview list. Each tap sends the whole list, a fixed set of
 * start bounds, the index and a type value of 2.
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
import com.taldevik.bean.BarteringBean;
import com.taldevik.bean.ImageBDInfo;
import com.taldevik.bean.ImageInfo;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class BarteringImgAdapter extends BaseAdapter {
    private Context context;
    List<BarteringBean.ListBean.FilesBean> files;
    LayoutInflater inflater;
    /**
     * Start bounds shared by all taps; each tap overwrites them with the same fixed values.
     */
    private ImageBDInfo bdInfo;
    private ArrayList<ImageInfo> imageInfos;
    private NoScrollGridView gridView;

    public BarteringImgAdapter(Context context, List<BarteringBean.ListBean.FilesBean> files, NoScrollGridView gridView) {
        this.context = context;
        this.files = files;
        this.inflater = LayoutInflater.from(context);
        bdInfo = new ImageBDInfo();
        this.gridView = gridView;
        buildImageInfos();
    }
    /**
     * Each entry carries the file's picture URL and a fixed 1280 by 720 size, whatever the real
     * image size; the list must be rebuilt if files changes so the indexes stay aligned.
     */
    public void buildImageInfos(){
        imageInfos = new ArrayList<>();
        for (int i = 0; i < files.size(); i ++){
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.url=files.get(i).getCxtPic();
            imageInfo.width = 1280;
            imageInfo.height = 720;
            imageInfos.add(imageInfo);
        }
    }


    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoler holder;
        if (view == null) {
            holder = new ViewHoler();
            view = inflater.inflate(R.layout.item_teamworkimg, null);
            holder.icon = (ImageView) view.findViewById(R.id.ivImgs);
            view.setTag(holder);
        } else {
            holder = (ViewHoler) view.getTag();
        }

        GiftApp.getInstance().loadImageWithMode(context,files.get(i).getCxtPic(),holder.icon,GiftApp.MODE_NORMAL);
        // A new listener is made on each bind and carries this row's index.
        holder.icon.setOnClickListener(new ImageOnclick(i, holder.icon));

        return view;
    }

    class ViewHoler {
        ImageView icon;
    }
    private class ImageOnclick implements View.OnClickListener {
        private int index;
        private ImageView imageView;

        public ImageOnclick(int index, ImageView imageView) {
            this.index = index;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            // The bounds are a 250 by 250 box at x 250, y 150 on every tap, not taken from the
            // tapped view's position.
            bdInfo.width = 250;
            bdInfo.height = bdInfo.width;

            bdInfo.x = 250 + 0;
            bdInfo.y = 150;
            Intent intent = new Intent(context, PreviewImage.class);
            intent.putExtra("data", imageInfos);
            intent.putExtra("bdinfo", bdInfo);
            intent.putExtra("index", index);
            intent.putExtra("type", 2);
            context.startActivity(intent);

        }
    }
}
