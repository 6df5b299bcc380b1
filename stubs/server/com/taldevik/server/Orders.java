/*
 * Serves the order endpoints from memory. The constructor loads seeded orders, waybills and
 * after-sale applications, then registers a handler per path on backend; each handler reads the
 * call's parameters and answers with a Backend.reply map. Orders and addresses sit in the shared
 * lists of backend.giftBox. New orders take their lines out of backend.shop.cart. Balances and
 * cards come from backend.members and backend.wallet. One counter, starting at 5000, numbers new
 * addresses, orders and applications alike. How many of a gift line can still be returned or
 * exchanged comes from left, which subtracts every application that is not cancelled.
 */
package com.taldevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders area: the member's delivery addresses (kept in backend.giftBox.addresses, which the
 * gift box ships to as well), orders of the cart or of one gift detail, paying them from the
 * balance (orders kept in backend.giftBox.orders) or signing them for WeChat pay, the orders by
 * status (orderType 0 unpaid, 1 to ship, 2 shipped, 4 received, 15 closed or gone into the gift
 * box), confirming receipt, the shipped orders' logistics, and the after-sale applications
 * (returns and exchanges of received gifts) with their progress.
 */
public class Orders {

    /** A shipped order's waybill; steps newest first. */
    static class Logistic {
        String company;
        String phone;
        String nu;
        /** The waybill's state (6 signed for). */
        int status;
        List<Step> steps = new ArrayList<Step>();
    }

    /** One step of a waybill or of an after-sale application. */
    static class Step {
        String time;
        String context;
    }

    /** A return (type 0) or exchange (type 1) of a received order's gift. flag 0 applied, 1 first check passed, 2 passed, 3 refused. */
    static class AfterSale {
        int asId;
        int memberId;
        String orderCode;
        String giftDetailId;
        int quantity;
        int type;
        int flag;
        String contacts;
        String phone;
        int bindId;
        String cause;
        List<String> pics = new ArrayList<String>();
        /** Newest first. */
        List<Step> progress = new ArrayList<Step>();
        boolean cancelled;
    }

    private final Backend backend;
    private int nextId = 5000;
    /** Waybills by order code. */
    private final Map<String, Logistic> logistics = new HashMap<String, Logistic>();
    private final List<AfterSale> afterSales = new ArrayList<AfterSale>();

    public Orders(final Backend backend) {
        this.backend = backend;
        final List<GiftBox.Address> addresses = backend.giftBox.addresses;
        JsonObject seed = backend.seed.getAsJsonObject("orders");
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject row = e.getAsJsonObject();
            GiftBox.Order o = Backend.GSON.fromJson(row, GiftBox.Order.class);
            for (Shop.CartItem c : o.items) {
                o.totalFee += detail(c.giDetailId).salePrice * c.total;
            }
            o.quantity = o.items.size();
            o.paid = o.orderType == 1 || o.orderType == 2 || o.orderType == 4;
            if (row.has("logistics")) {
                logistics.put(o.orderCode, Backend.GSON.fromJson(row.get("logistics"), Logistic.class));
            }
            backend.giftBox.orders.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("afterSales")) {
            afterSales.add(Backend.GSON.fromJson(e, AfterSale.class));
        }

