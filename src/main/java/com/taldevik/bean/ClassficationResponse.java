/*
 * Generic list holder with no setter, so the list stays null unless assigned through reflection.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 商城首页分类
 */
public class ClassficationResponse<T> {

    private List<T> parentsList;

    public List<T> getParentsList() {
        return parentsList;
    }
}
