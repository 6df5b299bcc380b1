/*
 * Forwards the schoolcode extra received at start to ApplyforbusinessDetailsActivity when the
 * injected check button is pressed. It then finishes, so back navigation from the details screen
 * skips this one.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class CmpusupApplyfor_YES extends SuperActivity {

    private String schoolcode;

    @Override
    public void initActivityBody() {
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_cmpusupapplyfor_yes;
    }

    @Override
    public String setTitle() {
        return "创业金申请";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // A missing extra stays null and is forwarded as null to the next screen.
        schoolcode = getIntent().getStringExtra("schoolcode");

    }

    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ApplyforbusinessDetailsActivity.class);
        intent.putExtra("schoolcode",schoolcode);
        startActivity(intent);
        finish();
    }
}
