/*
 * Static application screen whose only setup is the layout and title it gives SuperActivity.
 */
package com.taldevik.twoproject.activity;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;

public class EnterFeedBack extends SuperActivity {
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_enterfeedback;
    }

    @Override
    public String setTitle() {
        return "入驻申请";
    }

    @Override
    public void initActivityBody() {

    }
}
