package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.hyphenate.easeui.controller.EaseUI;

/**
 * Stand-in for the EaseUI kit's EaseBaseActivity (the kit is not served): the base of the chat
 * screens. Coming to the front clears the message notification; back(View) is the title bar's
 * back button (android:onClick="back").
 */
public class EaseBaseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().getNotifier().reset();
    }

    public void back(View view) {
        finish();
    }
}
