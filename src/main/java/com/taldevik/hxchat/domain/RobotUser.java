package com.taldevik.hxchat.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A robot account of the chat service, listed by RobotsActivity.
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username);
    }
}
