package com.taldevik.server;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's talent show: members' short videos with a title and a category, their
 * likes, comments and replies, and their gift records (no path gives to a talent yet). Follows are
 * the friend circle's (Circles.follows).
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
        public List<Map<String, Object>> gifts = new ArrayList<Map<String, Object>>();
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
    private final Backend backend;
    private int lastComment;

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
        backend.on("/service/talent/queryGIftRecord.do", call ->
                Backend.reply("STATUS", "SUCCESS", "baseList", talent(call.get("ywId")).gifts));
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

    private int giftNum(Talent t) {
        int n = 0;
        for (Map<String, Object> g : t.gifts) {
            n += (Integer) g.get("quantity");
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
