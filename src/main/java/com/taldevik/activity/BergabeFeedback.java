/*
 * Success screen shown after a gift is given. It displays the receiver's circular avatar and
 * nickname from the BergadeBean extra, and the back key is ignored, so the button opening MyGift
 * is its only exit.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.BergadeBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

/**
 * 直接赠送（清单和赠与产品）赠送成功回复界面
 */
public class BergabeFeedback extends Activity {
    TextView nickGiverFeedbackDialog;
    Button btnIseeGiverFeedbackDialog;
    ImageView avatarGiverFeedbackDialog;
    private BergadeBean bergadeBean;

    /**
     * Finishing after starting MyGift removes this screen from the back stack, so going back from
     * MyGift does not return here.
     */
    public void onClick() {
        startActivity(new Intent(BergabeFeedback.this, MyGift.class));

        finish();
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giver_feedback_dialog);
        ButterKnife.inject(this);
        // The bean must be present in the intent, since its avatar and nick are used without a
        // check.
        bergadeBean = (BergadeBean) getIntent().getSerializableExtra("BergadeBean");

        GiftApp.getInstance().loadImageWithMode(this, bergadeBean.avatar, avatarGiverFeedbackDialog, GiftApp.MODE_CIRCLE);

        nickGiverFeedbackDialog.setText(bergadeBean.nick);


    }
}
