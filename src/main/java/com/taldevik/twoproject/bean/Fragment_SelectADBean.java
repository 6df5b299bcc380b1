/*
 * Groups selectable gift vouchers under titles. Each group holds ListBeanX entries with a name and
 * a code, all exposed only through getters.
 */
package com.taldevik.twoproject.bean;

import java.util.List;

/**
 * @function 选礼券
 */

public class Fragment_SelectADBean {
    private List<XUANLIQUBean> items;

    public List<XUANLIQUBean> getItems() {
        return items;
    }

    public static class XUANLIQUBean {
        private String title;
        private List<ListBeanX> listBeans;

        public String getTitle() {
            return title;
        }

        public List<ListBeanX> getListBeans() {
            return listBeans;
        }

        /**
         * A nested type of its own, distinct from ActivityADBean.ListBeanX despite the shared
         * simple name.
         */
        public static class ListBeanX {
            private String name;
            private String code;
            public String getCode() {
                return code;
            }
            public String getName() {

                return name;
            }
        }
    }
}
