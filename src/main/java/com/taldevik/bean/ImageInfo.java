/*
 * Serializable holder of an image's url, hdurl and float width and height, with a toString that
 * lists all of them except hdurl.
 */
package com.taldevik.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    public String url;
    public String hdurl;

    public float width;
    public float height;

    @Override
    public String toString() {
        return "ImageInfo{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
