package com.taldevik.server;

/**
 * The backend stand-in's profiles: a member edits the nickname, sex and birthday
 * (member/updateSelective.do) and uploads an avatar picture (member/updatePic.do).
 */
public class Profiles {

    /** Pictures uploaded so far; numbers each new picture's address. */
    private int uploads;

    public Profiles(final Backend backend) {
        // STATUS "1" with the member under LOGIN; "-2" a nickname with other than letters, digits,
        // Chinese or "_" (at most 8); "-3" a nickname another member has.
        backend.on("/HRTLWF.APP/service/member/updateSelective.do", call -> {
            Members.Member m = backend.members.byId(call.get("id"));
            if (m == null) {
                return Backend.reply("STATUS", "-1");
            }
            String name = call.get("mbrname");
            if (!name.matches("[\\u4e00-\\u9fa5_a-zA-Z0-9]{1,8}")) {
                return Backend.reply("STATUS", "-2");
            }
            for (Members.Member other : backend.members.list) {
                if (other != m && name.equals(other.mbrname)) {
                    return Backend.reply("STATUS", "-3");
                }
            }
            m.mbrname = name;
            if (!call.get("sex").isEmpty()) {
                m.sex = call.getInt("sex");
            }
            if (!call.get("born").isEmpty()) {
                m.born = call.get("born");
            }
            return Backend.reply("STATUS", "1", "LOGIN", new Members.LoginView(m));
        });
        // Multipart: "id" and the picture file "pics"; STATUS "成功" with the picture's address.
        backend.on("/app/service/member/updatePic.do", call -> {
            Members.Member m = backend.members.byId(call.get("id"));
            byte[] picture = call.files.get("pics");
            if (m == null || picture == null || picture.length == 0) {
                return Backend.reply("STATUS", "失败");
            }
            m.pic = "http://www.app-server.example/upload/avatar_" + m.id + "_" + (++uploads) + ".jpg";
            return Backend.reply("STATUS", "成功", "PIC", m.pic);
        });
    }
}
