package com.taldevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's gift box: the gifts each member holds (bought or received), gifts given
 * on and waiting for the friend to accept, the wish text and video that go with a gift, shipping
 * a held gift and exchanging it for balance, and the records of gifts given and received.
 */
public class GiftBox {

    /** Gifts of one kind a member holds in the box. */
    public static class Pack {
        public int packId;
        public int memberId;
        /** "0" bought by the member, "1" received from a friend. */
        public String status;
        public int giftDetailId;
        public String giftName;
        public String pic = "";
        public String color = "";
        public String gdName = "";
        public double price;
        public int quantity;
        /** The friend it came from and the giving it came with (0 when bought). */
        public int fromId;
        public int giftId;
        public String createTime;
        /** The order it was bought with ("" when seeded or received). */
        public String orderCode = "";
    }

    /** A gift bought to give a friend, paid from the balance (saveOrderInfo.do with giftDetaiId). */
    public static class Order {
        public String orderCode;
        public int memberId;
        public Shop.Gift gift;
        public Shop.Detail detail;
        public int quantity;
        public double totalFee;
        public boolean paid;
        /** The cart items an order of the cart was made of (empty for an order of one detail). */
        public List<Shop.CartItem> items = new ArrayList<Shop.CartItem>();
        public String addressId;
        /** The orders area's fields: 0 unpaid, 1 to ship, 2 shipped, 4 received, 15 closed or into the gift box. */
        public int orderId;
        public int orderType;
        public String createTime;
    }

    /** A gift given to a friend. state 0 waits for the friend, 1 accepted, 2 refused. */
    public static class Give {
        public int giftId;
        public int fromId;
        public int toId;
        public int giftDetailId;
        public String giftName;
        public String pic = "";
        public String color = "";
        public String gdName = "";
        public double price;
        public int quantity;
        public String wish = "";
        public String videourl = "";
        public String slpic = "";
        public String createTime;
        public int state;
        /** Deleted from the giver's ("out") or the receiver's ("in") records. */
        public boolean outDeleted;
        public boolean inDeleted;
    }

    /** A wish text and video uploaded before giving (uploadVideo.do). */
    static class GiveFile {
        int id;
        String wish;
        String videourl;
        String slpic;
    }

    /** A held gift sent out to an address. */
    public static class Shipping {
        public int packId;
        public int memberId;
        public String giftName;
        public int quantity;
        public String addressId;
    }

    /** A delivery address (the app's DefaultAddressBean.jsonMap); isdefault marks the member's default. */
    public static class Address {
        public int aid;
        public transient int memberId;
        public transient boolean isdefault;
        public String receiver;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;
    }

    private final Backend backend;
    public final List<Pack> packs = new ArrayList<Pack>();
    public final List<Give> gives = new ArrayList<Give>();
    public final List<Shipping> shippings = new ArrayList<Shipping>();
    /** Delivery addresses the gifts are shipped to; the orders area answers the address paths. */
    public final List<Address> addresses = new ArrayList<Address>();
    public final List<Order> orders = new ArrayList<Order>();
    final List<GiveFile> files = new ArrayList<GiveFile>();
    /** The share of a gift's value paid out when it is exchanged for balance. */
    final String entity;
    /** Virtual gifts received in the circle and exchanged for balance or given on in chats, by "memberId:vId". */
    final Map<String, Integer> virtualExchanged = new HashMap<String, Integer>();
    private int nextId = 1000;

    /** A paid order of one gift detail: the gift goes into the buyer's box as bought. */
    void bought(Order o) {
        Pack p = new Pack();
        p.packId = ++nextId;
        p.memberId = o.memberId;
        p.status = "0";
        p.giftDetailId = Integer.parseInt(o.detail.id);
        p.giftName = o.gift.giftName;
        p.pic = o.gift.pic;
        p.color = o.detail.color;
        p.gdName = o.detail.gdName;
        p.price = o.totalFee / o.quantity;
        p.quantity = o.quantity;
        p.createTime = now();
        p.orderCode = o.orderCode;
        packs.add(p);
    }

