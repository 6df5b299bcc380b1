package com.taldevik.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.giftfly.R;

import java.text.DecimalFormat;

/**
 * Helpers for screens: login check, toasts, prices, the title bar and screen size.
 */
public class MethodUtil {

    /**
     * True when the stored login state (Constant.LOGIN_STATE) says a member is logged in.
     */
    public static boolean isFlagEnabled(SharedPreferencesUtil sp) {
        return sp.getInt(Constant.LOGIN_STATE) == 1;
    }

    /**
     * Formats an amount with two decimals, e.g. "12.5" gives "12.50".
     */
    public static String formatPrice(String price) {
        return new DecimalFormat("0.00").format(Double.parseDouble(price));
    }

    /**
     * Fills the activity's title bar (layout title_bar): shows title in R.id.tvtitle and makes
     * the back area R.id.menulayout close the activity. Returns the title view.
     */
    public static TextView setupTitleBar(String title, final Activity activity) {
        TextView tvTitle = (TextView) activity.findViewById(R.id.tvtitle);
        tvTitle.setText(title);
        LinearLayout menuLayout = (LinearLayout) activity.findViewById(R.id.menulayout);
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return tvTitle;
    }

    /**
     * Logs the object's text under the caller's class name.
     */
    public static void logObject(Object object, Class<?> cls) {
        Log.d(cls.getSimpleName(), String.valueOf(object));
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
