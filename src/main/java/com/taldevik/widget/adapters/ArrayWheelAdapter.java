package com.taldevik.widget.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array: each item shows as its toString(). The context is not needed
 * for plain texts.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
