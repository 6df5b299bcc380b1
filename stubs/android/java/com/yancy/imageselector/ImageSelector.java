package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Small working replacement for the yancy ImageSelector library's ImageSelector (not served):
 * open starts ImageSelectorActivity for the config's requestCode; the chosen paths come back as
 * the ArrayList<String> extra "select_result" with RESULT_OK.
 */
public class ImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    static ImageConfig config;

    public static void open(Activity activity, ImageConfig config) {
        ImageSelector.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
    }
}
