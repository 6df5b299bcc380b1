/*
 * Lists deposit options, each with a name, a whole-number amount and a selection flag.
 */
package com.taldevik.twoproject.bean;

import java.util.List;

/**
 * @function 存款Bean
 */

public class DepositActivityBean {
    private List<LISTBean> listBeans;
    public List<LISTBean> getListBeans() {
        return listBeans;
    }
    public static class LISTBean {
        private String name;
        private int amount;
        /**
         * Unlike the getter-only fields, this flag is public and writable, and it starts false on
         * every item.
         */
        public boolean selected = false;
        public String getName() {
            return name;
        }
        public int getAmount() {
            return amount;
        }
    }
}
