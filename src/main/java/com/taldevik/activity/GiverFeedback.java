/*
 * Shows a modal-style screen with a friend's avatar and nickname taken from the SendfriendBean
 * passed as extra "sb". The back key is swallowed, so the bound button, which opens
 * GiftDetailPage, is the only action offered.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.SendfriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

public class GiverFeedback extends Activity {
    TextView nickGiverFeedbackDialog;
    Button btnIseeGiverFeedbackDialog;
    ImageView avatarGiverFeedbackDialog;
    private SendfriendBean sendfriendBean;

    public void onClick() {
        startActivity(new Intent(this, GiftDetailPage.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giver_feedback_dialog);
        ButterKnife.inject(this);
        // The intent needs an "sb" extra, since the next two lines read the bean's picture and
        // name directly.
        sendfriendBean = (SendfriendBean) getIntent().getSerializableExtra("sb");
        GiftApp.getInstance().loadImageWithMode(this, sendfriendBean.getUpic(), avatarGiverFeedbackDialog, GiftApp.MODE_CIRCLE);
        nickGiverFeedbackDialog.setText(sendfriendBean.getUname());
    }

    /**
     * Overriding without calling super means back presses leave this activity open.
     */
    @Override
    public void onBackPressed() {
        //返回键不做任何操作
        return;
    }
}
