package com.taldevik.utils;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads the result the Qupai recorder returns: the bundle under "qupai.edit.result" holding the
 * video path, its thumbnail paths and the duration.
 */
public class RecordResult {

    public static final String RESULT_KEY = "qupai.edit.result";
    public static final String XTRA_PATH = "path";
    public static final String XTRA_THUMBNAIL = "thumbnail";
    public static final String XTRA_DURATION = "duration";

    private final Bundle bundle;

    public RecordResult(Intent intent) {
        bundle = intent.getBundleExtra(RESULT_KEY);
    }

    public String getPath() {
        return bundle.getString(XTRA_PATH);
    }

    public String[] getThumbnail() {
        return bundle.getStringArray(XTRA_THUMBNAIL);
    }

    public long getDuration() {
        return bundle.getLong(XTRA_DURATION);
    }
}
