/*
 * Loads the image at path into the ImageView through Glide, tied to the context. centerCrop fills
 * the view and crops away whatever overflows.
 */
package com.taldevik.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/**
 * Draws the image selector's pictures with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
