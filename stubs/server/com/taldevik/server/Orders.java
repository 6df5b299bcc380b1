package com.taldevik.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders area: the member's delivery addresses (kept in backend.giftBox.addresses, which the
 * gift box ships to as well), orders of the cart or of one gift detail, and paying them from the
 * balance (orders kept in backend.giftBox.orders).
 */
public class Orders {

    private final Backend backend;
    private int nextId = 5000;

    public Orders(final Backend backend) {
        this.backend = backend;
        final List<GiftBox.Address> addresses = backend.giftBox.addresses;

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
                            o.totalFee = d.salePrice * o.quantity;
                        }
                    }
                }
            }
            if ((o.detail == null && o.items.isEmpty()) || o.quantity <= 0 || backend.members.byId(call.get("memberId")) == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            backend.shop.cart.removeAll(o.items);
            o.orderCode = "SF" + (++nextId);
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
                    m.balance = Math.round((m.balance - o.totalFee) * 100) / 100.0;
                    if (o.detail != null) {
                        backend.giftBox.bought(o);
                    }
                    return Backend.reply("Mes", "SUCCESS");
                }
            }
            return Backend.reply("Mes", "FAIL");
        });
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
