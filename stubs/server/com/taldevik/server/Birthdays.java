/*
 * Keeps birthday posts, their messages and gift records, and crowd-gifts with the hearts friends
 * gave them, in in-memory lists filled from the backend's JSON seed; the backend routes registered
 * in the constructor read and change these lists. Each post, message, record, crowd-gift, giver
 * and received gift pack that a route creates takes its id from the shared counter nextId, so the
 * first one gets 101. Days are kept as yyyy-MM-dd strings and compared as text with today. As a
 * result, a post whose birthday has passed reads as over, and an underway crowd-gift past its end
 * day turns failed when it is looked up or shown. Giving gifts moves quantities between gift-box
 * packs, while giving or returning hearts changes the members' love counts.
 */
package com.taldevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's birthday posts (庆生: posts, messages, gifts given to a post) and
 * crowd-gifts (筹礼: a member collects love hearts from friends towards a gift). Friends are
 * given by the app as a list of mobiles (its chat contacts). Love hearts are each member's own
 * (Members.Member love); gifts and their variants (gift details) are the shop's; the gifts a
 * member bought and keeps are the gift box's.
 */
public class Birthdays {

    /** A birthday post; the field names are the keys of the app's BrithdayPostBean. */
    static class Post {
        int cbid;
        int memberid;
        String birthdaytime;
        String createtime;
        String remark;
        int isopen;
        String picurl = "";
        String videourl = "";
        int isdelete;
    }

    /** A message on a post: commentid wrote it, memberid owns the post. */
    static class Comment {
        int id;
        int cbid;
        int memberid;
        int commentid;
        String mes;
        String createtime;
    }

    /** A gift given to a post (收礼记录). */
    static class Record {
        int id;
        int cbid;
        int fromid;
        String giftname;
        int quantity;
        String createtime;
    }

    /** A crowd-gift; type 0 underway, 1 succeeded, 2 failed (time ran out), 3 abandoned. */
    static class Funding {
        int clid;
        int memberid;
        int giftdetailid;
        String giname;
        String giftpic = "";
        double saleprice;
        int targetheart;
        int yetheart;
        String begintime;
        String endtime;
        String remark;
        int type;
        int isdelete;
    }

    /** Hearts one member gave to a crowd-gift. */
    static class Giver {
        int id;
        int clid;
        int friendid;
        int giveheart;
        String createtime;
    }

    static final int PAGE = 10;

    final Backend backend;
    final List<Post> posts = new ArrayList<Post>();
    final List<Comment> comments = new ArrayList<Comment>();
    final List<Record> records = new ArrayList<Record>();
    final List<Funding> fundings = new ArrayList<Funding>();
    final List<Giver> givers = new ArrayList<Giver>();
    int nextId = 100;

