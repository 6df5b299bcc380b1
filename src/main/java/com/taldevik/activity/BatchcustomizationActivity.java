/*
 * Batch customization screen built on SuperActivity, which takes its layout id and title from the
 * overrides below. initActivityBody only hides the right-hand button in that layout.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;

/**
 * 批量定制
 */
public class BatchcustomizationActivity extends SuperActivity {
    private Button btn_right;
    @Override
    public void initActivityBody() {
        initView();
    }

    public void initView() {
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_batchustomization;
    }

    @Override
    public String setTitle() {
        return "批量定制";
    }
}
