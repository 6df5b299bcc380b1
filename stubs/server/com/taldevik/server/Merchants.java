package com.taldevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's merchants (商家): the goods categories a merchant picks from and the
 * entry applications (企业/个人入驻) with their licence pictures, the orders waiting for
 * clearing (待结算), the guarantees (平台保障) and the platform fees (平台缴费) each merchant has
 * paid.
 */
public class Merchants {

    /** An entry application; menbertype 2 enterprise, 1 individual. */
    public static class Application {
        public String memberid;
        public String menbertype;
        public String conpanyname;
        public String realname;
        public String telephone;
        public String typecode;
        /** Uploaded pictures by part name (business, card, verso, trade, patents, others). */
        public Map<String, byte[]> pictures;
    }

    /** The categories, as the app's EnterpriseEnterActivityBean reads them. */
    private final JsonElement categories;
    public final List<Application> applications = new ArrayList<Application>();
    /** Records of merchants' money by memberid; each has memberid, kind and the row's fields. */
    private final JsonArray clearing;
    /** Guarantees paid (name, time, amount) by memberid. */
    private final JsonArray guarantees;
    /** The platform's fee items: name, code (the app reads the code as "time") and prices. */
    private final JsonArray fees;
    /** Fees paid: memberid, code, remark, time, amount. */
    private final JsonArray payments;

    public Merchants(Backend backend) {
        JsonObject seed = backend.seed.getAsJsonObject("merchants");
        categories = seed.get("categories");
        clearing = seed.getAsJsonArray("clearing");
        guarantees = seed.getAsJsonArray("guarantees");
        fees = seed.getAsJsonArray("fees");
        payments = seed.getAsJsonArray("payments");
        Backend.Route classify = call -> Backend.reply("listBeans", categories);
        backend.on("/app/service/gift/findDetailInfo.do", classify);
        backend.on("/HRTLWF.APP/service/gift/findDetailInfo.do", classify);
        backend.on("/app/service/busine/saveInfo.do", call -> {
            Application a = new Application();
            a.memberid = call.get("memberid");
            a.menbertype = call.get("menbertype");
            a.conpanyname = call.get("conpanyname");
            a.realname = call.get("realname");
            a.telephone = call.get("telephone");
            a.typecode = call.get("typecode");
            a.pictures = new LinkedHashMap<String, byte[]>(call.files);
            if (backend.members.byId(a.memberid) == null || !call.files.containsKey("card")
                    || !call.files.containsKey("verso")) {
                return Backend.reply("STATUS", "0");
            }
            applications.add(a);
            return Backend.reply("STATUS", "1");
        });
        backend.on("/HRTLWF.APP/service/member/getMemberByid.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            if (m == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("totalMoney", m.balance));
        });
        backend.on("/app/service/orderinfo/findAllAccount.do", call -> {
            Map<String, Object> reply = new LinkedHashMap<String, Object>();
            for (String kind : new String[]{"incomes", "expenses", "fees", "refunds", "transfers"}) {
                reply.put(kind, mine(clearing, call.get("busmemid"), kind));
            }
            return reply;
        });
        backend.on("/app/service/pay/listInfo.do", call -> {
            List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
            for (JsonElement e : fees) {
                String code = e.getAsJsonObject().get("time").getAsString();
                int count = 0;
                for (JsonObject p : mine(payments, call.get("memberid"), null)) {
                    count = p.get("code").getAsString().equals(code) ? 1 : count;
                }
                records.add(Backend.reply("name", e.getAsJsonObject().get("name").getAsString(), "time", code, "count", count));
            }
            return Backend.reply("records", records);
        });
        Backend.Route prices = call -> {
            for (JsonElement e : fees) {
                if (e.getAsJsonObject().get("name").getAsString().equals(call.get("typename"))) {
                    return Backend.reply("listBeans", e.getAsJsonObject().get("prices"));
                }
            }
            return Backend.reply("listBeans", new ArrayList<Object>());
        };
        backend.on("/HRTLWF.APP/service/pay/findPayType.do", prices);
        backend.on("/app/service/pay/findPayType.do", prices);
        // pays a fee from the balance: STATUS "成功", else the reason the app shows
        backend.on("/HRTLWF.APP/service/commonpay/payByBalance.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            double price = Double.parseDouble(call.get("price"));
            if (m == null || !m.payPassword.equals(call.get("peypw"))) {
                return Backend.reply("STATUS", "支付密码错误");
            }
            if (m.balance < price) {
                return Backend.reply("STATUS", "余额不足");
            }
            JsonObject paid = null;
            for (JsonElement e : fees) {
                paid = e.getAsJsonObject().get("name").getAsString().equals(call.get("typename")) ? e.getAsJsonObject() : paid;
            }
            m.balance -= price;
            JsonObject p = new JsonObject();
            p.addProperty("memberid", m.id);
            p.addProperty("code", paid.get("time").getAsString());
            p.addProperty("remark", call.get("typename"));
            p.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            p.addProperty("amount", price);
            payments.add(p);
            return Backend.reply("STATUS", "成功");
        });
        backend.on("/HRTLWF.APP/service/pay/findHisInfo.do", call -> Backend.reply("records", mine(payments, call.get("memberid"), null)));
        backend.on("/app/service/fund/listInfo.do", call -> Backend.reply("records", mine(guarantees, call.get("memberid"), null)));
    }

    /** The records of one member (of one kind when kind is given). */
    private static List<JsonObject> mine(JsonArray records, String memberid, String kind) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("memberid").getAsString().equals(memberid) && (kind == null || r.get("kind").getAsString().equals(kind))) {
                list.add(r);
            }
        }
        return list;
    }
}
