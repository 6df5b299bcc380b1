package com.taldevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's bartering (以物换物): barter posts of members (flag 0 personal, 1 company)
 * under the categories (comtype) of the seed, filtered by category, region and age; and exchange
 * requests, where a member offers one of his posts for another member's post. Pictures arrive as
 * multipart parts "video" (one address kept per uploaded file).
 * A poster's page also shows his company authentications, seeded or sent from 企业认证 (licence
 * picture and company name), certified at once.
 */
public class Barters {

    /** A barter post; the field names are the keys of the app's BarteringBean.ListBean. */
    static class Post {
        int id;
        int memberid;
        int flag;
        int comtype;
        String title;
        String content;
        String address = "";
        String contacts = "";
        String phone = "";
        String companyname = "";
        String companyadd = "";
        String pic = "";
        String createtime;
        List<String> pics = new ArrayList<String>();
        int isdelete;
    }

    /** An exchange request: cmemberid offers his post cid for zmemberid's post zid. */
    static class Request {
        int id;
        int flag;
        int zid;
        int zmemberid;
        int cid;
        int cmemberid;
        String createtime;
    }

    /** A category; the field names are the keys of BarteringLabelBean.ComTypesBean. */
    static class ComType {
        int typeid;
        String name;
        String ywcode;
    }

    /** A member's company authentication; the field names are the keys of BarteringUserBean's baseList. */
    static class Authentication {
        int id;
        int memberId;
        String companyName;
        int status;
    }

    /** The age of the newest post kept by the filter "time" 1, 2 and 3, in days. */
    static final int[] DAYS = {0, 1, 7, 30};

    final Backend backend;
    final List<Post> posts = new ArrayList<Post>();
    final List<ComType> comTypes = new ArrayList<ComType>();
    final List<Request> requests = new ArrayList<Request>();
    final List<Authentication> authentications = new ArrayList<Authentication>();
    int nextId = 100;

