/*
 * Wraps one local path string, set at construction and replaceable later through setLocPath.
 */
package com.taldevik.bean;

public class ImageItem {
    private String locPath;

    public ImageItem(String locPath){
        this.locPath = locPath;
    }

    public String getLocPath() {
        return locPath;
    }

    public void setLocPath(String locPath) {
        this.locPath = locPath;
    }
}
