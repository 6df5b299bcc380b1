/*
 * Holds a creation time, an order code, an int id, an Object-typed orderType and a list of
 * OrderDtailBean entries, all through plain getters and setters. It implements Serializable, and
 * serializing an instance also serializes the list and orderType, so their runtime values must be
 * serializable as well.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class OrderParentBean implements Serializable{

    private String createTime; //创建时间
    private String orderCode; //订单编号
    private List<OrderDtailBean> orderDetail; //商品集合
    private int orderId; //订单id
    /**
     * Declared as Object, so any value fits. OrdersAccomplish holds orderType as an int instead.
     */
    private Object orderType; //订单类型

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<OrderDtailBean> getOrderDetail() {
        return orderDetail;
    }

    public int getOrderId() {
        return orderId;
    }

    public Object getOrderType() {
        return orderType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDetail(List<OrderDtailBean> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(Object orderType) {
        this.orderType = orderType;
    }
}
