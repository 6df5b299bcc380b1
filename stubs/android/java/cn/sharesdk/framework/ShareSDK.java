package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's ShareSDK entry class (the share service is not served): there is no
 * service to connect to, so initSDK has nothing to set up.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
