/*
 * Holds activity advertising data as two getter-only lists: titled DataBean groups whose ListBean
 * entries carry type, icon, name and id, and a flat list of ListBeanX entries with name, url and
 * count. Nothing in these classes writes the fields.
 */
package com.taldevik.twoproject.bean;

import java.util.List;

/**
 * @function 活动广告参数
 */

public class ActivityADBean {

    private List<DataBean> dataBeans;
    private List<ListBeanX> listBeanXs;

    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    public List<ListBeanX> getListBeanXs() {
        return listBeanXs;
    }

    /**
     * This is a separate type from DataBean.ListBean despite the similar name. An unset count
     * reads as 0.
     */
    public static class ListBeanX {
        private String name;
        private String url;
        private int count;

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class DataBean {
        private List<ListBean> listBeans;
        private String title;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getListBeans() {
            return listBeans;
        }

        /**
         * Nested inside DataBean, so code refers to it as DataBean.ListBean. An unset id reads as
         * 0.
         */
        public static class ListBean {
            private String type;
            private String icon;
            private String name;
            private int id;

            public String getType() {
                return type;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {

                return name;

            }

            public int getId() {
                return id;
            }
        }
    }
}
