/*
 * Holds the categories as id and name pairs and is read-only, since no field has a setter.
 * getBaseList returns null when the list was never filled.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of talent/quaryAllTalentType.do: the talent categories under baseList.
 */
public class Fragment_ClassfyBean {

    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
