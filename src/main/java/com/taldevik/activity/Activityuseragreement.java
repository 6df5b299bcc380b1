/*
 * Shows the user agreement from its layout; initActivityBody only hides the btn_right button,
 * which this screen does not use.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;

public class Activityuseragreement extends SuperActivity {
    private Button btn_right;

    @Override
    public void initActivityBody() {
        btn_right= (Button)findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public String setTitle() {
        return "礼物飞（平台）用户协议";
    }
}
