/*
 * Reads display metrics from the context's resources; dip2px scales dp by that density.
 */
package com.taldevik.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics and dp to pixel conversion.
 */
public class ViewUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 1.5 gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
