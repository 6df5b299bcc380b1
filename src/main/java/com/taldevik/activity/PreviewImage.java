/*
 * Shows a list of pictures full screen and lets the user swipe between them. onCreate reads the
 * list, the start position and an optional thumbnail box from the launching intent, then starts
 * the ViewPager at that position. A "current/total" label follows the selected page. When a box is
 * given, the pager scales up out of that box. PreviewAdapter builds one ImageView per page from
 * the shared data list, and tapping any page finishes the activity.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevik.bean.ImageBDInfo;
import com.taldevik.bean.ImageInfo;
import com.taldevik.giftfly.R;

import java.util.ArrayList;

/**
 * Full-screen picture viewer: extra "data" (ArrayList of ImageInfo) is swiped through starting at
 * "index"; the first picture grows out of the tapped thumbnail's box "bdinfo". A tap closes it.
 */
public class PreviewImage extends Activity {

    private ArrayList<ImageInfo> data;
    private TextView tv_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_preview_image);
        // The cast is unchecked, and every later use of data expects the "data" extra to be
        // present.
        data = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("data");
        // Without an "index" extra the viewer opens on the first picture.
        int index = getIntent().getIntExtra("index", 0);
        ImageBDInfo bdInfo = (ImageBDInfo) getIntent().getSerializableExtra("bdinfo");

        ViewPager vp_preview = (ViewPager) findViewById(R.id.vp_preview);
        tv_index = (TextView) findViewById(R.id.tv_preview_index);
        vp_preview.setAdapter(new PreviewAdapter());
        vp_preview.setCurrentItem(index);
        // The page listener is added only after setCurrentItem, so the first label is set here by
        // hand. For example, index 2 of ten pictures shows "3/10".
        showIndex(index);
        vp_preview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });

        if (bdInfo != null) {
            int screenW = getResources().getDisplayMetrics().widthPixels;
            int screenH = getResources().getDisplayMetrics().heightPixels;
            // Both axes scale from the thumbnail-to-screen size ratio up to 1. The six-argument
            // constructor treats the pivot as absolute pixels, so the picture grows out of the
            // thumbnail's centre point (x + width/2, y + height/2).
            ScaleAnimation open = new ScaleAnimation(bdInfo.width / screenW, 1f, bdInfo.height / screenH, 1f,
                    bdInfo.x + bdInfo.width / 2, bdInfo.y + bdInfo.height / 2);
            open.setDuration(250);
            vp_preview.startAnimation(open);
        }
    }

    private void showIndex(int position) {
        // The label counts from 1, so position 0 of 5 reads "1/5".
        tv_index.setText((position + 1) + "/" + data.size());
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PreviewImage.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageInfo info = data.get(position);
            // The high-definition URL is used when it is non-empty; otherwise the page falls back
            // to the plain url.
            Glide.with(PreviewImage.this)
                    .load(TextUtils.isEmpty(info.hdurl) ? info.url : info.hdurl)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any page closes the viewer.
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is removed from the pager, and a new ImageView is built if the page comes
            // back.
            container.removeView((View) object);
        }
    }
}
