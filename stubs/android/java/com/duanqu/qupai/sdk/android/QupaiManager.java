package com.duanqu.qupai.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Qupai video recorder's QupaiManager (a camera device, not served): its service
 * starts QupaiRecordActivity, which hands back a small file it writes as the recording.
 */
public class QupaiManager {

    private static final QupaiService SERVICE = new QupaiService() {
        @Override
        public void showRecordPage(Activity activity, int requestCode, boolean isFirstTime) {
            activity.startActivityForResult(new Intent(activity, QupaiRecordActivity.class), requestCode);
        }
    };

    public static QupaiService getQupaiService(Context context) {
        return SERVICE;
    }
}
