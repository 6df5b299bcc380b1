package com.taldevik.hxchat.bean;

/**
 * 一条好友申请记录 (kept in SharedPreferencesUtil lists); two records for the same mobile are the
 * same request.
 */
public class ApplyMessageBean {
    private String mobile;
    private String nick;
    private int state;
    private int type;
    private String time;

    public ApplyMessageBean(String mobile, String nick, int state, int type, String time) {
        this.mobile = mobile;
        this.nick = nick;
        this.state = state;
        this.type = type;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApplyMessageBean && mobile != null && mobile.equals(((ApplyMessageBean) o).mobile);
    }

    @Override
    public int hashCode() {
        return mobile == null ? 0 : mobile.hashCode();
    }
}
