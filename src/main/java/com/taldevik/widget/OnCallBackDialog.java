package com.taldevik.widget;

/**
 * Asks the host to open its dialog for the row at a position.
 */
public interface OnCallBackDialog {
    void onDialog(int position, boolean flag);
}