    Barters(Backend backend) {
        this.backend = backend;
        JsonObject seed = backend.seed.getAsJsonObject("barters");
        for (JsonElement e : seed.getAsJsonArray("comTypes")) {
            comTypes.add(Backend.GSON.fromJson(e, ComType.class));
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            Post p = Backend.GSON.fromJson(e, Post.class);
            // seeded posts lie some days back, so the age filter has something to tell apart
            p.createtime = time(new Date(System.currentTimeMillis()
                    - e.getAsJsonObject().get("daysAgo").getAsLong() * 86400000L));
            Members.Member m = backend.members.byId(String.valueOf(p.memberid));
            p.contacts = m.mbrname;
            p.phone = m.mobile;
            posts.add(p);
        }

        for (JsonElement e : seed.getAsJsonArray("authentications")) {
            authentications.add(Backend.GSON.fromJson(e, Authentication.class));
        }

        backend.on("/HRTLWF.APP/web/bartering/queryComTypeList.do", call ->
                Backend.reply("STATUS", "SUCCESS", "comTypes", comTypes));
        backend.on("/HRTLWF.APP/web/bartering/queryBarteringList.do", call -> {
            long since = call.get("time").isEmpty() ? 0
                    : System.currentTimeMillis() - DAYS[call.getInt("time")] * 86400000L;
            List<Object> list = new ArrayList<Object>();
            for (Post p : live()) {
                if (String.valueOf(p.flag).equals(call.get("flag"))
                        && (call.get("comtype").isEmpty() || String.valueOf(p.comtype).equals(call.get("comtype")))
                        && p.address.contains(call.get("address"))
                        && created(p) >= since) {
                    list.add(view(p));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "list", list);
        });
        backend.on("/api/web/bartering/saveBartering.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            if (m == null || call.get("title").trim().isEmpty() || call.getInt("comtype") <= 0) {
                return Backend.reply("STATUS", "FAIL");
            }
            Post p = new Post();
            p.id = ++nextId;
            p.memberid = m.id;
            p.createtime = time(new Date());
            write(p, call);
            posts.add(p);
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/HRTLWF.APP/web/bartering/queryBarteringDetails.do", call -> {
            Post p = post(call.getInt("id"));
            if (p == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            return Backend.reply("STATUS", "SUCCESS", "id", p.id, "title", p.title, "content", p.content,
                    "contacts", p.contacts, "phone", p.phone, "mobile", backend.members.byId(String.valueOf(p.memberid)).mobile,
                    "address", p.address, "comtype", p.comtype, "companyname", p.companyname,
                    "companyadd", p.companyadd, "pic", p.pic, "files", files(p));
        });
        backend.on("/HRTLWF.APP/web/bartering/updateBartering.do", call -> {
            Post p = post(call.getInt("id"));
            if (p == null || p.memberid != call.getInt("memberid") || call.get("title").trim().isEmpty()) {
                return Backend.reply("STATUS", "FAIL");
            }
            // "strings" lists the pictures kept (comma-ended); new ones come as files
            p.pics.clear();
            for (String kept : call.get("strings").split(",")) {
                if (!kept.isEmpty()) {
                    p.pics.add(kept);
                }
            }
            write(p, call);
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/HRTLWF.APP/web/bartering/deleteBartering.do", call -> {
            Post p = post(call.getInt("ids"));
            if (p == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            p.isdelete = 1;
            return Backend.reply("STATUS", "SUCCESS");
        });

        // a poster's page: name, picture and company authentications (status 1 certified)
        backend.on("/HRTApp/web/authentication/queryMemberInfo.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            if (m == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Authentication> list = new ArrayList<Authentication>();
            for (Authentication a : authentications) {
                if (a.memberId == m.id) {
                    list.add(a);
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap",
                    Backend.reply("mbrName", m.mbrname, "pic", m.pic, "baseList", list));
        });

        // 企业认证: multipart memberId, companyName and the licence picture "video"
        backend.on("/HRTApp/web/authentication/checkAuthentication.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            if (m == null || call.get("companyName").isEmpty() || !call.files.containsKey("video")) {
                return Backend.reply("STATUS", "FAIL");
            }
            Authentication a = new Authentication();
            a.id = ++nextId;
            a.memberId = m.id;
            a.companyName = call.get("companyName");
            a.status = 1;
            authentications.add(a);
            return Backend.reply("STATUS", "SUCCESS");
        });

        // ---- exchange requests
        backend.on("/HRTLWF.APP/web/bartering/saveBarteringMsg.do", call -> {
            Post z = post(call.getInt("zid"));
            Post c = post(call.getInt("cid"));
            if (z == null || c == null || c.memberid != call.getInt("cmemberid") || z.memberid == c.memberid) {
                return Backend.reply("STATUS", "FAIL");
            }
            Request r = new Request();
            r.id = ++nextId;
            r.flag = call.getInt("flag");
            r.zid = z.id;
            r.zmemberid = z.memberid;
            r.cid = c.id;
            r.cmemberid = c.memberid;
            r.createtime = time(new Date());
            requests.add(r);
            return Backend.reply("STATUS", "SUCCESS");
        });
        // a member's own posts (memberid) and the requests that arrived on them (memberId)
        backend.on("/HRTLWF.APP/web/bartering/queryBartering.do", call -> {
            String member = call.get("memberid").isEmpty() ? call.get("memberId") : call.get("memberid");
            List<Object> perlist = new ArrayList<Object>();
            List<Object> buslist = new ArrayList<Object>();
            for (Post p : live()) {
                if (String.valueOf(p.memberid).equals(member)) {
                    (p.flag == 0 ? perlist : buslist).add(Backend.reply("id", p.id, "ywId", String.valueOf(p.id),
                            "title", p.title, "hrtpic", p.pics.isEmpty() ? "" : p.pics.get(0)));
                }
            }
            List<Object> baseList = new ArrayList<Object>();
            for (int i = requests.size() - 1; i >= 0; i--) {
                Request r = requests.get(i);
                Post z = post(r.zid);
                Post c = post(r.cid);
                if (String.valueOf(r.zmemberid).equals(member) && z != null && c != null) {
                    Members.Member cm = backend.members.byId(String.valueOf(c.memberid));
                    baseList.add(Backend.reply("zTitle", z.title, "cTitle", c.title, "cmbrName", cm.mbrname,
                            "cpic", cm.pic, "contacts", c.contacts, "phone", c.phone, "address", c.address,
                            "typeStr", typeName(c.comtype), "createTime", r.createtime,
                            "zfiles", files(z).isEmpty() ? null : files(z).get(0), "cfiles", files(c)));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "perlist", perlist, "buslist", buslist,
                    "jsonMap", Backend.reply("baseList", baseList));
        });
        // 我的约换: the posts my post id was offered for; 约换我的: the posts offered for my post id
        backend.on("/HRTLWF.APP/web/bartering/queryRuquest.do", call -> offers(call.getInt("id"), false));
        backend.on("/HRTLWF.APP/web/bartering/queryOtherRuquest.do", call -> offers(call.getInt("id"), true));
    }

