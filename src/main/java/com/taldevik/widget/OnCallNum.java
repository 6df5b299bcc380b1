package com.taldevik.widget;

/**
 * Reports a count change (or an action code) for the row at a position.
 */
public interface OnCallNum {
    void addNum(int num, int position);
}
