package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMContact;

/**
 * Stand-in for the EaseUI kit's EaseUser (the kit is not served), in the app's customised form:
 * a chat contact (username — the phone number — and nick) with avatar url and the initial letter
 * the contact list is grouped by, plus the shop's memberId and mobile.
 */
public class EaseUser extends EMContact {

    protected String initialLetter;
    protected String avatar;
    protected int memberId;
    protected String mobile;

    public EaseUser(String username) {
        super(username);
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int hashCode() {
        return 17 * getUsername().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof EaseUser)) {
            return false;
        }
        return getUsername().equals(((EaseUser) o).getUsername());
    }

    @Override
    public String toString() {
        return nick == null ? username : nick;
    }
}
