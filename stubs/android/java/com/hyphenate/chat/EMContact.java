package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMContact (the SDK is not served): an account name with
 * its nickname.
 */
public class EMContact {

    protected String username;
    protected String nick;

    protected EMContact() {
    }

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNickname() {
        return nick;
    }

    public void setNickname(String nick) {
        this.nick = nick;
    }

    @Override
    public String toString() {
        return username;
    }
}
