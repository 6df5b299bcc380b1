package com.taldevik.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's chat side: friends' names and pictures, groups, gift packets sent in
 * chats and customer service. The chat messages themselves go through the chat SDK stand-in.
 */
public class Chats {

    /** A friend as the app's FriendList.FriendsEntity reads it. */
    static class Friend {
        int memberId;
        String mobile;
        String mbrName;
        String pic;
        int eggnum;
        String FLAG;
    }

    /** A friend request that came with bird eggs (the app's addfriendNDbean.ListBean). */
    public static class EggRequest {
        int id;
        /** The asking member's mobile. */
        String mobile;
        int eggnum;
        /** The asked member's id. */
        transient String to;
    }

    /** The app's record of a chat group (the app's PersonGroupBean.ListBean); flag 0 personal, 1 enterprise. */
    public static class Group {
        String groupid;
        String gname;
        String pic = "";
        int flag;
        transient String memberid;
        transient String mobile;
    }

    /** A gift packet put into a chat (addMassGift.do); its mgId is its place in packets, from 1. */
    static class Packet {
        int mgId;
        int fromId;
        /** The sender's bought pack it holds gifts of, or the kind of virtual gift it holds. */
        GiftBox.Pack pack;
        Map<String, Object> kind;
        String giftName;
        int quantity;
        /** The wish and video uploaded with it, if any. */
        GiftBox.GiveFile file;
        /** The members who claimed a gift of it, and when. */
        final List<Integer> claimers = new ArrayList<Integer>();
        final List<String> times = new ArrayList<String>();
    }

    /** The app's records of chat groups, by chat group id. */
    public final Map<String, Group> groups = new LinkedHashMap<String, Group>();
    /** Friend requests sent with bird eggs, not yet answered. */
    public final List<EggRequest> eggRequests = new ArrayList<EggRequest>();
    /** Gift packets put into chats, in mgId order. */
    final List<Packet> packets = new ArrayList<Packet>();
    private final Backend backend;