        backend.on("/HRTApp/web/address/getIsdefaultAddress.do", call -> {
            for (GiftBox.Address a : addresses) {
                if (a.memberId == call.getInt("memberId") && a.isdefault) {
                    return Backend.reply("STATUS", "SUCCESS", "jsonMap", a);
                }
            }
            return Backend.reply("STATUS", "NONE");
        });
        backend.on("/HRTApp/web/address/getAllAddress.do", call -> {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (GiftBox.Address a : addresses) {
                if (a.memberId == call.getInt("memberId")) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("aid", a.aid);
                    row.put("isdefault", a.isdefault ? 1 : 0);
                    row.put("receiver", a.receiver);
                    row.put("mobile", a.mobile);
                    row.put("province", a.province);
                    row.put("city", a.city);
                    row.put("area", a.area);
                    row.put("address", a.address);
                    list.add(row);
                }
            }
            Map<String, Object> jsonMap = new LinkedHashMap<String, Object>();
            jsonMap.put("addressList", list);
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", jsonMap);
        });
        // type "add" makes a new address, "update" changes the one with id aid
        backend.on("/HRTApp/web/address/saveOrUpdateAddress.do", call -> {
            int memberId = call.getInt("memberId");
            GiftBox.Address a = null;
            if (call.get("type").equals("add")) {
                a = new GiftBox.Address();
                a.aid = ++nextId;
                a.memberId = memberId;
            } else {
                a = find(call.get("aid"), memberId);
            }
            if (a == null || backend.members.byId(call.get("memberId")) == null || call.get("receiver").isEmpty()
                    || call.get("mobile").isEmpty() || call.get("address").isEmpty()) {
                return Backend.reply("STATUS", "FAIL");
            }
            a.receiver = call.get("receiver");
            a.mobile = call.get("mobile");
            a.province = call.get("province");
            a.city = call.get("city");
            a.area = call.get("area");
            a.address = call.get("address");
            if (!addresses.contains(a)) {
                addresses.add(a);
            }
            if (call.get("isDefault").equals("1")) {
                makeDefault(a);
            } else {
                a.isdefault = false;
            }
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/HRTApp/web/address/delete.do", call -> {
            for (GiftBox.Address a : addresses) {
                if (String.valueOf(a.aid).equals(call.get("addressId"))) {
                    addresses.remove(a);
                    return Backend.reply("STATUS", "SUCCESS");
                }
            }
            return Backend.reply("STATUS", "FAIL");
        });
        backend.on("/HRTApp/web/address/setDefaultAddress.do", call -> {
            GiftBox.Address a = find(call.get("addressId"), call.getInt("memberId"));
            if (a == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            makeDefault(a);
            return Backend.reply("STATUS", "SUCCESS");
        });
        // an order of the cart's items (shoppingIds) to an address, or of one gift detail (giftDetaiId, total)
        // for the amount the app shows (summery)
        backend.on("/HRTApp/web/orderInfor/saveOrderInfo.do", call -> {
            GiftBox.Order o = new GiftBox.Order();
            o.memberId = call.getInt("memberId");
            o.addressId = call.get("addressid");
            if (!call.get("shoppingIds").isEmpty()) {
                for (String sid : call.get("shoppingIds").split(",")) {
                    for (Shop.CartItem c : backend.shop.cart) {
                        Shop.Detail d = detail(c.giDetailId);
                        if (c.sid.equals(sid.trim()) && c.memberId.equals(call.get("memberId")) && d != null) {
                            o.items.add(c);
                            o.totalFee += d.salePrice * c.total;
                        }
                    }
                }
                o.quantity = o.items.size();
            } else {
                o.quantity = call.getInt("total");
                for (Shop.Gift g : backend.shop.gifts) {
                    for (Shop.Detail d : g.details) {
                        if (d.id.equals(call.get("giftDetaiId"))) {
                            o.gift = g;
                            o.detail = d;
                            o.totalFee = Double.parseDouble(call.get("summery"));
                        }
                    }
                }
            }
            if ((o.detail == null && o.items.isEmpty()) || o.quantity <= 0 || backend.members.byId(call.get("memberId")) == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            backend.shop.cart.removeAll(o.items);
            o.orderId = ++nextId;
            o.orderCode = "SF" + o.orderId;
            o.orderType = o.detail == null && !o.addressId.isEmpty() ? 0 : 15;
            o.createTime = now();
            backend.giftBox.orders.add(o);
            return Backend.reply("STATUS", "SUCCESS", "orderCode", o.orderCode);
        });
        // pays the order from the balance; a bought gift detail goes into the buyer's gift box
        backend.on("/HRTApp/web/orderInfor/payByBalance.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberID"));
            for (GiftBox.Order o : backend.giftBox.orders) {
                if (o.orderCode.equals(call.get("orderCode")) && m != null && o.memberId == m.id && !o.paid
                        && m.balance >= o.totalFee) {
                    o.paid = true;
                    o.orderType = o.orderType == 0 ? 1 : o.orderType;
                    m.balance = Math.round((m.balance - o.totalFee) * 100) / 100.0;
                    if (o.detail != null) {
                        backend.giftBox.bought(o);
                    }
                    return Backend.reply("Mes", "SUCCESS");
                }
            }
            return Backend.reply("Mes", "FAIL");
        });
        // the WeChat pay parameters of an unpaid order or recharge order (the WeChat stand-in never pays them)
        backend.on("/HRTApp/web/orderInfor/sigWeixin.do", call -> {
            String code = call.get("out_trade_no");
            boolean unpaid = order(code) != null && !order(code).paid;
            for (Wallet.VirtualOrder v : backend.wallet.orders) {
                unpaid |= v.orderCode.equals(code) && !v.paid;
            }
            if (!unpaid) {
                return Backend.reply("FLAG", "FAIL");
            }
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceStr = md5(code + timeStamp).substring(0, 16);
            // The prepay id is built here from the order code and timestamp, with no request to
            // WeChat's unified order service, which is where WeChat issues real prepay ids. The
            // sign that follows appends total_fee and no merchant key. WeChat's APP pay signature
            // covers only the sorted fields, followed by "&key=" and the merchant key, so WeChat
            // would not accept this sign.
            String prepayId = "wx" + code + timeStamp;
            String sign = md5("appid=giftfly&noncestr=" + nonceStr + "&package=Sign=WXPay&partnerid=giftfly&prepayid="
                    + prepayId + "&timestamp=" + timeStamp + "&total_fee=" + call.get("total_fee")).toUpperCase();
            return Backend.reply("FLAG", "SUCCESS", "jsonMap", Backend.reply("appid", "giftfly", "partnerid", "giftfly",
                    "partid", "giftfly", "prepayid", prepayId, "nonceStr", nonceStr, "timeStamp", timeStamp, "sign", sign));
        });
        // status -1 lists all the member's orders, else those of that orderType; newest first
        backend.on("/HRTApp/web/orderInfor/queryOrderInfo.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (int i = backend.giftBox.orders.size() - 1; i >= 0; i--) {
                GiftBox.Order o = backend.giftBox.orders.get(i);
                List<Object> lines = lines(o);
                if (o.memberId == call.getInt("memberId") && !lines.isEmpty()
                        && (call.get("status").equals("-1") || call.get("status").equals(String.valueOf(o.orderType)))) {
                    list.add(Backend.reply("createTime", o.createTime, "orderCode", o.orderCode, "orderId", o.orderId,
                            "orderType", o.orderType, "orderDetail", lines));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("orderParent", list));
        });
        // cancels an unpaid order
        backend.on("/HRTApp/web/orderInfor/closeOrderInfor.do", call -> {
            GiftBox.Order o = orderById(call.getInt("orderId"));
            if (o == null || o.orderType != 0) {
                return Backend.reply("STATUS", "FAIL");
            }
            o.orderType = 15;
            return Backend.reply("STATUS", "SUCCESS");
        });
        // the member received a shipped order
        backend.on("/HRTApp/web/orderInfor/confirmOrder.do", call -> {
            GiftBox.Order o = orderById(call.getInt("orderId"));
            if (o == null || o.orderType != 2) {
                return Backend.reply("STATUS", "FAIL");
            }
            o.orderType = 4;
            Logistic l = logistics.get(o.orderCode);
            if (l != null) {
                Step s = new Step();
                s.time = now();
                s.context = "已签收，签收人：" + o.memberId;
                l.steps.add(0, s);
                l.status = 6;
            }
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/app/web/orderInfor/queryLogistic.do", call -> {
            GiftBox.Order o = order(call.get("orderCode"));
            Logistic l = o == null ? null : logistics.get(o.orderCode);
            if (l == null) {
                return Backend.reply("reason", "暂无物流信息", "orderCode", call.get("orderCode"), "data", new ArrayList<Object>());
            }
            List<Object> data = new ArrayList<Object>();
            for (Step s : l.steps) {
                data.add(Backend.reply("context", s.context, "time", s.time));
            }
            return Backend.reply("reason", "", "company", l.company, "phone", l.phone, "orderCode", o.orderCode,
                    "createTime", o.createTime, "nu", l.nu, "status", l.status, "data", data);
        });
        // the member's bank cards (backend.wallet's) for a return's refund: STATUS "0" while none is bound
        backend.on("/app/web/bindingCar/queryBingdingCar.do", call -> {
            List<Wallet.Card> cards = backend.wallet.cardsOf(call.getInt("memberId"));
            if (cards.isEmpty()) {
                return Backend.reply("STATUS", "0");
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("bindingcars", cards));
        });
        // a return (type 0, refunded to one of the member's cards, bindId) or exchange (type 1) of part of a
        // received order's gift, with its pictures (every "video" part)
        Backend.Route apply = call -> {
            GiftBox.Order o = order(call.get("orderCode"));
            Shop.CartItem line = null;
            for (int i = 0; o != null && i < o.items.size(); i++) {
                if (o.items.get(i).giDetailId.equals(call.get("giftDetailId"))) {
                    line = o.items.get(i);
                }
            }
            int quantity = call.getInt("quantity");
            if (line == null || o.memberId != call.getInt("memberId") || o.orderType != 4 || quantity <= 0
                    || quantity > left(o, line) || call.get("contacts").isEmpty() || call.get("phone").isEmpty()
                    || !(call.get("type").equals("0") && card(o.memberId, call.getInt("bindId")) || call.get("type").equals("1"))) {
                return Backend.reply("STATUS", "FAIL");
            }
            AfterSale a = new AfterSale();
            a.asId = ++nextId;
            a.memberId = o.memberId;
            a.orderCode = o.orderCode;
            a.giftDetailId = line.giDetailId;
            a.quantity = quantity;
            a.type = call.getInt("type");
            a.contacts = call.get("contacts");
            a.phone = call.get("phone");
            a.bindId = call.getInt("bindId");
            a.cause = call.get("cause");
            if (call.fileLists.containsKey("video")) {
                for (int i = 1; i <= call.fileLists.get("video").size(); i++) {
                    a.pics.add("http://www.giftshop.example/upload/sh" + a.asId + "-" + i + ".jpg");
                }
            }
            step(a, (a.type == 1 ? "换货" : "退货") + "申请已提交，等待审核");
            afterSales.add(a);
            return Backend.reply("STATUS", "SUCCESS");
        };
        backend.on("/HRTApp/web/shApply/shApplyYwOperation.do", apply);
        backend.on("/app/web/shApply/shApplyYwOperation.do", apply);
        backend.on("/HRTApp/web/shApply/queryListShApply.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (int i = afterSales.size() - 1; i >= 0; i--) {
                AfterSale a = afterSales.get(i);
                Shop.Gift g = gift(a.giftDetailId);
                Shop.Detail d = detail(a.giftDetailId);
                if (a.memberId == call.getInt("memberId") && !a.cancelled) {
                    list.add(Backend.reply("asId", a.asId, "color", d.color, "flag", a.flag, "gdName", d.gdName,
                            "giftName", g.giftName, "pic", g.pic, "price", d.salePrice * a.quantity, "quantity", a.quantity, "type", a.type));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("allList", list));
        });
        backend.on("/app/web/shProgress/queryShProgress.do", call -> {
            AfterSale a = afterSale(call.getInt("asId"));
            if (a == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Object> list = new ArrayList<Object>();
            for (Step s : a.progress) {
                list.add(Backend.reply("context", s.context, "time", s.time, "ywId", String.format("SH%08d", a.asId)));
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", list));
        });
        backend.on("/app/web/shApply/queryShApplyDetails.do", call -> {
            AfterSale a = afterSale(call.getInt("asId"));
            if (a == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            List<Object> files = new ArrayList<Object>();
            for (String pic : a.pics) {
                files.add(Backend.reply("pic", pic));
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", java.util.Collections.singletonList(
                    Backend.reply("asId", String.valueOf(a.asId), "bindId", a.bindId, "cause", a.cause, "contacts", a.contacts,
                            "phone", a.phone, "quantity", a.quantity, "listFile", files))));
        });
        // only an application still waiting for its first check can be cancelled ("0" otherwise)
        backend.on("/app/web/shApply/cancelShApply.do", call -> {
            AfterSale a = afterSale(call.getInt("asId"));
            if (a == null || a.cancelled) {
                return Backend.reply("STATUS", "FAIL");
            }
            if (a.flag != 0) {
                return Backend.reply("STATUS", "0");
            }
            a.cancelled = true;
            step(a, "申请已取消");
            return Backend.reply("STATUS", "SUCCESS");
        });
    }

    /** The order's lines as OrdersUnpaid's orderDetail, less what after-sale applications took. */
    private List<Object> lines(GiftBox.Order o) {
        List<Object> lines = new ArrayList<Object>();
        if (o.detail != null) {
            lines.add(line(o.gift, o.detail, o.quantity));
        }
        for (Shop.CartItem c : o.items) {
            if (left(o, c) > 0) {
                lines.add(line(gift(c.giDetailId), detail(c.giDetailId), left(o, c)));
            }
        }
        return lines;
    }

    private static Map<String, Object> line(Shop.Gift g, Shop.Detail d, long total) {
        return Backend.reply("gdName", d.gdName, "gdcolor", d.color, "giftDetailId", Integer.parseInt(d.id), "giftName", g.giftName,
                "pic", g.pic, "summery", Math.round(d.salePrice * total * 100) / 100.0, "total", total);
    }

    /** How many of the line's gifts no after-sale application (not cancelled) holds. */
    private long left(GiftBox.Order o, Shop.CartItem line) {
        long left = line.total;
        for (AfterSale a : afterSales) {
            if (!a.cancelled && a.orderCode.equals(o.orderCode) && a.giftDetailId.equals(line.giDetailId)) {
                left -= a.quantity;
            }
        }
        return left;
    }

    private static void step(AfterSale a, String context) {
        Step s = new Step();
        s.time = now();
        s.context = context;
        a.progress.add(0, s);
    }

    /** Whether bincarId is one of the member's bound cards. */
    private boolean card(int memberId, int bincarId) {
        for (Wallet.Card c : backend.wallet.cardsOf(memberId)) {
            if (c.bincarId == bincarId) {
                return true;
            }
        }
        return false;
    }

    private GiftBox.Order order(String orderCode) {
        for (GiftBox.Order o : backend.giftBox.orders) {
            if (o.orderCode.equals(orderCode)) {
                return o;
            }
        }
        return null;
    }

    private GiftBox.Order orderById(int orderId) {
        for (GiftBox.Order o : backend.giftBox.orders) {
            if (o.orderId == orderId) {
                return o;
            }
        }
        return null;
    }

    private AfterSale afterSale(int asId) {
        for (AfterSale a : afterSales) {
            if (a.asId == asId) {
                return a;
            }
        }
        return null;
    }

    private Shop.Gift gift(String detailId) {
        for (Shop.Gift g : backend.shop.gifts) {
            for (Shop.Detail d : g.details) {
                if (d.id.equals(detailId)) {
                    return g;
                }
            }
        }
        return null;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Shop.Detail detail(String id) {
        for (Shop.Gift g : backend.shop.gifts) {
            for (Shop.Detail d : g.details) {
                if (d.id.equals(id)) {
                    return d;
                }
            }
        }
        return null;
    }

    private GiftBox.Address find(String aid, int memberId) {
        for (GiftBox.Address a : backend.giftBox.addresses) {
            if (a.memberId == memberId && String.valueOf(a.aid).equals(aid)) {
                return a;
            }
        }
        return null;
    }

    /** Leaves a the member's only default address. */
    private void makeDefault(GiftBox.Address a) {
        for (GiftBox.Address other : backend.giftBox.addresses) {
            if (other.memberId == a.memberId) {
                other.isdefault = false;
            }
        }
        a.isdefault = true;
    }
}
