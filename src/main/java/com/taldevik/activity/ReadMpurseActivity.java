/*
 * Shows the withdrawal-rules screen from activity_readmpurse and hides the shared right-hand
 * header button during setup.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;

public class ReadMpurseActivity extends SuperActivity {

    private Button btn_right;
    @Override
    public void initActivityBody() {
        initView();
    }
    public void initView(){
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_readmpurse;
    }

    @Override
    public String setTitle() {
        return "提现规则";
    }
}
