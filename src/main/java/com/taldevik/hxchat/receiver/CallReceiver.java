/*
 * Turns the chat SDK's incoming-call broadcast into a call screen when a user is logged in. A
 * "video" type starts VideoCallActivity and any other type starts VoiceCallActivity. The caller is
 * passed as "username" and isComingCall is set to true.
 */
package com.taldevik.hxchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.ui.VideoCallActivity;
import com.taldevik.hxchat.ui.VoiceCallActivity;

/**
 * Receives the chat SDK's incoming-call broadcast (extras "from" and "type": "video" or
 * "voice") and opens the matching call screen.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calls that arrive while logged out are dropped without opening any screen.
        if (!DemoHelper.getInstance().isLoggedIn()) {
            return;
        }
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        if ("video".equals(type)) {
            // FLAG_ACTIVITY_NEW_TASK is needed because this is a receiver's context, not an
            // activity's.
            context.startActivity(new Intent(context, VideoCallActivity.class)
                    .putExtra("username", from)
                    .putExtra("isComingCall", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // Any type other than "video", including a missing one, is treated as a voice call.
            context.startActivity(new Intent(context, VoiceCallActivity.class)
                    .putExtra("username", from)
                    .putExtra("isComingCall", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        EMLog.d("CallReceiver", "app received a incoming call");
    }
}
