package com.taldevik.widget.adapters;

/**
 * The items a WheelView shows.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The text shown for the item at index.
     */
    CharSequence getItemText(int index);
}
