/*
 * Holds enterprise entry items, each with a title, content, a list of labelled sub-items and a
 * selection flag. Every field except the flag is getter-only.
 */
package com.taldevik.twoproject.bean;

import java.util.List;

/**
 * @function 企业入驻
 */

public class EnterpriseEnterActivityBean {
    private List<LISTBean> listBeans;

    public List<LISTBean> getListBeans() {
        return listBeans;
    }

    public static class LISTBean {
        private String title;
        private String content;
        /**
         * Writable directly and false by default, so the selection state lives on the item itself.
         */
        public boolean selected = false;
        private List<ListBean> items;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<ListBean> getItems() {
            return items;
        }

        public static class ListBean {
            private String label;

            public String getLabel() {
                return label;
            }
        }
    }
}
