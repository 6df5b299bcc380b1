package com.taldevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's friend circle: posts with labels, pictures and a place, likes, comments
 * and replies, virtual gifts on posts, reports, members' profiles, the bird eggs (each member's
 * eggs of the day, collected by the owner or stolen by others, sent to a new friend, exchanged for
 * balance) and the weekly popularity ranking computed from the circle's gifts. A member's eggs are
 * Members.Member.eggnum; "today" is this run of the stand-in; gifts are paid in Member.love.
 */
public class Circles {

    /** A post; "isopen" 1 shows it to strangers, 0 to the owner's friends only. */
    public static class Post {
        public int id;
        public int memberid;
        public String content;
        public String address;
        public int isopen;
        public int isdelete;
        public String createtime;
        public List<Integer> labels = new ArrayList<Integer>();
        public List<String> pics = new ArrayList<String>();
        /** Liker id to time, in order of liking. */
        public Map<Integer, String> praises = new LinkedHashMap<Integer, String>();
        /** Gifts given on the post. */
        public int sum;
    }

    /** A comment on a post, or (rootId != id) a reply under the comment rootId. */
    public static class Comment {
        public int id;
        public int rootId;
        public int fcid;
        public int memberid;
        public int criticisedid;
        public String mes;
        public String createtime;
    }

    /** One egg event: type 0 steal, 2 send. */
    public static class EggRecord {
        public int type;
        public int from;
        public int to;
        public int num;
        public String time;
    }

    /** A virtual gift given on a post. */
    public static class Gift {
        public int from;
        public int to;
        public int fcid;
        public int vId;
        public int quantity;
        public double price;
        public long time;
    }

    /** What one egg brings to the balance when exchanged. */
    static final double EGG_VALUE = 0.1;

    private final Backend backend;
    public final List<Post> posts = new ArrayList<Post>();
    public final List<Comment> comments = new ArrayList<Comment>();
    public final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    public final List<EggRecord> eggRecords = new ArrayList<EggRecord>();
    public final List<Gift> gifts = new ArrayList<Gift>();
    /** Eggs laid today and not collected yet, per member. */
    public final Map<Integer, Integer> dayEggs = new HashMap<Integer, Integer>();
    /** "thief:owner" pairs that stole today. */
    final Set<String> stolenToday = new HashSet<String>();
    /** "follower:followed" pairs. */
    final Set<String> follows = new HashSet<String>();
    final Map<Integer, String> labels = new LinkedHashMap<Integer, String>();
    final List<JsonObject> virtualGifts = new ArrayList<JsonObject>();
    private int nextId = 100;

