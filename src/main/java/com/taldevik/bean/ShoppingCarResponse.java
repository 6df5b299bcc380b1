/*
 * Generic holder of two lists of T; it has no setters or constructor, so nothing in this class
 * assigns them.
 */
package com.taldevik.bean;

import java.util.List;

public class ShoppingCarResponse<T>{

    private List<T> carList;
    private List<T> addTime;

    public List<T> getAddTime() {
        return addTime;
    }

    public List<T> getCarList() {
        return carList;
    }
}
