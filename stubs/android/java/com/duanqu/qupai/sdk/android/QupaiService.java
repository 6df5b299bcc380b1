package com.duanqu.qupai.sdk.android;

import android.app.Activity;

/**
 * Stand-in for the Qupai video recorder's QupaiService (a camera device, not served); see
 * QupaiManager.
 */
public interface QupaiService {

    /**
     * Opens the recorder; the recording comes back to the activity's onActivityResult with
     * requestCode, RESULT_OK and the result bundle (see QupaiRecordActivity).
     */
    void showRecordPage(Activity activity, int requestCode, boolean isFirstTime);
}
