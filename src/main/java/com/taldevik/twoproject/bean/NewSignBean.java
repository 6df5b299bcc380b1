/*
 * Wraps sign-in info holding two ints, days and flag, which read 0 when unset. signInfo itself is
 * null until filled.
 */
package com.taldevik.twoproject.bean;

public class NewSignBean {
    private MEGBean signInfo;

    public MEGBean getSignInfo() {
        return signInfo;
    }

    public static class MEGBean {
        private int days;
        private int flag;

        public int getDays() {
            return days;
        }

        public int getFlag() {
            return flag;
        }
    }
}
