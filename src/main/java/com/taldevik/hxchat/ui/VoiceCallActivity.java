/*
 * Fills the call screen from the intent's extras and the contact list. It marks a call as running
 * in DemoHelper for the activity's lifetime, calling setCalling(true) in onCreate and
 * setCalling(false) in onDestroy. A subclass changes the label and which flag is set by overriding
 * getCallText and setCalling, as VideoCallActivity does.
 */
package com.taldevik.hxchat.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;

/**
 * Voice call screen. A call needs a device's microphone and the chat service's call channel,
 * so this screen only shows who calls or is called (extras "username", "isComingCall") and
 * hangs up.
 */
public class VoiceCallActivity extends AppCompatActivity {

    protected String username;
    protected boolean isComingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_call);
        username = getIntent().getStringExtra("username");
        // A missing "isComingCall" extra counts as an outgoing call.
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        setCalling(true);

        ImageView ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        TextView tvNick = (TextView) findViewById(R.id.tv_nick);
        TextView tvState = (TextView) findViewById(R.id.tv_call_state);
        Button btnHangup = (Button) findViewById(R.id.btn_hangup_call);

        EaseUser user = DemoHelper.getInstance().getContactList().get(username);
        // The nickname and avatar are used only when the contact entry exists and has a nickname.
        // Otherwise the raw username is shown and no avatar is loaded.
        if (user != null && user.getNickname() != null) {
            tvNick.setText(user.getNickname());
            GiftApp.getInstance().loadImageWithMode(this, user.getAvatar(), ivAvatar, GiftApp.MODE_CIRCLE);
        } else {
            tvNick.setText(username);
        }
        // For an incoming call the label comes first, giving for example "语音来电（本机无法接通）". The
        // outgoing text is fixed and does not use getCallText.
        tvState.setText(isComingCall ? getCallText() + "来电（本机无法接通）" : "正在呼叫…（本机无法接通）");

        btnHangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from endCall is printed and ignored, so the screen closes either
                // way, and onDestroy then clears the calling flag.
                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    protected String getCallText() {
        return "语音";
    }

    protected void setCalling(boolean calling) {
        DemoHelper.getInstance().isVoiceCalling = calling;
    }

    @Override
    protected void onDestroy() {
        setCalling(false);
        super.onDestroy();
    }
}