    Object offers(int id, boolean offeredForIt) {
        List<Object> list = new ArrayList<Object>();
        for (Request r : requests) {
            Post other = post(offeredForIt ? r.cid : r.zid);
            if ((offeredForIt ? r.zid : r.cid) == id && other != null) {
                list.add(Backend.reply("title", other.title, "pic", other.pics.isEmpty() ? "" : other.pics.get(0)));
            }
        }
        return Backend.reply("STATUS", "SUCCESS", "list", list);
    }

    /** Fills a post from a publish or edit form. */
    void write(Post p, Backend.Call call) {
        p.flag = call.getInt("flag");
        p.comtype = call.getInt("comtype");
        p.title = call.get("title");
        p.content = call.get("content");
        p.address = call.get("address");
        p.contacts = call.get("contacts");
        p.phone = call.get("phone");
        p.companyname = call.get("companyname");
        p.companyadd = call.get("companyadd");
        if (call.fileLists.containsKey("video")) {
            for (byte[] file : call.fileLists.get("video")) {
                p.pics.add("http://www.gift.example/upload/barter/" + p.id + "-" + (p.pics.size() + 1) + ".jpg");
            }
        }
        if (call.files.containsKey("pickey")) {
            p.pic = "http://www.gift.example/upload/barter/" + p.id + "-licence.jpg";
        }
    }

    /** Live posts, newest first. */
    List<Post> live() {
        List<Post> list = new ArrayList<Post>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).isdelete == 0) {
                list.add(posts.get(i));
            }
        }
        return list;
    }

    Post post(int id) {
        for (Post p : live()) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    List<Object> files(Post p) {
        List<Object> files = new ArrayList<Object>();
        for (int i = 0; i < p.pics.size(); i++) {
            files.add(Backend.reply("fileId", i + 1, "cxtPic", p.pics.get(i), "pressPic", p.pics.get(i),
                    "ywId", String.valueOf(p.id)));
        }
        return files;
    }

    /** A post as the app reads it, with its poster and its category's name. */
    Object view(Post p) {
        Members.Member m = backend.members.byId(String.valueOf(p.memberid));
        return Backend.reply("id", p.id, "memberid", p.memberid, "flag", p.flag, "comtype", p.comtype,
                "typename", typeName(p.comtype), "title", p.title, "content", p.content, "address", p.address,
                "createtime", p.createtime, "ywId", String.valueOf(p.id), "mbrname", m.mbrname,
                "memberpic", m.pic, "mobile", m.mobile, "companyname", p.companyname, "companyadd", p.companyadd,
                "files", files(p));
    }

    String typeName(int typeid) {
        for (ComType t : comTypes) {
            if (t.typeid == typeid) {
                return t.name;
            }
        }
        return "";
    }

    static long created(Post p) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.createtime).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