    Birthdays(Backend backend) {
        this.backend = backend;
        JsonObject seed = backend.seed.getAsJsonObject("birthdays");
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            Post p = Backend.GSON.fromJson(e, Post.class);
            // seeded birthdays lie some days from today, so the post stays current
            p.birthdaytime = day(e.getAsJsonObject().get("inDays").getAsInt()) + " 00:00:00";
            p.createtime = now();
            posts.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            Comment c = Backend.GSON.fromJson(e, Comment.class);
            c.createtime = now();
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("fundings")) {
            Funding f = Backend.GSON.fromJson(e, Funding.class);
            int began = e.getAsJsonObject().get("beganDaysAgo").getAsInt();
            Shop.Gift gift = backend.shop.giftOf(String.valueOf(f.giftdetailid));
            f.giname = gift.giftName;
            f.giftpic = gift.pic;
            f.saleprice = backend.shop.detail(String.valueOf(f.giftdetailid)).salePrice;
            f.begintime = day(-began);
            f.endtime = day(7 - began);
            fundings.add(f);
        }
        for (JsonElement e : seed.getAsJsonArray("givers")) {
            Giver g = Backend.GSON.fromJson(e, Giver.class);
            g.createtime = now();
            givers.add(g);
        }
        // each member's love hearts are seeded here
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("hearts").entrySet()) {
            backend.members.byId(e.getKey()).love = e.getValue().getAsInt();
        }

        // ---- birthday posts
        backend.on("/app/service/celebrateBirthday/queryAllCelebrateBirthday.do", call -> {
            List<Object> mine = new ArrayList<Object>();
            for (Post p : live()) {
                if (String.valueOf(p.memberid).equals(call.get("memberId"))) {
                    mine.add(view(p));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", page(mine, call.getInt("pageIndex")));
        });
        backend.on("/LWF.APP/service/celebrateBirthday/queryFriendCelebrateBirthday.do", call -> {
            List<String> mobiles = Arrays.asList(call.get("mobiles").split(","));
            List<Object> theirs = new ArrayList<Object>();
            for (Post p : live()) {
                if (mobiles.contains(backend.members.byId(String.valueOf(p.memberid)).mobile)) {
                    theirs.add(view(p));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", page(theirs, call.getInt("pageIndex")));
        });
        Backend.Route one = call -> {
            Post p = post(call.getInt("cbId"));
            return p == null ? Backend.reply("STATUS", "FAIL") : Backend.reply("STATUS", "SUCCESS", "baseList", view(p));
        };
        backend.on("/app/service/celebrateBirthday/queryCelebrateBirthday.do", one);
        backend.on("/GIFTAPP.APP/service/celebrateBirthday/queryCelebrateBirthday.do", one);
        backend.on("/app/service/celebrateBirthday/deleteCelebrateBirthday.do", call -> {
            Post p = post(call.getInt("cbId"));
            if (p == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            p.isdelete = 1;
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/HRTLWF.APP/service/celebrateBirthday/saveCelebrateBirthday.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            Date birthday = parse("yyyy-M-d", call.get("birthdaytime1"));
            if (m == null || birthday == null || call.get("remark").trim().isEmpty()
                    || !call.files.containsKey("pics") && !call.files.containsKey("videos")) {
                return Backend.reply("STATUS", "FAIL");
            }
            Post p = new Post();
            p.cbid = ++nextId;
            p.memberid = m.id;
            p.birthdaytime = new SimpleDateFormat("yyyy-MM-dd").format(birthday) + " 00:00:00";
            p.createtime = now();
            p.remark = call.get("remark");
            p.isopen = call.getInt("isopen");
            if (call.files.containsKey("pics")) {
                p.picurl = "http://www.gift.example/upload/birthday/" + p.cbid + ".jpg";
            }
            if (call.files.containsKey("videos")) {
                p.videourl = "http://www.gift.example/upload/birthday/" + p.cbid + ".mp4";
            }
            posts.add(p);
            return Backend.reply("STATUS", "SUCCESS");
        });

        // ---- messages on a post
        backend.on("/app/service/celebrateBirthday/selectCelebrateComment.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (Comment c : comments) {
                if (String.valueOf(c.cbid).equals(call.get("id"))) {
                    Members.Member writer = backend.members.byId(String.valueOf(c.commentid));
                    list.add(Backend.reply("id", c.id, "cbid", c.cbid, "memberid", c.memberid,
                            "commentid", c.commentid, "mes", c.mes, "createtime", c.createtime,
                            "mbrname", writer.mbrname, "pic", writer.pic, "mobile", writer.mobile));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        backend.on("/app/service/celebrateBirthday/saveCelebrateComment.do", call -> {
            Post p = post(call.getInt("cbid"));
            if (p == null || backend.members.byId(call.get("commentid")) == null || call.get("mes").trim().isEmpty()) {
                return Backend.reply("STATUS", "FAIL");
            }
            Comment c = new Comment();
            c.id = ++nextId;
            c.cbid = p.cbid;
            c.memberid = p.memberid;
            c.commentid = call.getInt("commentid");
            c.mes = call.get("mes");
            c.createtime = now();
            comments.add(c);
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/app/service/celebrateBirthday/deleteCelebrateComment.do", call -> {
            for (Comment c : comments) {
                if (c.id == call.getInt("ids")) {
                    comments.remove(c);
                    return Backend.reply("STATUS", "SUCCESS");
                }
            }
            return Backend.reply("STATUS", "FAIL");
        });

        // ---- gifts given to a post
        backend.on("/app/service/celebrateBirthday/queryCelebrateRecord.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (Record r : records) {
                if (r.cbid == call.getInt("cbId")) {
                    Members.Member from = backend.members.byId(String.valueOf(r.fromid));
                    list.add(Backend.reply("id", r.id, "pic", from.pic, "mbrname", from.mbrname,
                            "giftname", r.giftname, "quantity", r.quantity, "createtime", r.createtime));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        backend.on("/app/service/celebrateBirthday/deleteCelebrateRecord.do", call -> {
            for (Record r : records) {
                if (r.id == call.getInt("id")) {
                    records.remove(r);
                    return Backend.reply("STATUS", "SUCCESS");
                }
            }
            return Backend.reply("STATUS", "FAIL");
        });
        backend.on("/app/service/celebrateBirthday/deleteAllCelebrateRecord.do", call -> {
            List<Record> gone = new ArrayList<Record>();
            for (Record r : records) {
                if (r.cbid == call.getInt("cbId")) {
                    gone.add(r);
                }
            }
            records.removeAll(gone);
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/HRTLWF.APP/service/celebrateBirthday/queryShoppingGift.do", call -> {
            // the gifts the member bought and keeps in the gift box
            List<Object> list = new ArrayList<Object>();
            for (GiftBox.Pack b : backend.giftBox.held(call.getInt("memberId"), "0")) {
                list.add(Backend.reply("id", b.packId, "giftdetailId", b.giftDetailId, "giftname", b.giftName,
                        "pic", b.pic, "quantity", b.quantity, "toId", b.memberId));
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        backend.on("/HRTLWF.APP/service/celebrateBirthday/giveGift.do", call -> {
            // one of the giver's bought gifts goes to the post's owner, into their gift box
            Post p = post(call.getInt("cbId"));
            int quantity = call.getInt("quantity");
            for (GiftBox.Pack b : backend.giftBox.held(call.getInt("memberId"), "0")) {
                if (p != null && b.packId == call.getInt("id") && quantity > 0 && quantity <= b.quantity) {
                    b.quantity -= quantity;
                    GiftBox.Pack got = Backend.GSON.fromJson(Backend.GSON.toJson(b), GiftBox.Pack.class);
                    got.packId = ++nextId;
                    got.memberId = p.memberid;
                    got.status = "1";
                    got.fromId = b.memberId;
                    got.quantity = quantity;
                    got.createTime = now();
                    backend.giftBox.packs.add(got);
                    Record r = new Record();
                    r.id = ++nextId;
                    r.cbid = p.cbid;
                    r.fromid = b.memberId;
                    r.giftname = b.giftName;
                    r.quantity = quantity;
                    r.createtime = now();
                    records.add(r);
                    return Backend.reply("STATUS", "SUCCESS");
                }
            }
            return Backend.reply("STATUS", "FAIL");
        });
        // a virtual gift to the post (id): the giver's held gifts of the kind go first, love hearts at price
        // pay for the rest; the owner holds them as the circle's gifts (on no post, out of the weekly ranking)
        backend.on("/HRTLWF.APP/service/celebrateBirthday/giveVirtualGift.do", call -> {
            Post p = post(call.getInt("id"));
            Members.Member m = backend.members.byId(call.get("memberId"));
            int quantity = call.getInt("quantity");
            if (p == null || m == null || !backend.giftBox.payVirtual(m, call.getInt("vId"), quantity, Double.parseDouble(call.get("price")))) {
                return Backend.reply("STATUS", "FAIL");
            }
            Circles.Gift g = new Circles.Gift();
            g.from = m.id;
            g.to = p.memberid;
            g.vId = call.getInt("vId");
            g.quantity = quantity;
            g.price = Double.parseDouble(call.get("price"));
            backend.circles.gifts.add(g);
            Record r = new Record();
            r.id = ++nextId;
            r.cbid = p.cbid;
            r.fromid = m.id;
            r.giftname = call.get("name");
            r.quantity = quantity;
            r.createtime = now();
            records.add(r);
            return Backend.reply("STATUS", "SUCCESS");
        });

        // ---- crowd-gifts
        backend.on("/HRTLWF.APP/service/funding/checkFundingUnique.do", call -> {
            List<Object> underways = new ArrayList<Object>();
            List<Object> succeeds = new ArrayList<Object>();
            List<Object> defeateds = new ArrayList<Object>();
            List<Object> abandons = new ArrayList<Object>();
            for (Funding f : fundings) {
                if (String.valueOf(f.memberid).equals(call.get("memberId")) && f.isdelete == 0) {
                    if (expire(f).type == 2) {
                        // the app's MycouliBean reads failed crowd-gifts under their own keys
                        defeateds.add(Backend.reply("clId", f.clid, "giftName", f.giname, "giftPic", f.giftpic,
                                "beginTime", f.begintime, "endTime", f.endtime, "remark", f.remark, "type", f.type,
                                "yetHeart", f.yetheart));
                    } else {
                        (f.type == 0 ? underways : f.type == 1 ? succeeds : abandons).add(view(f));
                    }
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "underways", underways, "succeeds", succeeds,
                    "defeateds", defeateds, "abandons", abandons);
        });
        backend.on("/HRTLWF.APP/service/funding/savaClFunding.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            Shop.Gift gift = backend.shop.giftOf(call.get("giftdetailid"));
            if (m == null || gift == null || underway(m.id) != null) {
                return Backend.reply("STATUS", "FAIL");
            }
            Funding f = new Funding();
            f.clid = ++nextId;
            f.memberid = m.id;
            f.giftdetailid = call.getInt("giftdetailid");
            f.giname = gift.giftName;
            f.giftpic = gift.pic;
            f.saleprice = backend.shop.detail(call.get("giftdetailid")).salePrice;
            // the target is the gift's price in hearts, as the app sends it
            f.targetheart = (int) Math.ceil(Double.parseDouble(call.get("targetheart")));
            f.begintime = day(0);
            f.endtime = day(7);
            f.remark = call.get("remark");
            fundings.add(f);
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/HRTLWF.APP/service/funding/queryFriendFunding.do", call -> {
            List<String> mobiles = Arrays.asList(call.get("mobiles").split(","));
            List<Object> list = new ArrayList<Object>();
            for (Funding f : fundings) {
                if (f.isdelete == 0 && mobiles.contains(backend.members.byId(String.valueOf(f.memberid)).mobile)) {
                    list.add(view(f));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        backend.on("/HRTLWF.APP/service/funding/friendFundingDetail.do", call -> {
            Funding f = funding(call.getInt("clId"));
            if (f == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Object> list = new ArrayList<Object>();
            for (Giver g : givers) {
                if (g.clid == f.clid) {
                    Members.Member from = backend.members.byId(String.valueOf(g.friendid));
                    list.add(Backend.reply("id", g.id, "clid", g.clid, "friendid", g.friendid,
                            "giveheart", g.giveheart, "quantity", g.giveheart, "createtime", g.createtime,
                            "mbrname", from.mbrname, "pic", from.pic, "isdelete", 0));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "clMap", view(f), "baseList", list);
        });
        backend.on("/HRTLWF.APP/service/funding/giveHeartFriend.do", call -> {
            Funding f = funding(call.getInt("clId"));
            Members.Member giver = backend.members.byId(call.get("memberId"));
            int hearts = call.getInt("giveHeart");
            if (f == null || giver == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            if (f.type == 1) {
                return Backend.reply("STATUS", "SUCCESS", "flag", "2");
            }
            if (f.type != 0 && f.type != 2 || hearts <= 0 || hearts > giver.love) {
                return Backend.reply("STATUS", "SUCCESS", "flag", "0");
            }
            giver.love -= hearts;
            f.yetheart += hearts;
            if (f.yetheart >= f.targetheart) {
                f.type = 1;
            }
            Giver g = new Giver();
            g.id = ++nextId;
            g.clid = f.clid;
            g.friendid = giver.id;
            g.giveheart = hearts;
            g.createtime = now();
            givers.add(g);
            return Backend.reply("STATUS", "SUCCESS", "flag", "1");
        });
        backend.on("/HRTLWF.APP/service/funding/abandonedFunding.do", call -> {
            Funding f = funding(call.getInt("clId"));
            if (f == null || f.type == 1 || f.type == 3) {
                return Backend.reply("STATUS", "FAIL");
            }
            // the hearts given so far go back to their givers
            for (Giver g : givers) {
                if (g.clid == f.clid) {
                    backend.members.byId(String.valueOf(g.friendid)).love += g.giveheart;
                }
            }
            f.type = 3;
            return Backend.reply("STATUS", "SUCCESS");
        });

        // ---- love hearts (the member's love) and money as virtual items, the keys MemberByHeartBean reads
        backend.on("/HRTApp/web/heart/queryMemberByHeart.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            if (m == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", Arrays.asList(
                    virtual("love", m.love), virtual("balance", (int) m.balance))));
        });
        backend.on("/HRTApp/web/virtual/queryCodeByVid.do", call -> {
            if (!"love".equals(call.get("code")) && !"balance".equals(call.get("code"))) {
                return Backend.reply("STATUS", "FAIL");
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseEntity", virtual(call.get("code"), 0)));
        });
    }

    private static Object virtual(String code, int quantity) {
        boolean love = "love".equals(code);
        return Backend.reply("vId", love ? 1 : 2, "name", love ? "爱心" : "余额", "code", code, "pic", "",
                "price", "1", "quantity", quantity);
    }

    private List<Post> live() {
        List<Post> list = new ArrayList<Post>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).isdelete == 0) {
                list.add(posts.get(i));
            }
        }
        return list;
    }

    Post post(int cbid) {
        for (Post p : posts) {
            if (p.cbid == cbid && p.isdelete == 0) {
                return p;
            }
        }
        return null;
    }

    Funding funding(int clid) {
        for (Funding f : fundings) {
            if (f.clid == clid) {
                expire(f);
                return f;
            }
        }
        return null;
    }

    Funding underway(int memberid) {
        for (Funding f : fundings) {
            if (f.memberid == memberid && expire(f).type == 0) {
                return f;
            }
        }
        return null;
    }

    /** An underway crowd-gift whose end day has passed has failed. */
    private Funding expire(Funding f) {
        if (f.type == 0 && f.endtime.compareTo(day(0)) < 0) {
            f.type = 2;
        }
        return f;
    }

    /** What the app's beans read of a post: the post with its owner, gift count and state. */
    private Object view(Post p) {
        Members.Member m = backend.members.byId(String.valueOf(p.memberid));
        int sum = 0;
        for (Record r : records) {
            if (r.cbid == p.cbid) {
                sum += r.quantity;
            }
        }
        // a post is over (type 1) once its birthday has passed
        int type = p.birthdaytime.substring(0, 10).compareTo(day(0)) < 0 ? 1 : 0;
        return Backend.reply("cbid", p.cbid, "memberid", p.memberid, "mbrname", m.mbrname, "pic", m.pic,
                "mobile", m.mobile, "birthdaytime", p.birthdaytime, "birthdaytime1", p.birthdaytime.substring(0, 10),
                "createtime", p.createtime, "remark", p.remark, "isopen", p.isopen, "picurl", p.picurl,
                "videourl", p.videourl, "sum", sum, "type", type, "dayeggnum", 0, "isdelete", p.isdelete);
    }

    /** What the app's beans read of a crowd-gift: the crowd-gift with its owner. */
    private Object view(Funding f) {
        expire(f);
        Members.Member m = backend.members.byId(String.valueOf(f.memberid));
        return Backend.reply("clid", f.clid, "memberid", f.memberid, "mbrname", m.mbrname, "pic", m.pic,
                "mobile", m.mobile, "sex", m.sex, "giftdetailid", f.giftdetailid, "giname", f.giname,
                "giftpic", f.giftpic, "saleprice", f.saleprice, "targetheart", f.targetheart,
                "yetheart", f.yetheart, "begintime", f.begintime, "endtime", f.endtime, "remark", f.remark,
                "type", f.type, "isdelete", f.isdelete);
    }

    private static List<Object> page(List<Object> list, int pageIndex) {
        int from = Math.max(0, (pageIndex - 1) * PAGE);
        return new ArrayList<Object>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The day (yyyy-MM-dd) that many days from today. */
    private static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
