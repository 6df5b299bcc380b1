package com.taldevik.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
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

    /** The app's records of chat groups, by chat group id. */
    public final Map<String, Group> groups = new LinkedHashMap<String, Group>();
    /** Friend requests sent with bird eggs, not yet answered. */
    public final List<EggRequest> eggRequests = new ArrayList<EggRequest>();

    public Chats(final Backend backend) {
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
        // one gift to each friend of phones: type 1 a bought gift (giftid its detail id), 0 a virtual gift
        backend.on("/app/web/massGift/sendGift.do", call -> {
            String[] phones = call.get("phones").split(",");
            int from = call.getInt("memberid");
            for (GiftBox.Pack b : backend.giftBox.held(from, "0")) {
                if (call.getInt("type") == 1 && b.giftDetailId == call.getInt("giftid") && phones.length <= b.quantity) {
                    b.quantity -= phones.length;
                    for (String phone : phones) {
                        GiftBox.Pack got = Backend.GSON.fromJson(Backend.GSON.toJson(b), GiftBox.Pack.class);
                        got.packId = backend.giftBox.packs.size() + 5000;
                        got.memberId = backend.members.byMobile(phone).id;
                        got.status = "1";
                        got.fromId = from;
                        got.quantity = 1;
                        backend.giftBox.packs.add(got);
                    }
                    return Backend.reply("STATUS", "SUCCESS", "result", "true");
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "result", "false");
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
}
