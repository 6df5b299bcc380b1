package com.hyphenate.easeui;

/**
 * Stand-in for the EaseUI kit's EaseConstant (the kit is not served): the chat-type values and
 * extra names the chat screen is started with, and the "@" message attribute.
 */
public class EaseConstant {

    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
}
