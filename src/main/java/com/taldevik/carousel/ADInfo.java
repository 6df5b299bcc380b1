package com.taldevik.carousel;

/**
 * One picture of the home page carousel: the picture URL and the link opened from it. Filled by
 * hand from the flash-view entries of firstPage.do ("src" and "name").
 */
public class ADInfo {

    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
