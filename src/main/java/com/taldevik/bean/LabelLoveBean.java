/*
 * Carries a STATUS string and a list of BaseListBean labels, each with an int id, a name and a
 * boolean marking whether it is a label; every accessor simply returns or stores its field.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 标签数据的bean
 */

public class LabelLoveBean {

    private String STATUS;
    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class BaseListBean {

        private int id;
        /**
         * Read through isLabel and written through setLabel, so bean-style accessors name this
         * property label, not IsLabel.
         */
        private boolean IsLabel;
        private String name;

        public int getId() {
            return id;
        }

        public boolean isLabel() {
            return IsLabel;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabel(boolean label) {
            IsLabel = label;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
