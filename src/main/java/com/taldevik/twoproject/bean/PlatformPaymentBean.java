/*
 * Lists platform payment records with a name, a time and a count. count is the only field with a
 * setter.
 */
package com.taldevik.twoproject.bean;

import java.util.List;

/**
 * @function 平台缴费
 */

public class PlatformPaymentBean {
    private List<LISTBean> records;

    public List<LISTBean> getRecords() {
        return records;
    }

    public static class LISTBean {
        private String name;
        private String time;
        private int count;

        public String getName() {
            return name;
        }

        /**
         * Lets callers overwrite the count after the record is built, while name and time stay
         * fixed.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public String getTime() {
            return time;
        }

        public int getCount() {
            return count;
        }
    }
}
