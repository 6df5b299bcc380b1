package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMCmdMessageBody (the SDK is not served): the action of
 * a command message. Command messages are delivered to onCmdMessageReceived and not stored.
 */
public class EMCmdMessageBody extends EMMessageBody {

    private String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
