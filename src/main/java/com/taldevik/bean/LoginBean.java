/*
 * Exposes a public list of Loginlist entries, each pairing a Member with a STATUS string that can
 * only be read through getters.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 登陆的数据bean
 */

public class LoginBean {
    public List<Loginlist> loginlists;

    public static class Loginlist {
        Member member;
        String STATUS;

        public Member getMember() {
            return member;
        }

        public String getSTATUS() {
            return STATUS;
        }
    }
}