    public Circles(final Backend backend) {
        this.backend = backend;
        JsonObject seed = backend.seed.getAsJsonObject("circles");
        for (JsonElement e : seed.getAsJsonArray("labels")) {
            labels.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            Post p = Backend.GSON.fromJson(e, Post.class);
            p.createtime = now();
            posts.add(p);
        }
        // eggs: member id to [eggs held, eggs laid today]
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("eggs").entrySet()) {
            member(Integer.parseInt(e.getKey())).eggnum = e.getValue().getAsJsonArray().get(0).getAsInt();
            dayEggs.put(Integer.valueOf(e.getKey()), e.getValue().getAsJsonArray().get(1).getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("virtualGifts")) {
            virtualGifts.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            Gift g = Backend.GSON.fromJson(e, Gift.class);
            g.time = System.currentTimeMillis();
            gifts.add(g);
        }

        // feeds: 10 posts a page, newest first
        backend.on("/HRTLWF.APP/service/circle/queryAllCircle.do", call -> {
            List<Post> list = new ArrayList<Post>();
            for (Post p : posts) {
                if (p.isopen == 1 || String.valueOf(p.memberid).equals(call.get("memberId"))) {
                    list.add(p);
                }
            }
            return feed(list, call.getInt("pageIndex"), call.getInt("memberId"));
        });
        backend.on("/HRTLWF.APP/service/circle/queryFriendCircle.do", call -> {
            List<String> mobiles = Arrays.asList(call.get("mobiles").split(","));
            // the viewer's friends are the chat's contacts (the chat stand-in answers for its logged-in account)
            EMClient chat = EMClient.getInstance();
            Members.Member viewer = backend.members.byId(call.get("memberId"));
            List<String> friends = viewer != null && viewer.mobile.equals(chat.getCurrentUser())
                    ? chat.contactManager().getAllContactsFromServer() : new ArrayList<String>();
            List<Post> list = new ArrayList<Post>();
            for (Post p : posts) {
                String mobile = member(p.memberid).mobile;
                if (mobiles.contains(mobile) && (p.isopen == 1 || String.valueOf(p.memberid).equals(call.get("memberId"))
                        || friends.contains(mobile))) {
                    list.add(p);
                }
            }
            return feed(list, call.getInt("pageIndex"), call.getInt("memberId"));
        });
        backend.on("/HRTLWF.APP/service/circle/queryStrangerCircle.do", call -> {
            List<Post> list = new ArrayList<Post>();
            for (Post p : posts) {
                if (p.isopen == 1 && p.address != null && p.address.contains(call.get("address"))) {
                    list.add(p);
                }
            }
            return feed(list, call.getInt("pageIndex"), call.getInt("memberId"));
        });
        backend.on("/HRTLWF.APP/service/circle/quaryAllCircleLabel.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (Map.Entry<Integer, String> e : labels.entrySet()) {
                list.add(Backend.reply("id", e.getKey(), "name", e.getValue()));
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        // multipart: memberid, content, isopen, clIds "3,7", address, files "pics"
        backend.on("/service/circle/saveFriendCircle.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            if (m == null || (call.get("content").isEmpty() && call.files.isEmpty())) {
                return Backend.reply("STATUS", "FAIL");
            }
            Post p = new Post();
            p.id = ++nextId;
            p.memberid = m.id;
            p.content = call.get("content");
            p.address = call.params.containsKey("address") ? call.get("address") : null;
            p.isopen = call.getInt("isopen");
            p.createtime = now();
            for (String id : call.get("clIds").split(",")) {
                if (!id.isEmpty()) {
                    p.labels.add(Integer.valueOf(id));
                }
            }
            for (int i = 1; call.fileLists.containsKey("pics") && i <= call.fileLists.get("pics").size(); i++) {
                p.pics.add("http://www.circle-service.example/upload/circle_" + p.id + "_" + i + ".jpg");
            }
            posts.add(p);
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/app/service/circle/deleteFriendCircle.do", call -> {
            Post p = post(call.getInt("id"));
            if (p == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            posts.remove(p);
            return Backend.reply("STATUS", "SUCCESS");
        });

        // likes: a second tap takes the like back
        backend.on("/HRTLWF.APP/service/circle/checkClickPraise.do", call -> {
            Post p = post(call.getInt("fcid"));
            if (p == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            int memberId = call.getInt("memberid");
            boolean liked = p.praises.remove(memberId) == null;
            if (liked) {
                p.praises.put(memberId, now());
            }
            return Backend.reply("STATUS", "SUCCESS", "flag", String.valueOf(liked));
        });
        backend.on("/HRTLWF.APP/service/circle/queryAllClickPraise.do", call -> {
            Post p = post(call.getInt("fcId"));
            List<Object> list = new ArrayList<Object>();
            if (p != null) {
                for (Map.Entry<Integer, String> e : p.praises.entrySet()) {
                    Members.Member m = member(e.getKey());
                    list.add(Backend.reply("createtime", e.getValue(), "dayeggnum", dayEggs(m.id), "fcid", p.id,
                            "id", e.getKey(), "mbrname", m.mbrname, "memberid", m.id, "mobile", m.mobile, "pic", m.pic,
                            "type", 0));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });

        // comments: without rootId a new comment, with rootId a reply to criticisedid under it
        backend.on("/HRTLWF.APP/service/circle/quaryAllCircleComment.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (Comment c : comments) {
                if (c.fcid == call.getInt("fcId") && c.rootId == c.id) {
                    list.add(commentView(c));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        backend.on("/HRTLWF.APP/service/circle/saveCircleComment.do", call -> {
            Post p = post(call.getInt("fcid"));
            if (p == null || call.get("mes").trim().isEmpty() || member(call.getInt("commentid")) == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            Comment c = new Comment();
            c.id = ++nextId;
            c.fcid = p.id;
            c.memberid = call.getInt("commentid");
            c.mes = call.get("mes");
            c.createtime = now();
            if (call.get("rootId").isEmpty()) {
                c.rootId = c.id;
                c.criticisedid = p.memberid;
                comments.add(c);
                return Backend.reply("STATUS", "SUCCESS", "baseList", commentView(c));
            }
            Comment root = comment(call.getInt("rootId"));
            if (root == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            c.rootId = root.id;
            c.criticisedid = call.getInt("criticisedid");
            comments.add(c);
            return Backend.reply("STATUS", "SUCCESS", "baseList", commentView(root));
        });
        // "id" a comment (with its replies) or a reply
        backend.on("/HRTLWF.APP/service/circle/deleteCircleComment.do", call -> {
            Comment c = comment(call.getInt("id"));
            if (c == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Comment> gone = new ArrayList<Comment>();
            for (Comment other : comments) {
                if (other == c || (c.rootId == c.id && other.rootId == c.id)) {
                    gone.add(other);
                }
            }
            comments.removeAll(gone);
            return Backend.reply("STATUS", "SUCCESS");
        });

        // virtual gifts on a post, paid in the member's love hearts (price: hearts a gift)
        backend.on("/app/web/heart/queryMemberByType.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            if (m == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Object> list = new ArrayList<Object>();
            list.add(Backend.reply("vId", 1, "name", "爱心", "code", "love", "pic", "", "price", "1", "quantity", m.love));
            for (JsonObject g : virtualGifts) {
                list.add(g);
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", list));
        });
        // baseList.type 0 given; 1 not enough hearts
        backend.on("/HRTLWF.APP/service/circle/giveVirtualGift.do", call -> {
            Post p = post(call.getInt("id"));
            int memberId = call.getInt("memberId");
            int quantity = call.getInt("quantity");
            double price = Double.parseDouble(call.get("price").isEmpty() ? "0" : call.get("price"));
            if (p == null || quantity <= 0) {
                return Backend.reply("STATUS", "FAIL");
            }
            int cost = (int) Math.ceil(price * quantity);
            Members.Member m = member(memberId);
            if (m == null || cost > m.love) {
                return Backend.reply("STATUS", "SUCCESS", "baseList", Backend.reply("type", 1));
            }
            m.love -= cost;
            p.sum += quantity;
            Gift g = new Gift();
            g.from = memberId;
            g.to = p.memberid;
            g.fcid = p.id;
            g.vId = call.getInt("vId");
            g.quantity = quantity;
            g.price = price;
            g.time = System.currentTimeMillis();
            gifts.add(g);
            return Backend.reply("STATUS", "SUCCESS", "baseList", Backend.reply("type", 0));
        });
        // the gifts given on a post, newest first (vId 1 is the love heart)
        backend.on("/HRTLWF.APP/service/circle/queryCircleRecord.do", call -> {
            Post p = post(call.getInt("fcId"));
            if (p == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Object> list = new ArrayList<Object>();
            for (int i = gifts.size() - 1; i >= 0; i--) {
                Gift g = gifts.get(i);
                if (g.fcid == p.id) {
                    Members.Member m = member(g.from);
                    JsonObject kind = backend.talents.kind(g.vId);
                    list.add(Backend.reply("id", i + 1, "fcid", p.id, "friendid", g.to, "vid", g.vId,
                            "giftname", kind == null ? "爱心" : kind.get("name").getAsString(), "quantity", g.quantity,
                            "mbrname", m.mbrname, "memberPic", m.pic, "isdelete", 0, "isopen", p.isopen,
                            "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(g.time))));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });

        // a talent's report (ywcode CYDL) names the talent in ywid
        backend.on("/HRTLWF.APP/service/infrom/saveInform.do", call -> {
            if (call.get("msg").isEmpty() || ("CYDL".equals(call.get("ywcode"))
                    ? backend.talents.talent(call.get("ywid")) : post(call.getInt("tableid"))) == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            reports.add(new LinkedHashMap<String, String>(call.params));
            return Backend.reply("STATUS", "SUCCESS");
        });

        // profiles
        Backend.Route detail = call -> {
            Members.Member m = backend.members.byId(call.get("memId"));
            if (m == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            int viewer = call.getInt("memberId");
            int fans = 0;
            int attention = 0;
            for (String f : follows) {
                fans += f.endsWith(":" + m.id) ? 1 : 0;
                attention += f.startsWith(m.id + ":") ? 1 : 0;
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", Backend.reply("mbrname", m.mbrname, "pic", m.pic,
                    "mobile", m.mobile, "born", m.born, "sex", m.sex, "rank", backend.talents.rank(m.id), "level", level(m.id),
                    "talentnum", backend.talents.count(m.id), "attentionnum", attention, "fansnum", fans, "dayeggnum", dayEggs(m.id),
                    "flag", follows.contains(viewer + ":" + m.id) ? "YES" : "NO",
                    "eggflag", stolenToday.contains(viewer + ":" + m.id) ? "yes" : "no"));
        };
        backend.on("/HRTLWF.APP/service/talent/queryMemDetail.do", detail);
        backend.on("/APP/service/talent/queryMemDetail.do", detail);
        backend.on("/app/service/talent/queryMemDetail.do", detail);
        // follows or unfollows; flag "true" when now following
        Backend.Route attention = call -> {
            String pair = call.get("memberid") + ":" + call.get("memberidbyid");
            boolean following = !follows.remove(pair);
            if (following) {
                follows.add(pair);
            }
            return Backend.reply("STATUS", "SUCCESS", "flag", String.valueOf(following));
        };
        for (String app : new String[] {"/HRTLWF.APP", "/SERVICE.APP", "/APP", "/LWF.APP", "/app"}) {
            backend.on(app + "/service/talent/checkTalentAttention.do", attention);
        }

        // bird eggs
        backend.on("/HRTLWF.APP/service/birdegg/selectBirdegg.do", call -> {
            int id = call.getInt("memberid");
            return Backend.reply("STATUS", "SUCCESS", "eggnum", String.valueOf(eggs(id)),
                    "dayeggnum", String.valueOf(dayEggs(id)), "level", String.valueOf(level(id)));
        });
        backend.on("/HRTLWF.APP/service/birdegg/birdeggRecord.do", call -> {
            int id = call.getInt("memberid");
            List<Object> list = new ArrayList<Object>();
            for (int i = eggRecords.size() - 1; i >= 0; i--) {
                EggRecord r = eggRecords.get(i);
                if (r.from != id && r.to != id) {
                    continue;
                }
                // the record as its side sees it: 0 stolen from me, 1 I stole, 2 I sent, 3 I got
                int type = r.type == 0 ? (r.to == id ? 0 : 1) : (r.from == id ? 2 : 3);
                Members.Member other = member(r.from == id ? r.to : r.from);
                Map<String, Object> record = Backend.reply("flag", true, "id", i + 1, "isdelete", 0,
                        "memberid", r.from, "memname", other.mbrname, "status", 0, "stealmemid", other.id,
                        "stealname", other.mbrname, "stealnum", r.num, "stealtime", r.time);
                list.add(Backend.reply("appTEggrecord", record, "type", type));
            }
            return Backend.reply("STATUS", "SUCCESS", "responseList", list);
        });
        // the owner collects the day's eggs; anyone else steals a tenth (at least one), once a day
        backend.on("/HRTLWF.APP/service/birdegg/stealBirdegg.do", call -> {
            int thief = call.getInt("memberid");
            int owner = call.getInt("memid");
            if (member(owner) == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            int day = dayEggs(owner);
            if (thief == owner) {
                addEggs(owner, day);
                dayEggs.put(owner, 0);
                return Backend.reply("STATUS", "SUCCESS", "FLAG", "SUCCESS", "num", String.valueOf(day));
            }
            if (!stolenToday.add(thief + ":" + owner)) {
                return Backend.reply("STATUS", "SUCCESS", "FLAG", "FAIL", "msg", "-1");
            }
            if (day == 0) {
                return Backend.reply("STATUS", "SUCCESS", "FLAG", "FAIL", "num", "0");
            }
            int num = Math.max(1, day / 10);
            dayEggs.put(owner, day - num);
            addEggs(thief, num);
            eggRecords.add(record(0, thief, owner, num));
            return Backend.reply("STATUS", "SUCCESS", "FLAG", "SUCCESS", "num", String.valueOf(num));
        });
        // at most 3 sends a day; FLAG "FAIL" when the eggs don't cover it
        backend.on("/HRTLWF.APP/service/birdegg/sendBirdegg.do", call -> {
            int from = call.getInt("memberid");
            int to = call.getInt("memid");
            int num = call.getInt("eggnum");
            if (member(to) == null || num <= 0) {
                return Backend.reply("STATUS", "FAIL");
            }
            int sent = 0;
            for (EggRecord r : eggRecords) {
                sent += r.type == 2 && r.from == from && r.time.startsWith(today()) ? 1 : 0;
            }
            if (eggs(from) < num || sent >= 3) {
                return Backend.reply("STATUS", "SUCCESS", "FLAG", "FAIL");
            }
            addEggs(from, -num);
            addEggs(to, num);
            eggRecords.add(record(2, from, to, num));
            return Backend.reply("STATUS", "SUCCESS", "FLAG", "SUCCESS");
        });
        // eggs into the member's balance at EGG_VALUE each
        backend.on("/HRTLWF.APP/service/birdegg/birgeggExchange.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            int num = call.getInt("eggNum");
            if (m == null || num <= 0) {
                return Backend.reply("STATUS", "FAIL");
            }
            if (eggs(m.id) < num) {
                return Backend.reply("STATUS", "SUCCESS", "FLAG", "FAIL");
            }
            addEggs(m.id, -num);
            m.balance += num * EGG_VALUE;
            return Backend.reply("STATUS", "SUCCESS", "FLAG", "SUCCESS");
        });

        // the last 7 days' circle gifts: COLLECT ranks by value received, SEND by value given
        backend.on("/app/service/common/getStatisticsInWeed.do", call -> {
            long since = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            Map<Integer, Double> received = new HashMap<Integer, Double>();
            Map<Integer, Double> sent = new HashMap<Integer, Double>();
            for (Gift g : gifts) {
                if (g.time >= since) {
                    received.put(g.to, (received.containsKey(g.to) ? received.get(g.to) : 0) + g.price * g.quantity);
                    sent.put(g.from, (sent.containsKey(g.from) ? sent.get(g.from) : 0) + g.price * g.quantity);
                }
            }
            int viewer = call.getInt("memberID");
            List<Map<String, Object>> collect = ranking(received);
            List<Map<String, Object>> send = ranking(sent);
            return Backend.reply("COLLECT", collect, "COLLECTSELF", self(collect, viewer),
                    "SEND", send, "SENDSELF", self(send, viewer));
        });
    }

    private List<Map<String, Object>> ranking(final Map<Integer, Double> totals) {
        List<Integer> ids = new ArrayList<Integer>(totals.keySet());
        Collections.sort(ids, (a, b) -> Double.compare(totals.get(b), totals.get(a)));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int id : ids) {
            Members.Member m = member(id);
            list.add(Backend.reply("birdpic", "", "id", id, "money", totals.get(id), "name", m.mbrname,
                    "paiming", list.size() + 1, "pic", m.pic, "ranking", list.size() + 1));
        }
        return list;
    }

    private static Map<String, Object> self(List<Map<String, Object>> list, int viewer) {
        for (Map<String, Object> row : list) {
            if (row.get("id").equals(viewer)) {
                return row;
            }
        }
        return null;
    }

    private Map<String, Object> feed(List<Post> list, int pageIndex, int viewer) {
        List<Object> page = new ArrayList<Object>();
        int from = Math.max(0, pageIndex - 1) * 10;
        for (int i = list.size() - 1 - from; i >= 0 && page.size() < 10; i--) {
            page.add(postView(list.get(i), viewer));
        }
        return Backend.reply("STATUS", "SUCCESS", "baseList", page);
    }

    private Map<String, Object> postView(Post p, int viewer) {
        Members.Member m = member(p.memberid);
        int commentNum = 0;
        for (Comment c : comments) {
            commentNum += c.fcid == p.id ? 1 : 0;
        }
        List<Object> names = new ArrayList<Object>();
        for (int label : p.labels) {
            names.add(Backend.reply("name", labels.get(label)));
        }
        List<Object> files = new ArrayList<Object>();
        for (int i = 0; i < p.pics.size(); i++) {
            files.add(Backend.reply("fcid", p.id, "fileid", i + 1, "filepic", p.pics.get(i), "presspic",
                    p.pics.get(i), "video", null));
        }
        return Backend.reply("address", p.address, "circleCommentNum", commentNum, "circleCommentUnReadNum", 0,
                "clickPraiseNum", p.praises.size(), "clickPraiseUnReadNum", 0, "content", p.content,
                "createtime", p.createtime, "dayeggnum", dayEggs(p.memberid),
                "flag", stolenToday.contains(viewer + ":" + p.memberid) ? "yes" : "no",
                "flagCircle", p.praises.containsKey(viewer) ? "YES" : "NO", "id", p.id, "isdelete", p.isdelete,
                "isopen", p.isopen, "mbrname", m.mbrname, "memberid", m.id, "mobilenum", m.mobile, "pic", m.pic,
                "sex", m.sex, "sum", p.sum, "list", names.isEmpty() ? null : names, "lists", files);
    }

    private Map<String, Object> commentView(Comment root) {
        Members.Member m = member(root.memberid);
        List<Object> replies = new ArrayList<Object>();
        for (Comment c : comments) {
            if (c.rootId == root.id && c != root) {
                Members.Member from = member(c.memberid);
                Members.Member to = member(c.criticisedid);
                replies.add(Backend.reply("comPic", from.pic, "commbrName", from.mbrname, "commemberId", from.id,
                        "crimbrName", to == null ? "" : to.mbrname, "crimemberId", c.criticisedid,
                        "sonCreateTime", c.createtime, "sonId", c.id, "sonMes", c.mes));
            }
        }
        return Backend.reply("cid", root.id, "commentid", root.memberid, "createtime", root.createtime,
                "criticisedid", root.criticisedid, "fcid", root.fcid, "id", root.id, "lists", replies,
                "mbrName", m.mbrname, "memberid", m.id, "mes", root.mes, "parentid", 0, "pic", m.pic,
                "rootId", root.id, "type", 0);
    }

    private EggRecord record(int type, int from, int to, int num) {
        EggRecord r = new EggRecord();
        r.type = type;
        r.from = from;
        r.to = to;
        r.num = num;
        r.time = now();
        return r;
    }

    /** Egg level 1..8: one more level for every 100 eggs held. */
    private int level(int id) {
        return Math.min(8, 1 + eggs(id) / 100);
    }

    private int eggs(int id) {
        return member(id).eggnum;
    }

    private void addEggs(int id, int num) {
        member(id).eggnum += num;
    }

    private int dayEggs(int id) {
        return dayEggs.containsKey(id) ? dayEggs.get(id) : 0;
    }

    private Members.Member member(int id) {
        return backend.members.byId(String.valueOf(id));
    }

    public Post post(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
