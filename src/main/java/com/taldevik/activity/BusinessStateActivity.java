/*
 * Shows the 申请说明 screen from activity_businessstate through SuperActivity's layout, title and body
 * hooks, and hides that layout's right-hand button.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;

public class BusinessStateActivity extends SuperActivity {

    private Button btn_right;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_businessstate;
    }

    @Override
    public String setTitle() {
        return "申请说明";
    }

    @Override
    public void initActivityBody() {
        initView();
    }

    public void initView(){
        btn_right = (Button)findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }
}