    public Chats(final Backend backend) {
        this.backend = backend;
        JsonObject seed = backend.seed.getAsJsonObject("chats");
        Backend.Route friendsOf = call -> {
            List<Friend> friends = new ArrayList<Friend>();
            for (String mobile : call.get("mobiles").split(",")) {
                Members.Member m = backend.members.byMobile(mobile);
                if (m == null) {
                    continue;
                }
                Friend f = new Friend();
                f.memberId = m.id;
                f.mobile = m.mobile;
                f.mbrName = m.mbrname;
                f.pic = m.pic;
                // the friend's eggs of the day, and whether the asking member stole from them today
                Integer n = backend.circles.dayEggs.get(m.id);
                f.eggnum = n == null ? 0 : n;
                f.FLAG = backend.circles.stolenToday.contains(call.get("memberId") + ":" + m.id) ? "yes" : "no";
                friends.add(f);
            }
            if (friends.isEmpty()) {
                // no member has any of these numbers (忘记密码 says 您输入的号码未注册)
                return Backend.reply("STATUS", "FAIL");
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("friends", friends));
        };
        backend.on("/HRTApp/web/getFriendsImageToo.do", friendsOf);
        backend.on("/app/web/getFriendsImage.do", friendsOf);
        backend.on("/HRTApp/web/getFriendsImage.do", friendsOf);
        final List<String> services = Backend.GSON.fromJson(seed.get("services"), new TypeToken<List<String>>() {
        }.getType());
        backend.on("/HRTLWF.APP/service/common/getServiceNum.do", call -> Backend.reply("STATUS", "SUCCESS", "list", services));
        backend.on("/lwf/service/birdegg/checkRequest.do", call -> {
            List<EggRequest> list = new ArrayList<EggRequest>();
            for (EggRequest r : eggRequests) {
                if (r.to.equals(call.get("memberid"))) {
                    list.add(r);
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "list", list);
        });
        Backend.Route groupsOf = call -> {
            List<Group> list = new ArrayList<Group>();
            for (String id : call.get("groupids").split(",")) {
                if (groups.containsKey(id)) {
                    list.add(groups.get(id));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "list", list);
        };
        backend.on("/app/service/grouping/selectAppTGrouping.do", groupsOf);
        backend.on("/APP/service/grouping/selectAppTGrouping.do", groupsOf);
        backend.on("/APP/service/grouping/saveAppTGrouping.do", call -> {
            Group g = new Group();
            g.groupid = call.get("groupid");
            g.gname = call.get("gname");
            g.flag = call.getInt("flag");
            g.memberid = call.get("memberid");
            g.mobile = call.get("mobile");
            if (call.files.containsKey("pickey")) {
                g.pic = "group/" + g.groupid + ".jpg";
            }
            groups.put(g.groupid, g);
            return Backend.reply("STATUS", "SUCCESS");
        });
        // the gifts the member bought and keeps in the gift box, to send in a chat or to many friends
        backend.on("/service/celebrateBirthday/queryShoppingGift.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (GiftBox.Pack b : backend.giftBox.held(call.getInt("memberId"), "0")) {
                list.add(Backend.reply("id", b.packId, "giftdetailId", b.giftDetailId, "giftname", b.giftName,
                        "pic", b.pic, "quantity", b.quantity, "toId", b.memberId));
            }
            return Backend.reply("STATUS", "SUCCESS", "baseList", list);
        });
        // one gift to each friend of phones: type 1 a bought gift (giftid its detail id), 0 a virtual gift (giftid its vId)
        backend.on("/app/web/massGift/sendGift.do", call -> {
            String[] phones = call.get("phones").split(",");
            int from = call.getInt("memberid");
            if (call.getInt("type") == 0) {
                Map<String, Object> kind = takeVirtual(from, call.getInt("giftid"), phones.length, false);
                for (int i = 0; kind != null && i < phones.length; i++) {
                    giveVirtual(from, backend.members.byMobile(phones[i]).id, kind);
                }
                return Backend.reply("STATUS", "SUCCESS", "result", String.valueOf(kind != null));
            }
            for (GiftBox.Pack b : backend.giftBox.held(from, "0")) {
                if (b.giftDetailId == call.getInt("giftid") && phones.length <= b.quantity) {
                    b.quantity -= phones.length;
                    for (String phone : phones) {
                        receive(b, backend.members.byMobile(phone).id);
                    }
                    return Backend.reply("STATUS", "SUCCESS", "result", "true");
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "result", "false");
        });
        // the virtual gifts the member holds to mass-send, and the member's love hearts
        backend.on("/App/web/heart/queryMemberByType.do", call -> {
            List<Object> list = new ArrayList<Object>(backend.giftBox.virtuals(call.getInt("memberId")));
            list.add(Backend.reply("vId", 1, "name", "爱心", "code", "love", "pic", "", "price", "1",
                    "quantity", backend.members.byId(call.get("memberId")).love));
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", list));
        });
        // a gift packet put into a chat: quantity gifts taken out of the sender's bought pack (type 1) or virtual gifts (type 0,
        // love hearts paying for those not held, as the packet screen allows)
        backend.on("/app/web/massGift/addMassGift.do", call -> {
            int from = call.getInt("memberId");
            Packet pk = new Packet();
            if (call.getInt("type") == 1) {
                List<GiftBox.Pack> taken = call.getInt("quantity") > 0
                        ? backend.giftBox.taken(call.get("packId"), new String[]{call.get("quantity")}, from) : null;
                pk.pack = taken == null ? null : taken.get(0);
                pk.giftName = taken == null ? "" : pk.pack.giftName;
            } else {
                pk.kind = takeVirtual(from, call.getInt("vId"), call.getInt("quantity"), true);
                pk.giftName = pk.kind == null ? "" : (String) pk.kind.get("name");
            }
            if (pk.pack == null && pk.kind == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            pk.mgId = packets.size() + 1;
            pk.fromId = from;
            pk.quantity = call.getInt("quantity");
            for (GiftBox.GiveFile f : backend.giftBox.files) {
                if (String.valueOf(f.id).equals(call.get("giveFileId"))) {
                    pk.file = f;
                }
            }
            packets.add(pk);
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("mgId", String.valueOf(pk.mgId)));
        });
        // opening a packet: a member other than the sender claims one gift while any is left (type 1; 0 none left;
        // 2 the sender, or claimed before); the reply tells the packet and who claimed it (the app's LootRedpacketBean)
        backend.on("/app/web/massGift/lootMassGift.do", call -> {
            int mgId = call.getInt("mgId");
            if (mgId < 1 || mgId > packets.size()) {
                return Backend.reply("STATUS", "FAIL");
            }
            Packet pk = packets.get(mgId - 1);
            int me = call.getInt("memberId");
            String type = "2";
            if (me != pk.fromId && !pk.claimers.contains(me)) {
                type = pk.claimers.size() < pk.quantity ? "1" : "0";
            }
            if ("1".equals(type)) {
                pk.claimers.add(me);
                pk.times.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                if (pk.pack != null) {
                    receive(pk.pack, me);
                } else {
                    giveVirtual(pk.fromId, me, pk.kind);
                }
            }
            List<Object> toList = new ArrayList<Object>();
            for (int i = 0; i < pk.claimers.size(); i++) {
                Members.Member m = backend.members.byId(String.valueOf(pk.claimers.get(i)));
                toList.add(Backend.reply("toMbrNmae", m.mbrname, "toPic", m.pic, "createTime", pk.times.get(i), "toGiftName", pk.giftName));
            }
            Members.Member from = backend.members.byId(String.valueOf(pk.fromId));
            // no video: the url ends in "null", as the app checks
            Object fromList = Collections.singletonList(Backend.reply("fromMbrName", from.mbrname, "fromPic", from.pic,
                    "giftName", pk.giftName, "wish", pk.file == null ? "" : pk.file.wish,
                    "videourl", pk.file == null || pk.file.videourl.isEmpty() ? "null" : pk.file.videourl,
                    "slpic", pk.file == null ? "" : pk.file.slpic, "sumQuantity", pk.quantity, "alreadyQuantity", pk.claimers.size()));
            return Backend.reply("STATUS", "SUCCESS", "type", type, "jsonMap", Backend.reply("fromList", fromList, "toList", toList));
        });
        // which numbers of a phone book belong to members: flag "1" with the member's name and picture
        backend.on("/HRTApp/web/contractMobile.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (String mobile : call.get("mobile").split(",")) {
                Members.Member m = backend.members.byMobile(mobile);
                list.add(m == null ? Backend.reply("mobile", mobile, "flag", "0", "name", "", "pic", "")
                        : Backend.reply("mobile", mobile, "flag", "1", "name", m.mbrname, "pic", m.pic));
            }
            return Backend.reply("STATUS", "SUCCESS", "mobileVO", list);
        });
    }

    /** A copy of one gift of a bought pack, received by a friend from the pack's owner. */
    private void receive(GiftBox.Pack b, int to) {
        GiftBox.Pack got = Backend.GSON.fromJson(Backend.GSON.toJson(b), GiftBox.Pack.class);
        got.packId = backend.giftBox.packs.size() + 5000;
        got.memberId = to;
        got.status = "1";
        got.fromId = b.memberId;
        got.quantity = 1;
        backend.giftBox.packs.add(got);
    }

    /**
     * Takes virtual gifts of one kind from the member, held ones first and (where hearts may pay) love
     * hearts for the rest: the kind, or null when they fall short.
     */
    private Map<String, Object> takeVirtual(int memberId, int vId, int quantity, boolean hearts) {
        Members.Member m = backend.members.byId(String.valueOf(memberId));
        for (JsonObject kind : backend.circles.virtualGifts) {
            if (m != null && kind.get("vId").getAsInt() == vId && (hearts || quantity <= backend.giftBox.virtualHeld(memberId, vId))
                    && backend.giftBox.payVirtual(m, vId, quantity, kind.get("price").getAsDouble())) {
                return Backend.reply("vId", vId, "name", kind.get("name").getAsString(), "price", kind.get("price").getAsString());
            }
        }
        return null;
    }

    /** One virtual gift of a kind to a friend, held as the circle's gifts are (on no post, out of the weekly ranking). */
    private void giveVirtual(int from, int to, Map<String, Object> kind) {
        Circles.Gift g = new Circles.Gift();
        g.from = from;
        g.to = to;
        g.vId = (Integer) kind.get("vId");
        g.quantity = 1;
        g.price = Double.parseDouble((String) kind.get("price"));
        backend.circles.gifts.add(g);
    }
}
