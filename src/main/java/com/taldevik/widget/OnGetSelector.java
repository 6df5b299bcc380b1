package com.taldevik.widget;

/**
 * Reports which item was picked (e.g. an image to remove, an option from a list).
 */
public interface OnGetSelector {
    void Selector(int position);
}
