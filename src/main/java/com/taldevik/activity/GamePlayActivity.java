/*
 * Shows the gameplay instructions screen, titled "玩法" (how to play), from its layout, and hides
 * the title bar's right button.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;

public class GamePlayActivity extends SuperActivity {
    private Button btn_right;
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_gameplay;
    }

    @Override
    public String setTitle() {
        return "玩法";
    }

    @Override
    public void initActivityBody() {
        btn_right = (Button)findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }
}
