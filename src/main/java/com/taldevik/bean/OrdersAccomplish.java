/*
 * Holds one flat record that combines order-level values with one item's values. The constructor
 * sets eight of its eleven fields; createTime and orderId stay null and orderType stays 0 until
 * their setters run. It implements Serializable and has no no-argument constructor.
 */
package com.taldevik.bean;

import java.io.Serializable;

public class OrdersAccomplish implements Serializable{
    private String createTime; //创建时间
    private String orderCode; //订单号
    private int orderType; //订单类型
    /**
     * orderId is a String here, while OrderParentBean keeps it as an int, so moving a value
     * between them needs a conversion such as String.valueOf.
     */
    private String orderId; //订单id
    private String pic; //图片
    private String giftName; //订单商品名称
    private String giftDetailId;
    private String gdName;
    private String gdcolor;
    private double summery; //价格
    private int total; //数量

    /**
     * The parameters come in a different order from the fields: gdcolor precedes gdName, and both
     * are Strings. Swapping those two arguments at a call site compiles without error and stores
     * each value in the other field. For example, new OrdersAccomplish(code, id, pic, name, "Red",
     * "XL", 9.9, 1) gives getGdcolor() "Red" and getGdName() "XL".
     */
    public OrdersAccomplish(String orderCode, String giftDetailId, String pic, String giftName, String gdcolor, String gdName, double summery,  int total) {
        this.orderCode = orderCode;
        this.giftDetailId = giftDetailId;
        this.pic = pic;
        this.giftName = giftName;
        this.gdcolor = gdcolor;
        this.gdName = gdName;
        this.summery = summery;
        this.total = total;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGdName() {
        return gdName;
    }

    public String getGdcolor() {
        return gdcolor;
    }

    public String getGiftDetailId() {
        return giftDetailId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public void setGdcolor(String gdcolor) {
        this.gdcolor = gdcolor;
    }

    public void setGiftDetailId(String giftDetailId) {
        this.giftDetailId = giftDetailId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Sets orderType, which the constructor never assigns.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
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
