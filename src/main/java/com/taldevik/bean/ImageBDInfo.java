package com.taldevik.bean;

import java.io.Serializable;

/**
 * Where and how large the tapped thumbnail was (extra "bdinfo" for PreviewImage), so the preview
 * can open from that spot.
 */
public class ImageBDInfo implements Serializable {

    public float x;
    public float y;
    public float width;
    public float height;
}
