/*
 * Offers a way to apply again. onCreate binds the reapply button and stores the sign extra. A
 * click opens the personal form when sign is "1" and the team form for any other value, then
 * finishes this screen.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class CmpusupApplyfor_NO extends SuperActivity {

    private String sign;

    @Override
    public void initActivityBody() {
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_cmpusupapplyfor_no;
    }

    @Override
    public String setTitle() {
        return "创业金申请";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        sign = getIntent().getStringExtra("sign");
    }

    public void onViewClicked() {
        Intent intent = new Intent();
        // TextUtils.equals accepts null, so a missing sign extra leads to the team form.
        if (TextUtils.equals("1",sign)){
            intent.setClass(this, PersonageBusinessActivity.class);
        }else {
            intent.setClass(this,TeamBusinessActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
