/*
 * Holds records of a name, a time string and a double amount, exposed only through getters. The
 * records list is null until filled.
 */
package com.taldevik.twoproject.bean;

import java.util.List;

public class PtbzBean {
    private List<LISTBean> records;

    public List<LISTBean> getRecords() {
        return records;
    }

    public static class LISTBean {
        private String name;
        private String time;
        private double amount;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
        public double getAmount() {
            return amount;
        }
    }
}
