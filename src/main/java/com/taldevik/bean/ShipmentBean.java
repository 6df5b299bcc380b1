/*
 * Serializable holder of three public String fields that callers read and write directly, with no
 * accessors.
 */
package com.taldevik.bean;

import java.io.Serializable;

public class ShipmentBean implements Serializable {
    public String giftPic ;
    public String giftName ;
    public String quantity ;
}
