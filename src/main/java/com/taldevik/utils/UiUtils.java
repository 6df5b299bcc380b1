package com.taldevik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

/**
 * Small view helpers.
 */
public class UiUtils {

    /**
     * Converts dp to whole pixels with the screen's density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Stops any fling and puts item position at the top of the list.
     */
    public static void scrollToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        recyclerView.stopScroll();
        manager.scrollToPositionWithOffset(position, 0);
    }
}
