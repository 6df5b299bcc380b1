/*
 * Shows a fixed rules screen: the base activity gets this layout and a fixed title, and body setup
 * only hides the shared right-hand title button.
 */
package com.taldevik.activity.birdegg;

import android.view.View;
import android.widget.Button;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;

public class BirdeggRunleActivity extends SuperActivity {

    private Button btn_right;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_birdeggrunle;
    }

    @Override
    public String setTitle() {
        return "阅读规则";
    }


    @Override
    public void initActivityBody() {
        btn_right=(Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }


}