    public GiftBox(final Backend backend) {
        this.backend = backend;
        JsonObject seed = backend.seed.getAsJsonObject("giftbox");
        entity = seed.get("entity").getAsString();
        for (JsonElement e : seed.getAsJsonArray("packs")) {
            packs.add(Backend.GSON.fromJson(e, Pack.class));
        }
        for (JsonElement e : seed.getAsJsonArray("gives")) {
            gives.add(Backend.GSON.fromJson(e, Give.class));
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            Address a = Backend.GSON.fromJson(e, Address.class);
            a.memberId = e.getAsJsonObject().get("memberId").getAsInt();
            a.isdefault = e.getAsJsonObject().get("isdefault").getAsBoolean();
            addresses.add(a);
        }

        backend.on("/HRTApp/web/givePack/queryTotal.do", call -> {
            int memberId = call.getInt("memberId");
            int pending = 0;
            for (Give g : gives) {
                if (g.toId == memberId && g.state == 0) {
                    pending++;
                }
            }
            int talentKinds = 0;
            for (JsonObject kind : backend.circles.virtualGifts) {
                talentKinds += backend.talents.held(memberId, kind.get("vId").getAsInt()) > 0 ? 1 : 0;
            }
            return Backend.reply("zgTotal", held(memberId, "0").size(), "dcTotal", pending,
                    "ysTotal", held(memberId, "1").size(), "talentNum", talentKinds, "otherNum", virtuals(memberId).size(), "entity", entity);
        });
        Backend.Route heldList = call -> {
            List<Object> list = new ArrayList<Object>();
            for (Pack p : held(call.getInt("toId"), call.get("status"))) {
                list.add(Backend.reply("packId", p.packId, "giftDetailId", p.giftDetailId, "giftName", p.giftName,
                        "pic", p.pic, "mbrName", name(p.fromId == 0 ? p.memberId : p.fromId),
                        "quantity", p.quantity, "money", p.price * p.quantity, "checkedQuantity", 0, "checkedMoney", "0"));
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("mebuyList", list));
        };
        backend.on("/HRTApp/web/givePack/queryShoppingGift.do", heldList);
        backend.on("/app/web/givePack/queryShoppingGift.do", heldList);
        backend.on("/HRTApp/web/givePack/queryZgOrSdDetail.do", call -> {
            Pack p = pack(call.getInt("packId"));
            if (p == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            Give g = give(p.giftId);
            return detail(p.fromId == 0 ? p.memberId : p.fromId, p.memberId, p.createTime, p.pic, p.giftName,
                    p.color, p.gdName, p.quantity, g);
        });
        backend.on("/app/web/giveGift/queryDckGift.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (Give g : gives) {
                if (g.toId == call.getInt("toid") && g.state == 0) {
                    list.add(Backend.reply("giftId", g.giftId, "createTime", g.createTime, "fromName", name(g.fromId),
                            "giftName", g.giftName, "pic", g.pic, "money", g.price * g.quantity, "quantity", g.quantity));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("giftList", list));
        });
        backend.on("/app/web/giveGift/querySdGiftDetail.do", call -> {
            Give g = give(call.getInt("giftId"));
            if (g == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            return detail(g.fromId, g.toId, g.createTime, g.pic, g.giftName, g.color, g.gdName, g.quantity, g);
        });
        // status 1 accepts the gift into the friend's box, 2 refuses it back to the giver's box
        backend.on("/app/web/giveGift/jsOrJjGift.do", call -> {
            Give g = give(call.getInt("giftId"));
            String status = call.get("status");
            if (g == null || g.state != 0 || !("1".equals(status) || "2".equals(status))) {
                return Backend.reply("STATUS", "FAIL");
            }
            g.state = Integer.parseInt(status);
            Pack p = new Pack();
            p.packId = ++nextId;
            p.memberId = g.state == 1 ? g.toId : g.fromId;
            p.status = "1";
            p.fromId = g.state == 1 ? g.fromId : g.toId;
            p.giftId = g.giftId;
            p.giftDetailId = g.giftDetailId;
            p.giftName = g.giftName;
            p.pic = g.pic;
            p.color = g.color;
            p.gdName = g.gdName;
            p.price = g.price;
            p.quantity = g.quantity;
            p.createTime = now();
            packs.add(p);
            return Backend.reply("STATUS", "SUCCESS");
        });
        Backend.Route upload = call -> {
            GiveFile f = new GiveFile();
            f.id = ++nextId;
            f.wish = call.get("wish");
            f.videourl = call.files.containsKey("licPic") ? "http://www.giftservice.example/upload/" + f.id + ".mp4" : "";
            f.slpic = call.files.containsKey("SLPIC") ? "http://www.giftservice.example/upload/" + f.id + ".jpg" : "";
            files.add(f);
            return Backend.reply("STATUS", "SUCCESS", "giveFileId", String.valueOf(f.id));
        };
        backend.on("/app/web/giveFile/uploadVideo.do", upload);
        backend.on("/HRTApp/web/giveFile/uploadVideo.do", upload);
        // packIds, moneys and quantitys are parallel comma lists; each pack given goes to toid
        Backend.Route giveOn = call -> {
            int fromId = call.getInt("fromid");
            String[] quantitys = call.get("quantitys").split(",");
            List<Pack> from = taken(call.get("packIds"), quantitys, fromId);
            if (from == null || backend.members.byId(call.get("toid")) == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            GiveFile file = null;
            for (GiveFile f : files) {
                if (String.valueOf(f.id).equals(call.get("giveFileId"))) {
                    file = f;
                }
            }
            for (int i = 0; i < from.size(); i++) {
                Pack p = from.get(i);
                Give g = new Give();
                g.giftId = ++nextId;
                g.fromId = fromId;
                g.toId = call.getInt("toid");
                g.giftDetailId = p.giftDetailId;
                g.giftName = p.giftName;
                g.pic = p.pic;
                g.color = p.color;
                g.gdName = p.gdName;
                g.price = p.price;
                g.quantity = Integer.parseInt(quantitys[i].trim());
                if (file != null) {
                    g.wish = file.wish;
                    g.videourl = file.videourl;
                    g.slpic = file.slpic;
                }
                g.createTime = now();
                gives.add(g);
            }
            return Backend.reply("STATUS", "SUCCESS");
        };
        backend.on("/app/web/giveGift/ZsGift.do", giveOn);
        backend.on("/HRTApp/web/giveGift/ZsGift.do", giveOn);
        backend.on("/HRTApp/web/givePack/giftEntityFh.do", call -> {
            String[] quantitys = call.get("quantitys").split(",");
            List<Pack> from = taken(call.get("packIds"), quantitys, call.getInt("memberId"));
            Address to = null;
            for (Address a : addresses) {
                if (a.memberId == call.getInt("memberId") && String.valueOf(a.aid).equals(call.get("addressId"))) {
                    to = a;
                }
            }
            if (from == null || to == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            for (int i = 0; i < from.size(); i++) {
                Shipping s = new Shipping();
                s.packId = from.get(i).packId;
                s.memberId = call.getInt("memberId");
                s.giftName = from.get(i).giftName;
                s.quantity = Integer.parseInt(quantitys[i].trim());
                s.addressId = call.get("addressId");
                shippings.add(s);
            }
            return Backend.reply("STATUS", "SUCCESS");
        });
        // pays the gifts' value less the recovery fee into the member's balance
        backend.on("/HRTApp/web/givePack/exchangeBalance.do", call -> {
            String[] quantitys = call.get("quantitys").split(",");
            Members.Member m = backend.members.byId(call.get("memberId"));
            List<Pack> from = taken(call.get("packIds"), quantitys, call.getInt("memberId"));
            if (m == null || from == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            double value = 0;
            for (int i = 0; i < from.size(); i++) {
                value += from.get(i).price * Integer.parseInt(quantitys[i].trim());
            }
            m.balance += Math.round(value * Double.parseDouble(entity) * 100) / 100.0;
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/HRTApp/web/givePack/queryByOrderCode.do", call -> {
            for (Pack p : packs) {
                if (p.orderCode.equals(call.get("orderCode")) && !p.orderCode.isEmpty()) {
                    return Backend.reply("STATUS", "SUCCESS", "packId", p.packId, "money", p.price * p.quantity, "quantity", p.quantity);
                }
            }
            return Backend.reply("STATUS", "FAIL");
        });
        // the member's love hearts and every kind with how many the member holds: type 1 those
        // received in the circle, 2 the talent gifts (Talents)
        backend.on("/HRTApp/web/heart/queryMemberByType.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            if (!"1".equals(call.get("type")) && !"2".equals(call.get("type"))) {
                return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", new ArrayList<Object>()));
            }
            if (m == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Object> list = new ArrayList<Object>();
            list.add(Backend.reply("vId", 1, "name", "爱心", "code", "love", "pic", "", "price", "1", "quantity", m.love));
            for (JsonObject kind : backend.circles.virtualGifts) {
                list.add(Backend.reply("vId", kind.get("vId").getAsInt(), "name", kind.get("name").getAsString(),
                        "code", kind.get("code").getAsString(), "pic", kind.get("pic").getAsString(),
                        "price", kind.get("price").getAsString(), "quantity", "1".equals(call.get("type"))
                                ? virtualHeld(m.id, kind.get("vId").getAsInt()) : backend.talents.held(m.id, kind.get("vId").getAsInt())));
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", list));
        });
        // exchanges love hearts (vId 1, CashbalanceActivity) at the wallet's rate, held virtual gifts
        // (type "circle") or talent gifts ("talent") for their price less the recovery fee
        backend.on("/HRTApp/web/heart/loveToBalance.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            int quantity = call.getInt("quantity");
            int vId = call.getInt("vId");
            if (m != null && vId == 1) {
                return Backend.reply("STATUS", backend.wallet.heartsToBalance(m, quantity) ? "SUCCESS" : "FAIL");
            }
            if (m != null && "talent".equals(call.get("type")) && quantity > 0 && quantity <= backend.talents.held(m.id, vId)) {
                backend.talents.take(m.id, vId, quantity);
                m.balance += Math.round(backend.talents.kind(vId).get("price").getAsDouble() * quantity * Double.parseDouble(entity) * 100) / 100.0;
                return Backend.reply("STATUS", "SUCCESS");
            }
            for (Map<String, Object> v : virtuals(call.getInt("memberId"))) {
                if (m != null && "circle".equals(call.get("type")) && v.get("vId").equals(call.getInt("vId"))
                        && quantity > 0 && quantity <= (Integer) v.get("quantity")) {
                    String key = m.id + ":" + v.get("vId");
                    virtualExchanged.put(key, (virtualExchanged.containsKey(key) ? virtualExchanged.get(key) : 0) + quantity);
                    m.balance += Math.round(Double.parseDouble((String) v.get("price")) * quantity * Double.parseDouble(entity) * 100) / 100.0;
                    return Backend.reply("STATUS", "SUCCESS");
                }
            }
            return Backend.reply("STATUS", "FAIL");
        });
        // type "out": gifts the member gave; "in": gifts the member was given
        Backend.Route records = call -> {
            boolean out = "out".equals(call.get("type"));
            int memberId = call.getInt("memberId");
            List<Object> list = new ArrayList<Object>();
            for (Give g : gives) {
                if (out ? g.fromId == memberId && !g.outDeleted : g.toId == memberId && !g.inDeleted) {
                    list.add(Backend.reply("giftId", g.giftId, "createTime", g.createTime, "giftName", g.giftName,
                            "mbrName", name(out ? g.toId : g.fromId), "money", g.price * g.quantity,
                            "pic", g.pic, "quantity", g.quantity));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("giftList", list));
        };
        backend.on("/App/web/giveGift/querySzGiftDetail.do", records);
        Backend.Route deleteRecords = call -> {
            for (String id : call.get("giftIds").split(",")) {
                Give g = id.trim().isEmpty() ? null : give(Integer.parseInt(id.trim()));
                if (g != null && "out".equals(call.get("type"))) {
                    g.outDeleted = true;
                } else if (g != null) {
                    g.inDeleted = true;
                }
            }
            return Backend.reply("STATUS", "SUCCESS");
        };
        backend.on("/App/web/giveGift/deleteSzGiftDetail.do", deleteRecords);
    }

    /** The member's packs of one status ("0" bought, "1" received) that still hold gifts. */
    List<Pack> held(int memberId, String status) {
        List<Pack> list = new ArrayList<Pack>();
        for (Pack p : packs) {
            if (p.memberId == memberId && p.status.equals(status) && p.quantity > 0) {
                list.add(p);
            }
        }
        return list;
    }

    /** The kinds of virtual gift the member received in the circle and still holds (GiverVirtualGiftBean). */
    List<Map<String, Object>> virtuals(int memberId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (JsonObject kind : backend.circles.virtualGifts) {
            int vId = kind.get("vId").getAsInt();
            int quantity = virtualHeld(memberId, vId);
            if (quantity > 0) {
                list.add(Backend.reply("vId", vId, "name", kind.get("name").getAsString(), "code", kind.get("code").getAsString(),
                        "pic", kind.get("pic").getAsString(), "price", kind.get("price").getAsString(), "quantity", quantity));
            }
        }
        return list;
    }

    /**
     * Takes quantity virtual gifts of kind vId from the member: the held ones first, love hearts at
     * price pay for the rest; false, taking nothing, when both fall short.
     */
    boolean payVirtual(Members.Member m, int vId, int quantity, double price) {
        int own = Math.min(virtualHeld(m.id, vId), quantity);
        int cost = (int) Math.ceil(price * (quantity - own));
        if (quantity <= 0 || cost > m.love) {
            return false;
        }
        m.love -= cost;
        String key = m.id + ":" + vId;
        Integer gone = virtualExchanged.get(key);
        virtualExchanged.put(key, (gone == null ? 0 : gone) + own);
        return true;
    }

    /** How many virtual gifts of kind vId the member received in the circle and still holds. */
    int virtualHeld(int memberId, int vId) {
        String key = memberId + ":" + vId;
        int quantity = virtualExchanged.containsKey(key) ? -virtualExchanged.get(key) : 0;
        for (Circles.Gift g : backend.circles.gifts) {
            if (g.to == memberId && g.vId == vId) {
                quantity += g.quantity;
            }
        }
        return quantity;
    }

    /**
     * Takes the quantities out of the member's packs (comma lists side by side); null, taking
     * nothing, when a pack is not the member's or holds fewer.
     */
    List<Pack> taken(String packIds, String[] quantitys, int memberId) {
        List<Pack> list = new ArrayList<Pack>();
        String[] ids = packIds.split(",");
        for (int i = 0; i < ids.length; i++) {
            Pack p = ids[i].trim().isEmpty() || i >= quantitys.length ? null : pack(Integer.parseInt(ids[i].trim()));
            if (p == null || p.memberId != memberId || p.quantity < Integer.parseInt(quantitys[i].trim())) {
                return null;
            }
            list.add(p);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).quantity -= Integer.parseInt(quantitys[i].trim());
        }
        return list;
    }

    Pack pack(int packId) {
        for (Pack p : packs) {
            if (p.packId == packId) {
                return p;
            }
        }
        return null;
    }

    Give give(int giftId) {
        for (Give g : gives) {
            if (g.giftId == giftId) {
                return g;
            }
        }
        return null;
    }

    private String name(int memberId) {
        Members.Member m = backend.members.byId(String.valueOf(memberId));
        return m == null ? "" : m.mbrname;
    }

    /** One gift's details as the app's ReceiveGiftDetailsBean and ReceiveGiftDesBean read them. */
    private Map<String, Object> detail(int fromId, int toId, String time, String pic, String giftName, String color,
                                       String gdName, int quantity, Give g) {
        return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("giftDetailList", Collections.singletonList(
                Backend.reply("fromName", name(fromId), "toName", name(toId), "createTime", time, "pic", pic,
                        "giftName", giftName, "color", color, "gdName", gdName, "quantity", quantity,
                        "wish", g == null ? "" : g.wish, "videourl", g == null ? "" : g.videourl,
                        "slpic", g == null ? "" : g.slpic))));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
