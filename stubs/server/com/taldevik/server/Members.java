package com.taldevik.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's members: accounts, login, SMS codes (made, kept and printed as
 * "[sms] mobile code" in place of the SMS gateway), login and payment passwords. Other areas find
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
        public int love;
        public int eggnum; // bird eggs in the account, seeded and kept by the circles area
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

    /** An SMS code sent (smsId is its place in the list plus one). */
    public static class Sms {
        public String mobile;
        public String code;
        long time;
    }

    final List<Member> list = new ArrayList<Member>();
    /** Every SMS code sent in this run, in order; the stand-in for the SMS gateway. */
    public final List<Sms> sms = new CopyOnWriteArrayList<Sms>();
    private final Random random = new Random();

    Members(Backend backend) {
        for (JsonElement e : backend.seed.getAsJsonArray("members")) {
            list.add(Backend.GSON.fromJson(e, Member.class));
        }
        // STATUS "0" with the member under LOGIN, "-1" no such mobile, "-2" a wrong password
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
        // FLAG "SUCCESS" when a member has this mobile, "FAIL" when none has
        backend.on("/HRTApp/web/checkUname.do", call -> Backend.reply("STATUS", "SUCCESS",
                "FLAG", byMobile(call.get("uname")) != null ? "SUCCESS" : "FAIL"));
        // FLAG "FAIL" when the mobile is registered already, "SUCCESS" when it is free
        backend.on("/HRTLWF.APP/service/member/validateMobile.do", call -> Backend.reply("STATUS", "SUCCESS",
                "FLAG", byMobile(call.get("mobile")) != null ? "FAIL" : "SUCCESS"));
        // makes a 6-digit code, keeps it and prints it; FLAG "FAIL" past five codes an hour to one mobile
        backend.on("/HRTLWF.APP/service/smsend/sendMsg.do", call -> {
            String mobile = call.get("mobile");
            long now = System.currentTimeMillis();
            int lastHour = 0;
            for (Sms s : sms) {
                if (s.mobile.equals(mobile) && now - s.time < 3600 * 1000) {
                    lastHour++;
                }
            }
            if (lastHour >= 5) {
                return Backend.reply("STATUS", "SUCCESS", "FLAG", "FAIL");
            }
            Sms s = new Sms();
            s.mobile = mobile;
            s.code = String.format("%06d", random.nextInt(1000000));
            s.time = now;
            sms.add(s);
            System.out.println("[sms] " + mobile + " " + s.code);
            return Backend.reply("STATUS", "SUCCESS", "FLAG", "SUCCESS", "smsId", String.valueOf(sms.size()));
        });
        // checks an SMS code for a mobile; FLAG "SUCCESS" or "FAIL"
        backend.on("/HRTApp/web/memberTemp/putMobile.do", call -> Backend.reply("STATUS", "SUCCESS",
                "FLAG", codeFits(call.get("smsId"), call.get("code"), call.get("mobile")) ? "SUCCESS" : "FAIL"));
        // STATUS "SUCCESS"; flag "SUCCESS" with the new member stored, "FAIL" for a wrong code or a taken mobile
        backend.on("/HRTLWF.APP/service/member/memRegister.do", call -> {
            String mobile = call.get("mobile");
            if (!codeFits(call.get("smsId"), call.get("code"), mobile) || byMobile(mobile) != null) {
                return Backend.reply("STATUS", "SUCCESS", "flag", "FAIL");
            }
            Member m = new Member();
            m.id = list.get(list.size() - 1).id + 1;
            m.mobile = mobile;
            m.password = call.get("password");
            m.mbrname = mobile;
            list.add(m);
            return Backend.reply("STATUS", "SUCCESS", "flag", "SUCCESS");
        });
        // a new login password by SMS code: STATUS "0" done, "-1" wrong code, "1" no such member
        backend.on("/HRTLWF.APP/service/member/changePassword.do", call -> {
            Member m = byId(call.get("memberId"));
            if (m == null) {
                return Backend.reply("STATUS", "1");
            }
            if (!codeFits(call.get("smsId"), call.get("code"), m.mobile)) {
                return Backend.reply("STATUS", "-1");
            }
            m.password = call.get("password");
            return Backend.reply("STATUS", "0");
        });
        // whether the member has a payment password: FlAG "SUCCESS" with status "true"/"false"
        // (and STATUS "yes"/"no", which the withdraw and area pay screens read)
        backend.on("/HRTLWF.APP/service/member/findPeyPWById.do", call -> {
            Member m = byId(call.get("memberid"));
            if (m == null) {
                return Backend.reply("FlAG", "FAIL");
            }
            boolean set = !m.payPassword.isEmpty();
            return Backend.reply("FlAG", "SUCCESS", "status", String.valueOf(set), "STATUS", set ? "yes" : "no");
        });
        // sets (or resets) the payment password: RESULT "1" done, "0" not
        backend.on("/HRTLWF.APP/service/member/createSecondPass.do", call -> {
            Member m = byId(call.get("memberid"));
            if (m == null || call.get("password").isEmpty()) {
                return Backend.reply("RESULT", "0");
            }
            m.payPassword = call.get("password");
            return Backend.reply("RESULT", "1");
        });
        // the app sends the payment password's MD5: FlAG "SUCCESS" when it fits, else "FAIL"
        backend.on("/HRTLWF.APP/service/member/checkingSecondPass.do", call -> {
            Member m = byId(call.get("memberid"));
            boolean fits = m != null && !m.payPassword.isEmpty() && md5(m.payPassword).equals(call.get("password"));
            return Backend.reply("FlAG", fits ? "SUCCESS" : "FAIL");
        });
    }

    /** Whether the code sent as smsId is this code, sent to this mobile. */
    private boolean codeFits(String smsId, String code, String mobile) {
        int i;
        try {
            i = Integer.parseInt(smsId) - 1;
        } catch (NumberFormatException e) {
            return false;
        }
        return i >= 0 && i < sms.size() && sms.get(i).code.equals(code) && sms.get(i).mobile.equals(mobile);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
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
