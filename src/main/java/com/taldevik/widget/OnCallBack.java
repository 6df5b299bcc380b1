package com.taldevik.widget;

/**
 * Called when the user confirms in a dialog (e.g. Dialog_Custom, PasswordDialog).
 */
public interface OnCallBack {
    void CallBack();
}
