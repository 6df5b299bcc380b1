/*
 * Holds a list of sub-category entries, each with an int id, a name string and a picture value.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城分类子分类
 */
public class ClassficationChildBean implements Serializable {
    /**
     * Fixes the serial version id at 1 instead of letting the JVM compute one from the class
     * shape, so adding a field does not by itself make older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    private List<SonsListBean> sonsList;

    public List<SonsListBean> getSonsList() {
        return sonsList;
    }

    public void setSonsList(List<SonsListBean> sonsList) {
        this.sonsList = sonsList;
    }

    public static class SonsListBean {

        private int id;
        private String typeName;
        /**
         * Typed Object, so any value set is kept as is, and callers must check its runtime type
         * before use.
         */
        private Object typePic;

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

        public Object getTypePic() {
            return typePic;
        }

        public void setTypePic(Object typePic) {
            this.typePic = typePic;
        }
    }
}
