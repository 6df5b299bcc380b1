/*
 * Holds a list of top-level category entries, each with an int id, a name string and a picture
 * string. The outer class is Serializable, but the entry class is not declared so.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城首页分类
 */
public class ClassficationBean implements Serializable{

    private List<ParentsListBean> parentsList;

    public List<ParentsListBean> getParentsList() {
        return parentsList;
    }

    public void setParentsList(List<ParentsListBean> parentsList) {
        this.parentsList = parentsList;
    }

    public static class ParentsListBean  {
        /**
         * Public flag, false at creation, with no accessor; code toggles it directly on each
         * entry, apart from the id, name and picture data.
         */
        public boolean isUnfold = false;
        private int id;
        private String typeName;
        private String typePic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypePic() {
            return typePic;
        }

        public void setTypePic(String typePic) {
            this.typePic = typePic;
        }

    }
}
