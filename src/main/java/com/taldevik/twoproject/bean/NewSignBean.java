package com.taldevik.twoproject.bean;

public class NewSignBean {
    private MEGBean signInfo;

    public MEGBean getSignInfo() {
        return signInfo;
    }

    public static class MEGBean {
        private int days;

        public int getDays() {
            return days;
        }
    }
}
