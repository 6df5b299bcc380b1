package com.taldevik.hxchat.ui;

import com.taldevik.hxchat.DemoHelper;

/**
 * Video call screen: like VoiceCallActivity, it shows who calls or is called and hangs up (a
 * call needs a device's camera and the chat service's call channel).
 */
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    protected String getCallText() {
        return "视频";
    }

    @Override
    protected void setCalling(boolean calling) {
        DemoHelper.getInstance().isVideoCalling = calling;
    }
}
