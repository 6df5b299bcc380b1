/*
 * Static help screen for deposit questions; it gives SuperActivity only its layout and title and
 * does no setup of its own.
 */
package com.taldevik.twoproject.activity;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;

public class DepositExplain extends SuperActivity {

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_depositexplain;
    }

    @Override
    public String setTitle() {
        return "保证金问题中心";
    }

    @Override
    public void initActivityBody() {

    }
}
