/*
 * A progress dialog that stays open when the user touches outside it; the constructor applies
 * this.
 */
package com.taldevik.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        disableCancelOnOutsideTouch();
    }

    public void disableCancelOnOutsideTouch() {
        setCanceledOnTouchOutside(false);
    }
}
