/*
 * Shows a team post's pictures as thumbnails and opens a full preview on tap. The constructor
 * builds imageInfos with one ImageInfo per item in the same order, so a cell's position is also
 * its index in that list. Each bind loads the thumbnail and attaches an ImageOnclick carrying the
 * position. A tap fills the shared bdInfo and starts PreviewImage with the whole list and that
 * index.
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
import com.taldevik.bean.ImageBDInfo;
import com.taldevik.bean.ImageInfo;
import com.taldevik.bean.TeamworkDetailBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 组队帖子详情里列表中每一项选贴的项中的适配器
 */
public class GridViewAdapter extends BaseAdapter {
    /**
     * Built once from itemList, so initImageInfos has to run again after itemList changes to keep
     * the indexes matched.
     */
    private ArrayList<ImageInfo> imageInfos;
    private ImageBDInfo          bdInfo;
    Context                      context;
    List<TeamworkDetailBean.JsonMapBean.BaseListBean.ListsBean> itemList;
    LayoutInflater                                              inflater;

    public GridViewAdapter(Context context, List<TeamworkDetailBean.JsonMapBean.BaseListBean.ListsBean> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.bdInfo = new ImageBDInfo();
        inflater = LayoutInflater.from(context);
        initImageInfos();
    }

    /**
     * Every entry gets the same fixed width and height, not the picture's real size.
     */
    public void initImageInfos() {

        imageInfos = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            ImageInfo info = new ImageInfo();
            info.url = itemList.get(i).getPic();
            info.width = 1280;
            info.height = 720;
            imageInfos.add(info);
        }
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde holde = null;
        if (convertView == null) {
            holde = new ViewHolde();
            convertView = inflater.inflate(R.layout.item_teamworkimg, null);
            holde.image = (ImageView) convertView.findViewById(R.id.ivImgs);
            convertView.setTag(holde);
        } else {
            holde = (ViewHolde) convertView.getTag();
        }
        GiftApp.getOrCreateInstance().loadImageWithMode(context, itemList.get(position).getPic(), holde.image, GiftApp.MODE_NORMAL);
        // A fresh listener is set on every bind, so a recycled cell opens the picture at its
        // current position.
        holde.image.setOnClickListener(new ImageOnclick(position, holde.image));
        return convertView;
    }

    class ViewHolde {
        ImageView image;
    }

    //点击图片打开预览
    private class ImageOnclick implements View.OnClickListener {
        private int       position;
        private ImageView imageView;

        public ImageOnclick(int position, ImageView imageView) {
            this.position = position;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {

            // All cells share one bdInfo instance, and each tap overwrites it with the same fixed
            // box before it is sent.
            bdInfo.width = 250;
            bdInfo.height = bdInfo.width;

            bdInfo.x = 250;
            bdInfo.y = 150;
            Intent intent = new Intent(context, PreviewImage.class);
            // The preview receives the whole list, the box, the index and type 2 under the keys
            // data, bdinfo, index and type.
            intent.putExtra("data", imageInfos);
            intent.putExtra("bdinfo", bdInfo);
            intent.putExtra("index", position);
            intent.putExtra("type", 2);
            context.startActivity(intent);
        }
    }
}
