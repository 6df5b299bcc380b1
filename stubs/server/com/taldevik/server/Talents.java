/*
 * Keeps an in-memory talent show seeded from the "talents" object of backend.seed: talents with
 * their likes, comments and gift records, the categories, and follow pairs added to
 * backend.circles.follows. The constructor registers routes on backend that read and change these
 * lists and answer with Backend.reply maps. Giving a gift first uses the giver's held count under
 * "memberId:vId", charges love for the rest at the kind's price rounded up, and adds the whole
 * quantity to the owner's held count. New comment and gift ids continue from the highest seeded
 * id, and a new talent takes the highest talent id plus one. Feeds show ten talents a page,
 * starting from the end of their list.
 */
package com.taldevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's talent show: members' short videos with a title and a category, their
 * likes, comments and replies, and the virtual gifts given to them. Follows are the friend circle's
 * (Circles.follows), the gift kinds its virtual gifts (Circles.virtualGifts); a member's talent
 * gifts are held (given to the member's talents, less those given on) and given on before love
 * hearts pay for more (at the kind's price).
 */
public class Talents {

    /** A talent; "isopen" 0 shows its gift records to everyone, 1 to the owner only. */
    public static class Talent {
        public int id;
        public int memberid;
        public int ctid;
        public String title;
        public String video;
        public String videopic;
        public int isopen;
        public String createtime;
        /** Liker id to time, in order of liking. */
        public Map<Integer, String> praises = new LinkedHashMap<Integer, String>();
        public List<Comment> comments = new ArrayList<Comment>();
        public List<Gift> gifts = new ArrayList<Gift>();
    }

    /** A gift record: memberid gave quantity gifts of kind vid. */
    public static class Gift {
        public int id;
        public int memberid;
        public int vid;
        public String giftname;
        public int quantity;
        public String createtime;
    }

    /** A comment on a talent, or (rootId != id) a reply under the comment rootId to criticisedid. */
    public static class Comment {
        public int id;
        public int rootId;
        public int commentid;
        public int criticisedid;
        public String mes;
        public String createtime;
    }

    public final List<Talent> talents = new ArrayList<Talent>();
    /** The categories: id and name. */
    private final List<Object> categories = new ArrayList<Object>();
    /** Talent gifts each member holds: "memberId:vId" to count. */
    private final Map<String, Integer> held = new HashMap<String, Integer>();
    /** The uploaded files of published talents, by their address. */
    public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Backend backend;
    private int lastComment;
    private int lastGift;

    public Talents(final Backend backend) {
        this.backend = backend;
        for (JsonElement e : backend.seed.getAsJsonObject("talents").getAsJsonArray("talents")) {
            talents.add(Backend.GSON.fromJson(e, Talent.class));
        }
        for (JsonElement e : backend.seed.getAsJsonObject("talents").getAsJsonArray("categories")) {
            categories.add(Backend.GSON.fromJson(e, Map.class));
        }
        for (Talent t : talents) {
            for (Comment c : t.comments) {
                lastComment = Math.max(lastComment, c.id);
            }
            for (Gift g : t.gifts) {
                lastGift = Math.max(lastGift, g.id);
                held.put(t.memberid + ":" + g.vid, held(t.memberid, g.vid) + g.quantity);
            }
        }
        // plain follows so that fans and the ranking have rows ("a:b": a follows b)
        for (JsonElement e : backend.seed.getAsJsonObject("talents").getAsJsonArray("follows")) {
            backend.circles.follows.add(e.getAsString());
        }

        backend.on("/service/talent/queryAllTalent.do", call -> page(talents, call.getInt("pageIndex")));
        // the talents of the members I follow
        backend.on("/talent-app/service/talent/queryAttTalent.do", call -> {
            List<Talent> list = new ArrayList<Talent>();
            for (Talent t : talents) {
                if (backend.circles.follows.contains(call.get("memberId") + ":" + t.memberid)) {
                    list.add(t);
                }
            }
            return page(list, call.getInt("pageIndex"));
        });
        Backend.Route types = call -> Backend.reply("STATUS", "SUCCESS", "baseList", categories);
        backend.on("/talent-app/service/talent/quaryAllTalentType.do", types);
        backend.on("/app/service/talent/quaryAllTalentType.do", types);
        backend.on("/service/talent/queryTalentByType.do", call -> {
            List<Talent> list = new ArrayList<Talent>();
            for (Talent t : talents) {
                if (t.ctid == call.getInt("ctId")) {
                    list.add(t);
                }
            }
            return page(list, call.getInt("pageIndex"));
        });
        backend.on("/SERVICE.APP/service/talent/queryTalentDetail.do", call -> {
            Talent t = talent(call.get("ywId"));
            if (t == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            Map<String, Object> detail = row(t);
            Members.Member m = member(t.memberid);
            detail.put("id", t.id);
            detail.put("ctid", t.ctid);
            detail.put("memberid", t.memberid);
            detail.put("video", t.video);
            detail.put("isopen", t.isopen);
            detail.put("mobilenum", m.mobile);
            detail.put("praisenum", t.praises.size());
            detail.put("commenircletnum", t.comments.size());
            detail.put("giftnum", giftNum(t));
            detail.put("flag", t.praises.containsKey(call.getInt("memberId")) ? "YES" : "NO");
            detail.put("attflag", backend.circles.follows.contains(call.get("memberId") + ":" + t.memberid) ? "YES" : "NO");
            return Backend.reply("STATUS", "SUCCESS", "baseList", detail);
        });
        // likes or takes the like back; flag true when now liked
        backend.on("/SERVICE.APP/service/talent/checkClickPraise.do", call -> {
            Talent t = talent(call.get("ywid"));
            int id = call.getInt("memberid");
            boolean liked = t.praises.remove(id) == null;
            if (liked) {
                t.praises.put(id, now());
            }
            return Backend.reply("STATUS", "SUCCESS", "flag", liked);
        });
        backend.on("/service/talent/queryAllTalentPraise.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (Map.Entry<Integer, String> p : talent(call.get("ywid")).praises.entrySet()) {
                Members.Member m = member(p.getKey());
                list.add(Backend.reply("mbrname", m.mbrname, "pic", m.pic, "createtime", p.getValue()));
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        backend.on("/service/talent/quaryTalentAllComment.do", call -> {
            Talent t = talent(call.get("ywId"));
            List<Object> roots = new ArrayList<Object>();
            for (Comment c : t.comments) {
                if (c.rootId != c.id) {
                    continue;
                }
                List<Object> replies = new ArrayList<Object>();
                for (Comment r : t.comments) {
                    if (r.rootId == c.id && r.id != c.id) {
                        Members.Member from = member(r.commentid);
                        replies.add(Backend.reply("sonId", r.id, "sonMes", r.mes, "sonCreateTime", r.createtime,
                                "commemberId", from.id, "commbrName", from.mbrname, "comPic", from.pic,
                                "crimemberId", r.criticisedid, "crimbrName", member(r.criticisedid).mbrname));
                    }
                }
                Members.Member m = member(c.commentid);
                roots.add(Backend.reply("id", c.id, "rootId", c.id, "cid", c.id, "commentid", c.commentid, "ywid", String.valueOf(t.id),
                        "memberid", c.commentid, "mbrName", m.mbrname, "pic", m.pic, "mes", c.mes,
                        "createtime", c.createtime, "total", replies.size(), "lists", replies));
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", roots);
        });
        // a comment ("commentid" is the commenter), or with rootId a reply to criticisedid
        backend.on("/service/talent/saveTalentComment.do", call -> {
            Talent t = talent(call.get("ywid"));
            if (t == null || call.get("mes").isEmpty() || member(call.getInt("commentid")) == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            Comment c = new Comment();
            c.id = ++lastComment;
            c.rootId = call.get("rootId").isEmpty() ? c.id : call.getInt("rootId");
            c.commentid = call.getInt("commentid");
            c.criticisedid = call.getInt("criticisedid");
            c.mes = call.get("mes");
            c.createtime = now();
            t.comments.add(c);
            return Backend.reply("STATUS", "SUCCESS");
        });
        // a comment goes with its replies
        backend.on("/service/talent/deleteTalentComment.do", call -> {
            for (Talent t : talents) {
                for (int i = t.comments.size() - 1; i >= 0; i--) {
                    Comment c = t.comments.get(i);
                    if (c.id == call.getInt("id") || c.rootId == call.getInt("id")) {
                        t.comments.remove(i);
                    }
                }
            }
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/service/talent/queryGIftRecord.do", call -> {
            Talent t = talent(call.get("ywId"));
            List<Object> list = new ArrayList<Object>();
            for (Gift g : t.gifts) {
                list.add(giftRow(t, g));
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        // the gifts given to all of the member's talents
        backend.on("/HRTLWF.APP/service/talent/queryAllGIftRecord.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (Talent t : talents) {
                if (t.memberid != call.getInt("memberid")) {
                    continue;
                }
                for (Gift g : t.gifts) {
                    list.add(giftRow(t, g));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        // the owner's gift records, and deleting one or all of them
        backend.on("/HRTApp/web/viGift/queryGIftRecord.do", call -> {
            Talent t = talent(call.get("ywId"));
            if (t == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Object> list = new ArrayList<Object>();
            for (int i = t.gifts.size() - 1; i >= 0; i--) {
                Gift g = t.gifts.get(i);
                Members.Member m = member(g.memberid);
                list.add(Backend.reply("id", g.id, "name", m.mbrname, "memberPic", m.pic, "giftName", g.giftname,
                        "quantity", g.quantity, "createTime", g.createtime));
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", list));
        });
        Backend.Route deleteGift = call -> {
            for (Talent t : talents) {
                for (Gift g : t.gifts) {
                    if (g.id == call.getInt("id")) {
                        t.gifts.remove(g);
                        return Backend.reply("STATUS", "SUCCESS");
                    }
                }
            }
            return Backend.reply("STATUS", "FAIL");
        };
        backend.on("/HRTLWF.APP/service/talent/deleteGiftRecord.do", deleteGift);
        backend.on("/appservice/service/talent/deleteGiftRecord.do", deleteGift);
        backend.on("/HRTApp/web/viGift/deleteAllGiftRecord.do", call -> {
            Talent t = talent(call.get("ywId"));
            if (t == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            t.gifts.clear();
            return Backend.reply("STATUS", "SUCCESS");
        });
        // gives held gifts of the kind first, love hearts pay for the rest
        backend.on("/HRTLWF.APP/service/talent/giveVirtualGift.do", call -> {
            Talent t = talent(call.get("ywId"));
            Members.Member m = backend.members.byId(call.get("memberId"));
            JsonObject kind = kind(call.getInt("vId"));
            int quantity = call.getInt("quantity");
            if (t == null || m == null || kind == null || quantity <= 0 || t.memberid == m.id) {
                return Backend.reply("STATUS", "FAIL");
            }
            int own = Math.min(held(m.id, call.getInt("vId")), quantity);
            int cost = (int) Math.ceil(kind.get("price").getAsDouble() * (quantity - own));
            if (cost > m.love) {
                return Backend.reply("STATUS", "FAIL");
            }
            m.love -= cost;
            held.put(m.id + ":" + call.get("vId"), held(m.id, call.getInt("vId")) - own);
            held.put(t.memberid + ":" + call.get("vId"), held(t.memberid, call.getInt("vId")) + quantity);
            Gift g = new Gift();
            g.id = ++lastGift;
            g.memberid = m.id;
            g.vid = call.getInt("vId");
            g.giftname = kind.get("name").getAsString();
            g.quantity = quantity;
            g.createtime = now();
            t.gifts.add(g);
            return Backend.reply("STATUS", "SUCCESS");
        });

        // publishing: the form's fields and two files, the thumbnail (licPic) and the video (videos)
        backend.on("/app/service/talent/saveTalent.do", call -> {
            int ctid = call.getInt("ctid");
            boolean known = false;
            for (Object c : categories) {
                known |= ((Number) ((Map<?, ?>) c).get("id")).intValue() == ctid;
            }
            if (member(call.getInt("memberid")) == null || !known || call.get("title").isEmpty()
                    || !call.files.containsKey("videos") || !call.files.containsKey("licPic")) {
                return Backend.reply("STATUS", "FAIL");
            }
            Talent t = new Talent();
            for (Talent other : talents) {
                t.id = Math.max(t.id, other.id);
            }
            t.id++;
            t.memberid = call.getInt("memberid");
            t.ctid = ctid;
            t.title = call.get("title");
            t.isopen = call.getInt("isopen");
            t.video = "http://video.giftshop.example/talent/" + t.id + ".mp4";
            t.videopic = "http://img.giftshop.example/talent/" + t.id + ".jpg";
            t.createtime = now();
            uploads.put(t.video, call.files.get("videos"));
            uploads.put(t.videopic, call.files.get("licPic"));
            talents.add(t);
            return Backend.reply("STATUS", "SUCCESS");
        });
        // a member's talents, newest first (all of them without pageIndex)
        Backend.Route mine = call -> {
            List<Object> list = new ArrayList<Object>();
            for (int i = talents.size() - 1; i >= 0; i--) {
                Talent t = talents.get(i);
                if (t.memberid == call.getInt("memberId")) {
                    list.add(Backend.reply("ywid", String.valueOf(t.id), "title", t.title, "videopic", t.videopic));
                }
            }
            int from = (Math.max(call.getInt("pageIndex"), 1) - 1) * 10;
            if (!call.get("pageIndex").isEmpty()) {
                list = new ArrayList<Object>(list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size())));
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        };
        backend.on("/HRTLWF.APP/service/talent/queryMemTalent.do", mine);
        backend.on("/app/service/talent/queryMemTalent.do", mine);
        backend.on("/HRTLWF.APP/service/talent/deteleTalent.do", call ->
                Backend.reply("STATUS", talents.remove(talent(call.get("ywId"))) ? "SUCCESS" : "FAIL"));

        // whom memberIdOther follows, and who follows memberIdOther; flag: does memberId follow the row
        backend.on("/APP/service/talent/queryMyFocus.do", call -> {
            List<Members.Member> list = new ArrayList<Members.Member>();
            for (Members.Member m : backend.members.list) {
                if (backend.circles.follows.contains(call.get("memberIdOther") + ":" + m.id)) {
                    list.add(m);
                }
            }
            return people(list, call);
        });
        backend.on("/LWF.APP/service/talent/queryMyFans.do", call -> {
            List<Members.Member> list = new ArrayList<Members.Member>();
            for (Members.Member m : backend.members.list) {
                if (backend.circles.follows.contains(m.id + ":" + call.get("memberIdOther"))) {
                    list.add(m);
                }
            }
            return people(list, call);
        });
        // members with fans, most fans first; entity: memberId's own place (ranking 0 without fans)
        backend.on("/APP/service/talent/queryAllFans.do", call -> {
            Members.Member me = backend.members.byId(call.get("memberId"));
            List<Members.Member> ranked = ranking();
            List<Object> list = new ArrayList<Object>();
            for (int i = (Math.max(call.getInt("pageIndex"), 1) - 1) * 10; i < ranked.size() && list.size() < 10; i++) {
                Members.Member m = ranked.get(i);
                list.add(Backend.reply("memberid", m.id, "mbrname", m.mbrname, "pic", m.pic, "quantity", fans(m.id),
                        "flag", backend.circles.follows.contains(call.get("memberId") + ":" + m.id) ? "YES" : "NO"));
            }
            return Backend.reply("STATUS", "SUCCESS", "entity", Backend.reply("ranking", rank(me.id), "mbrname", me.mbrname,
                    "pic", me.pic, "quantity", fans(me.id)), "baseList", list);
        });

        // the talents memberId commented on, newest first, with the member's comments and replies
        backend.on("/HRTLWF.APP/service/talent/quaryMyTalentComment.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (int i = talents.size() - 1; i >= 0; i--) {
                Talent t = talents.get(i);
                List<Object> comments = new ArrayList<Object>();
                for (Comment c : t.comments) {
                    if (c.commentid == call.getInt("memberId")) {
                        comments.add(Backend.reply("commentname", member(c.commentid).mbrname,
                                "criticisedname", c.rootId == c.id ? "" : member(c.criticisedid).mbrname, "mes", c.mes));
                    }
                }
                if (!comments.isEmpty()) {
                    Members.Member owner = member(t.memberid);
                    list.add(Backend.reply("ywid", String.valueOf(t.id), "memberid", String.valueOf(t.memberid),
                            "mbrname", owner.mbrname, "pic", owner.pic, "title", t.title, "createtime", t.createtime,
                            "videopic", t.videopic, "lists", comments));
                }
            }
            int from = (Math.max(call.getInt("pageIndex"), 1) - 1) * 10;
            return Backend.reply("STATUS", "SUCCESS", "baseList",
                    list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size())));
        });
    }

    /** How many talents the member has published. */
    int count(int memberId) {
        int n = 0;
        for (Talent t : talents) {
            n += t.memberid == memberId ? 1 : 0;
        }
        return n;
    }

    /** The member's place in the fans ranking, 0 without fans. */
    int rank(int memberId) {
        return ranking().indexOf(member(memberId)) + 1;
    }

    /** Members with fans, most first (by id on a tie). */
    private List<Members.Member> ranking() {
        List<Members.Member> list = new ArrayList<Members.Member>();
        for (Members.Member m : backend.members.list) {
            if (fans(m.id) > 0) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<Members.Member>() {
            @Override
            public int compare(Members.Member a, Members.Member b) {
                return fans(a.id) != fans(b.id) ? fans(b.id) - fans(a.id) : a.id - b.id;
            }
        });
        return list;
    }

    private int fans(int memberId) {
        int n = 0;
        for (String f : backend.circles.follows) {
            n += f.endsWith(":" + memberId) ? 1 : 0;
        }
        return n;
    }

    /** One page of members as the follows and fans lists show them. */
    private Map<String, Object> people(List<Members.Member> members, Backend.Call call) {
        List<Object> list = new ArrayList<Object>();
        for (int i = (Math.max(call.getInt("pageIndex"), 1) - 1) * 10; i < members.size() && list.size() < 10; i++) {
            Members.Member m = members.get(i);
            int attention = 0;
            for (String f : backend.circles.follows) {
                attention += f.startsWith(m.id + ":") ? 1 : 0;
            }
            list.add(Backend.reply("memberid", m.id, "mbrname", m.mbrname, "pic", m.pic, "mobile", m.mobile,
                    "fansnum", fans(m.id), "attentionnum", attention, "talentnum", count(m.id), "rank", rank(m.id),
                    "flag", backend.circles.follows.contains(call.get("memberId") + ":" + m.id) ? "YES" : "NO"));
        }
        return Backend.reply("STATUS", "SUCCESS", "baseList", list);
    }

    /** The talent gifts of kind vId the member holds. */
    public int held(int memberId, int vId) {
        Integer n = held.get(memberId + ":" + vId);
        return n == null ? 0 : n;
    }

    /** Takes talent gifts of kind vId from the member's holding (exchanged for balance). */
    void take(int memberId, int vId, int quantity) {
        held.put(memberId + ":" + vId, held(memberId, vId) - quantity);
    }

    /** A virtual gift kind (Circles.virtualGifts) by its id. */
    JsonObject kind(int vId) {
        for (JsonObject k : backend.circles.virtualGifts) {
            if (k.get("vId").getAsInt() == vId) {
                return k;
            }
        }
        return null;
    }

    Talent talent(String ywid) {
        for (Talent t : talents) {
            if (String.valueOf(t.id).equals(ywid)) {
                return t;
            }
        }
        return null;
    }

    private Members.Member member(int id) {
        return backend.members.byId(String.valueOf(id));
    }

    /** A gift record as GiftrecordBean reads it. */
    private Map<String, Object> giftRow(Talent t, Gift g) {
        Members.Member m = member(g.memberid);
        return Backend.reply("id", g.id, "ywid", String.valueOf(t.id), "memberid", g.memberid, "friendid", t.memberid,
                "vid", g.vid, "giftname", g.giftname, "quantity", g.quantity, "mbrname", m.mbrname, "pic", m.pic,
                "mobile", m.mobile, "createtime", g.createtime, "isdelete", 0);
    }

    private int giftNum(Talent t) {
        int n = 0;
        for (Gift g : t.gifts) {
            n += g.quantity;
        }
        return n;
    }

    /** One page of a feed, newest first, ten a page. */
    private Map<String, Object> page(List<Talent> list, int pageIndex) {
        int from = (Math.max(pageIndex, 1) - 1) * 10;
        List<Object> page = new ArrayList<Object>();
        for (int i = list.size() - 1 - from; i >= 0 && page.size() < 10; i--) {
            page.add(row(list.get(i)));
        }
        return Backend.reply("STATUS", "SUCCESS", "baseList", page);
    }

    /** A talent as the feeds list it (counts as text). */
    private Map<String, Object> row(Talent t) {
        Members.Member m = member(t.memberid);
        return Backend.reply("ywid", String.valueOf(t.id), "memberid", String.valueOf(t.memberid), "title", t.title,
                "videopic", t.videopic, "pic", m.pic, "mbrName", m.mbrname, "createtime", t.createtime,
                "praisenum", String.valueOf(t.praises.size()), "commenircletnum", String.valueOf(t.comments.size()),
                "giftnum", String.valueOf(giftNum(t)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
