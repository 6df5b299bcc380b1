package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMCallManager (the SDK is not served). A call needs a
 * device (camera, microphone) and the vendor's media servers: no call is ever set up, so no
 * incoming-call broadcast is sent and ending a call has nothing to end.
 */
public class EMCallManager {

    private EMCallOptions callOptions = new EMCallOptions();

    EMCallManager() {
    }

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    public String getIncomingCallBroadcastAction() {
        return EMClient.getInstance().getContext().getPackageName() + ".em_internal.call.invite";
    }

    public void endCall() {
    }
}
