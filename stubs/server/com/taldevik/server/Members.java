package com.taldevik.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's members: accounts, login and the member's own data. Other areas find
 * members here by id or mobile.
 */
public class Members {

    /** One member; the field names are the keys of the app's UserBean.LOGIN. */
    public static class Member {
        public int id;
        public String mobile;
        public String password;
        /** 支付密码, "" while not set. */
        public String payPassword = "";
        public String mbrname;
        public String pic = "";
        public String born = "";
        public int sex;
        public int iscash;
        public int isign;
        public int credit;
        public double balance;
    }

    /** What the app's UserBean reads under "LOGIN". */
    static class LoginView {
        int id;
        String mbrname;
        String pic;
        String mobile;
        String born;
        int sex;
        int iscash;
        int isign;
        int credit;

        LoginView(Member m) {
            id = m.id;
            mbrname = m.mbrname;
            pic = m.pic;
            mobile = m.mobile;
            born = m.born;
            sex = m.sex;
            iscash = m.iscash;
            isign = m.isign;
            credit = m.credit;
        }
    }

    final List<Member> list = new ArrayList<Member>();

    Members(Backend backend) {
        for (JsonElement e : backend.seed.getAsJsonArray("members")) {
            list.add(Backend.GSON.fromJson(e, Member.class));
        }
        backend.on("/HRTLWF.APP/service/member/login.do", call -> {
            Member m = byMobile(call.get("mobile"));
            if (m == null) {
                return Backend.reply("STATUS", "-1");
            }
            if (!m.password.equals(call.get("password"))) {
                return Backend.reply("STATUS", "-2");
            }
            return Backend.reply("STATUS", "0", "LOGIN", new LoginView(m));
        });
    }

    public Member byId(String id) {
        for (Member m : list) {
            if (String.valueOf(m.id).equals(id)) {
                return m;
            }
        }
        return null;
    }

    public Member byMobile(String mobile) {
        for (Member m : list) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }
}
