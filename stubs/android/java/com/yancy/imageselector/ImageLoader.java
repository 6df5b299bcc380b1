package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Small working replacement for the yancy ImageSelector library's ImageLoader (not served): the
 * caller's way of drawing one picture file into an ImageView.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
