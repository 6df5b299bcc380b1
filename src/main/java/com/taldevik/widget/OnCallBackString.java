package com.taldevik.widget;

import android.os.Bundle;

/**
 * Hands the values picked in a dialog back to its opener as a Bundle.
 */
public interface OnCallBackString {
    void CallBackStrin(Bundle bundle);
}
