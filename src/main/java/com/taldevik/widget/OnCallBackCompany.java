package com.taldevik.widget;

/**
 * Passes the bartering filter (type, address, time) to the company list.
 */
public interface OnCallBackCompany {
    void onBackCompany(String type, String address, String time);
}
