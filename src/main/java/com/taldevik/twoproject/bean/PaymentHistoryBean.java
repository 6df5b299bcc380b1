/*
 * Holds payment history records, each with a time string, a remark and an amount.
 */
package com.taldevik.twoproject.bean;

import java.util.List;

/**
 * @function 缴费记录
 */

public class PaymentHistoryBean {
    private List<LISTBean> records;

    public List<LISTBean> getRecords() {
        return records;
    }

    public static class LISTBean {
        private String time;
        /**
         * Stored as a double, so sums of amounts can pick up binary rounding error.
         */
        private double amount;
        private String remark;

        public double getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }

        public String getRemark() {
            return remark;
        }
    }
}
