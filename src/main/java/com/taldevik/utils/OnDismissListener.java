package com.taldevik.utils;

/**
 * Told when a picker has been taken off the screen.
 */
public interface OnDismissListener {

    /**
     * @param o the picker that was dismissed
     */
    void onDismiss(Object o);
}
