package com.taldevik.widget;

/**
 * Passes the bartering filter (type, address, time) to the personal list.
 */
public interface OnCallBackPersonage {
    void onBackPersonage(String type, String address, String time);
}
