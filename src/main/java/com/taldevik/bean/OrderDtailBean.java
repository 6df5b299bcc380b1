/*
 * Holds six values that are supplied together to its only constructor and can be changed
 * afterwards through setters. It implements Serializable, so Java object serialization can write
 * it, including as an element of the orderDetail list in OrderParentBean.
 */
package com.taldevik.bean;

import java.io.Serializable;

public class OrderDtailBean implements Serializable {
    private String giftName; //礼品名称
    private String pic; //礼品图片
    private String gdName; //礼品尺寸名称
    private String gdcolor; //礼品尺寸色号
    private double summery; //礼品价格
    private int total; //礼品数量

    /**
     * This is the only constructor and it takes all six fields, so the class has no no-argument
     * constructor. Code that creates objects by calling one cannot instantiate this class.
     */
    public OrderDtailBean(String giftName, String pic, String gdName, String gdcolor, double summery, int total) {
        this.giftName = giftName;
        this.pic = pic;
        this.gdName = gdName;
        this.gdcolor = gdcolor;
        this.summery = summery;
        this.total = total;
    }

    public String getGdName() {
        return gdName;
    }

    public String getGdcolor() {
        return gdcolor;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPic() {
        return pic;
    }

    public double getSummery() {
        return summery;
    }

    public int getTotal() {
        return total;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public void setGdcolor(String gdcolor) {
        this.gdcolor = gdcolor;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSummery(double summery) {
        this.summery = summery;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
