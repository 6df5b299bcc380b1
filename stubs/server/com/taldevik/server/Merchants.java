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
 * clearing (待结算), the guarantees (平台保障), the platform fees (平台缴费) and deposits each
 * merchant has paid, the merchants' products and the ad slots they buy for them.
 */
public class Merchants {

    /** The categories, as the app's EnterpriseEnterActivityBean reads them. */
    private final JsonElement categories;
    /**
     * Entry applications (menbertype 2 enterprise, 1 individual): memberid, menbertype,
     * conpanyname, realname, telephone, typecode and pictures, the uploaded files (base64) by part
     * name (business, card, verso, trade, patents, others).
     */
    private final JsonArray applications;
    /** Records of merchants' money by memberid; each has memberid, kind and the row's fields. */
    private final JsonArray clearing;
    /** Guarantees paid (name, time, amount) by memberid. */
    private final JsonArray guarantees;
    /** The platform's fee items: name, code (the app reads the code as "time") and prices. */
    private final JsonArray fees;
    /** Fees paid: memberid, code, remark, time, amount. */
    private final JsonArray payments;
    /** Alipay and WeChat orders (ODDNUMBERS, memberid, typename, price, paid), never paid here. */
    public final List<Map<String, String>> bills = new ArrayList<Map<String, String>>();
    /** Merchants' products: memberid, giftcode, giftname, pic, giftpic, state ("1" published). */
    public final JsonArray goods;
    /** Ad slots: code, name, flag (1 home, 2 gift choosing with its group), positions, prices. */
    private final JsonArray slots;
    public final List<Ad> ads = new ArrayList<Ad>();

    /** An ad order: a product on a slot (adcode: the slot's code, "-n" for position n). */
    public static class Ad {
        public String numbers;
        public String memberid;
        public String giftcode;
        public String adcode;
        public String period;
        public double price;
        public int ispay;
        public String starttime;
        public String endtime;
    }

    public Merchants(Backend backend) {
        JsonObject seed = backend.seed.getAsJsonObject("merchants");
        categories = seed.get("categories");
        applications = seed.getAsJsonArray("applications");
        clearing = seed.getAsJsonArray("clearing");
        guarantees = seed.getAsJsonArray("guarantees");
        fees = seed.getAsJsonArray("fees");
        payments = seed.getAsJsonArray("payments");
        goods = seed.getAsJsonArray("goods");
        slots = seed.getAsJsonArray("adslots");
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            ads.add(Backend.GSON.fromJson(e, Ad.class));
        }
        Backend.Route classify = call -> Backend.reply("listBeans", categories);
        backend.on("/app/service/gift/findDetailInfo.do", classify);
        backend.on("/HRTLWF.APP/service/gift/findDetailInfo.do", classify);
        backend.on("/app/service/busine/saveInfo.do", call -> {
            if (backend.members.byId(call.get("memberid")) == null || !call.files.containsKey("card")
                    || !call.files.containsKey("verso")) {
                return Backend.reply("STATUS", "0");
            }
            JsonObject a = new JsonObject();
            for (String name : new String[]{"memberid", "menbertype", "conpanyname", "realname", "telephone", "typecode"}) {
                a.addProperty(name, call.get(name));
            }
            JsonObject pictures = new JsonObject();
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                pictures.addProperty(file.getKey(), java.util.Base64.getEncoder().encodeToString(file.getValue()));
            }
            a.add("pictures", pictures);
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
        // pays a fee, the deposit, an ad order (orderCode) or a placed ad's renewal (adcode, period)
        // from the balance: STATUS "成功", else the reason the app shows
        Backend.Route byBalance = call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            double price = Double.parseDouble(call.get("price"));
            if (m == null || !m.payPassword.equals(call.get("peypw"))) {
                return Backend.reply("STATUS", "支付密码错误");
            }
            if (m.balance < price) {
                return Backend.reply("STATUS", "余额不足");
            }
            Ad ad = adOrder(call.get("orderCode"), m);
            Ad renewed = placed(call.get("adcode"));
            if (call.get("adcode").isEmpty() ? call.get("typename").equals("广告投放") && (ad == null || ad.ispay == 1 || ad.price != price)
                    : renewed == null || !renewed.memberid.equals(call.get("memberid")) || priceOf(renewed.adcode, call.get("period")) != price) {
                return Backend.reply("STATUS", "订单无效");
            }
            m.balance -= price;
            if (ad != null) {
                ad.ispay = 1;
                ad.starttime = now(0);
                ad.endtime = now(daysOf(ad.period));
            }
            if (renewed != null) {
                renewed.endtime = later(renewed.endtime, daysOf(call.get("period")));
            }
            if (call.get("typename").equals("保证金")) {
                m.iscash = 1;
            }
            paid(m.id, call.get("typename"), price);
            return Backend.reply("STATUS", "成功");
        };
        backend.on("/HRTLWF.APP/service/commonpay/payByBalance.do", byBalance);
        backend.on("/app/service/commonpay/payByBalance.do", byBalance);
        backend.on("/APP/service/commonpay/payByBalance.do", byBalance);
        // an Alipay order for a fee: kept unpaid (the billing stand-in never pays it)
        Backend.Route aliPay = call -> {
            Map<String, String> bill = bill(backend, call);
            if (bill == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            // The alipaypost string holds only out_trade_no, subject and total_amount. It has no
            // app_id, method, charset, timestamp or sign, while an order string for the Alipay app
            // SDK must carry those and be signed with the merchant's key, so the Alipay client
            // cannot take this as a real order.
            return Backend.reply("alipaypost", "out_trade_no=" + bill.get("ODDNUMBERS") + "&subject=" + bill.get("typename")
                    + "&total_amount=" + bill.get("price"), "ODDNUMBERS", bill.get("ODDNUMBERS"));
        };
        backend.on("/app/service/commonpay/payByAli.do", aliPay);
        backend.on("/HRTLWF.APP/service/commonpay/payByAli.do", aliPay);
        // a WeChat order: made (memberid, typename, price) or, named by numbers, signed for the
        // WeChat client, which never pays it here: STATUS "SUCCESS", ODDNUMBERS and the jsonMap
        Backend.Route weChat = call -> {
            Map<String, String> bill = call.get("numbers").isEmpty() ? bill(backend, call) : null;
            for (Map<String, String> b : bills) {
                bill = b.get("ODDNUMBERS").equals(call.get("numbers")) && b.get("memberid").equals(call.get("memberid")) ? b : bill;
            }
            if (bill == null && backend.members.byId(call.get("memberid")) != null && !call.get("numbers").isEmpty()) {
                // an order another area opened (one-yuan draw, coupon) is signed as given
                bill = java.util.Collections.singletonMap("ODDNUMBERS", call.get("numbers"));
            }
            if (bill == null) {
                return Backend.reply("STATUS", "0");
            }
            // The appid and partnerid are fixed strings, and the map has no package field. The
            // sign is an uppercase MD5 of the map's toString, braces and commas included, with no
            // API key. WeChat Pay instead signs the parameters sorted by name as key=value pairs
            // joined by &, with the merchant key appended, so this sign does not match what WeChat
            // checks.
            Map<String, Object> sign = Backend.reply("appid", "wxgiftfly", "partnerid", "1900000109", "prepayid", "wx" + bill.get("ODDNUMBERS"),
                    "nonceStr", Long.toHexString(new java.util.Random().nextLong()), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.put("sign", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest(sign.toString().getBytes("UTF-8"))).toString(16).toUpperCase());
            return Backend.reply("STATUS", "SUCCESS", "ODDNUMBERS", bill.get("ODDNUMBERS"), "jsonMap", sign);
        };
        backend.on("/app/service/commonpay/signatureOfWX.do", weChat);
        backend.on("/HRTLWF.APP/service/commonpay/signatureOfWX.do", weChat);
        backend.on("/HRTLWF.APP/service/busine/getBusFlag.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            return Backend.reply("signInfo", Backend.reply("flag", m == null ? 0 : m.iscash));
        });
        backend.on("/HRTLWF.APP/service/busine/updateIsign.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            if (m == null) {
                return Backend.reply("STATUS", "0");
            }
            m.isign = call.getInt("isign");
            return Backend.reply("STATUS", "1");
        });
        adRoutes(backend);
        // a new product of mine with its pictures (pic0..), datum pictures (datum0..) and video;
        // state "1" published, "0" in the warehouse: STATUS "1", else "0"
        backend.on("/app/service/gift/saveGiftInfo.do", call -> {
            boolean typed = false;
            for (JsonElement e : categories.getAsJsonArray()) {
                typed |= e.getAsJsonObject().get("content").getAsString().equals(call.get("typecode"));
            }
            if (backend.members.byId(call.get("memberid")) == null || call.get("giftname").isEmpty() || !typed
                    || !call.files.containsKey("pic0")) {
                return Backend.reply("STATUS", "0");
            }
            JsonObject gift = new JsonObject();
            String code = "g" + (3000 + goods.size());
            for (String name : new String[]{"memberid", "giftname", "brand", "typecode", "specification", "postage", "address", "describe", "state"}) {
                gift.addProperty(name, call.get(name));
            }
            gift.addProperty("giftcode", code);
            gift.addProperty("pic", "http://img.giftshop.example/goods/" + code + ".jpg");
            int pics = 0;
            int datums = 0;
            for (String name : call.files.keySet()) {
                pics += name.startsWith("pic") ? 1 : 0;
                datums += name.startsWith("datum") ? 1 : 0;
            }
            gift.addProperty("pics", pics);
            gift.addProperty("datums", datums);
            gift.addProperty("video", call.files.containsKey("video"));
            goods.add(gift);
            return Backend.reply("STATUS", "1");
        });
        backend.on("/app/service/gift/findMyGift.do", call -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject gift : mine(goods, call.get("memberid"), null)) {
                if (gift.get("state").getAsString().equals(call.get("state"))) {
                    list.add(gift);
                }
            }
            return Backend.reply("records", list);
        });
        backend.on("/HRTLWF.APP/service/pay/findHisInfo.do", call -> Backend.reply("records", mine(payments, call.get("memberid"), null)));
        backend.on("/app/service/fund/listInfo.do", call -> Backend.reply("records", mine(guarantees, call.get("memberid"), null)));
    }

    /** The ad slots, the ad orders on them and the placed ads. */
    private void adRoutes(Backend backend) {
        Backend.Route findAd = call -> {
            List<Object> items = new ArrayList<Object>();
            Map<String, List<Object>> groups = new LinkedHashMap<String, List<Object>>();
            for (JsonElement e : slots) {
                JsonObject slot = e.getAsJsonObject();
                Object item = Backend.reply("code", slot.get("code").getAsString(), "name", slot.get("name").getAsString());
                if (!slot.get("flag").getAsString().equals(call.get("flag"))) {
                    continue;
                }
                if (slot.has("group")) {
                    if (!groups.containsKey(slot.get("group").getAsString())) {
                        groups.put(slot.get("group").getAsString(), new ArrayList<Object>());
                        items.add(Backend.reply("title", slot.get("group").getAsString(), "listBeans", groups.get(slot.get("group").getAsString())));
                    }
                    groups.get(slot.get("group").getAsString()).add(item);
                } else {
                    items.add(item);
                }
            }
            return Backend.reply("items", items);
        };
        backend.on("/app/service/adinfo/findAdByID.do", findAd);
        // a slot's periods (and positions, id 0 when taken) and the price of each choice
        Backend.Route choose = call -> {
            JsonObject slot = slot(call.get("code"));
            if (slot == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            int n = slot.has("positions") ? slot.get("positions").getAsInt() : 0;
            List<Object> periods = new ArrayList<Object>();
            List<Object> positions = new ArrayList<Object>();
            List<Object> prices = new ArrayList<Object>();
            for (int i = 1; i <= n; i++) {
                String adcode = call.get("code") + "-" + i;
                positions.add(Backend.reply("name", "第" + i + "位", "icon", adcode, "id", placed(adcode) == null ? i : 0));
            }
            for (JsonElement e : slot.getAsJsonArray("prices")) {
                String period = e.getAsJsonObject().get("period").getAsString();
                int price = e.getAsJsonObject().get("price").getAsInt();
                periods.add(Backend.reply("type", period, "id", periods.size() + 1));
                for (int i = n == 0 ? 0 : 1; i <= n; i++) {
                    prices.add(Backend.reply("name", call.get("code") + (n == 0 ? "" : "-" + i), "url", period, "count", price));
                }
            }
            List<Object> data = new ArrayList<Object>();
            data.add(Backend.reply("title", "周期", "listBeans", periods));
            if (n > 0) {
                data.add(Backend.reply("title", "排位", "listBeans", positions));
            }
            return Backend.reply("dataBeans", data, "listBeanXs", prices);
        };
        backend.on("/app/service/adinfo/homePageAd.do", choose);
        backend.on("/app/service/adinfo/toChoose.do", choose);
        // orders a product of mine on a free slot for a period at its price: STATUS "成功", NUMBERS
        backend.on("/app/service/adinfo/saveGiftAd.do", call -> {
            if (priceOf(call.get("adcode"), call.get("period")) != Double.parseDouble(call.get("price")) || product(call.get("memberid"), call.get("giftcode")) == null || placed(call.get("adcode")) != null) {
                return Backend.reply("STATUS", "失败");
            }
            Ad ad = new Ad();
            ad.numbers = "AD" + (1000 + ads.size());
            ad.memberid = call.get("memberid");
            ad.giftcode = call.get("giftcode");
            ad.adcode = call.get("adcode");
            ad.period = call.get("period");
            ad.price = Double.parseDouble(call.get("price"));
            ads.add(ad);
            return Backend.reply("STATUS", "成功", "NUMBERS", ad.numbers);
        });
        // my placed ads (ISAD, with the slot's renewal prices) and my products without one (NOAD)
        backend.on("/APP/service/adinfo/findGiftAdInfo.do", call -> {
            List<Object> isad = new ArrayList<Object>();
            List<Object> noad = new ArrayList<Object>();
            for (Ad ad : ads) {
                JsonObject gift = product(ad.memberid, ad.giftcode);
                if (ad.ispay == 0 || !ad.memberid.equals(call.get("memberid"))) {
                    continue;
                }
                String[] code = ad.adcode.split("-");
                List<Object> pricelist = new ArrayList<Object>();
                for (JsonElement e : slot(code[0]).getAsJsonArray("prices")) {
                    pricelist.add(Backend.reply("adcode", ad.adcode, "adprice", e.getAsJsonObject().get("price").getAsInt(),
                            "period", e.getAsJsonObject().get("period").getAsString()));
                }
                isad.add(Backend.reply("numbers", ad.numbers, "giftcode", ad.giftcode, "giftname", gift.get("giftname").getAsString(),
                        "pic", gift.get("pic").getAsString(), "adcode", ad.adcode, "starttime", ad.starttime, "endtime", ad.endtime,
                        "ispay", ad.ispay, "detailLoc", slot(code[0]).get("name").getAsString() + (code.length > 1 ? " 第" + code[1] + "位" : ""),
                        "pricelist", pricelist));
            }
            for (JsonElement e : goods) {
                JsonObject gift = e.getAsJsonObject();
                boolean placed = false;
                for (Ad ad : ads) {
                    placed |= ad.ispay == 1 && ad.memberid.equals(call.get("memberid")) && ad.giftcode.equals(gift.get("giftcode").getAsString());
                }
                if (!placed && gift.get("memberid").getAsString().equals(call.get("memberid")) && gift.get("state").getAsString().equals("1")) {
                    noad.add(Backend.reply("giftcode", gift.get("giftcode").getAsString(), "giftname", gift.get("giftname").getAsString(),
                            "pic", gift.get("pic").getAsString(), "giftpic", gift.get("pic").getAsString()));
                }
            }
            return Backend.reply("ISAD", isad, "NOAD", noad);
        });
        // puts another product of mine on one of my placed ads
        backend.on("/app/service/adinfo/updateGiftAdInfo.do", call -> {
            Ad ad = placed(call.get("adcode"));
            if (ad == null || !ad.memberid.equals(call.get("memberid")) || !ad.giftcode.equals(call.get("giftcode"))
                    || product(call.get("memberid"), call.get("newgiftcode")) == null) {
                return Backend.reply("STATUS", "修改失败");
            }
            ad.giftcode = call.get("newgiftcode");
            return Backend.reply("STATUS", "修改成功");
        });
    }

    private JsonObject slot(String code) {
        for (JsonElement e : slots) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price of a period on the slot of adcode, or -1. */
    private double priceOf(String adcode, String period) {
        JsonObject slot = slot(adcode.split("-")[0]);
        for (JsonElement e : slot == null ? new JsonArray() : slot.getAsJsonArray("prices")) {
            if (e.getAsJsonObject().get("period").getAsString().equals(period)) {
                return e.getAsJsonObject().get("price").getAsDouble();
            }
        }
        return -1;
    }

    /** A new unpaid order of a member (memberid, typename, price), or null for no member. */
    private Map<String, String> bill(Backend backend, Backend.Call call) {
        if (backend.members.byId(call.get("memberid")) == null) {
            return null;
        }
        Map<String, String> bill = new LinkedHashMap<String, String>();
        bill.put("ODDNUMBERS", "PAY" + (1000 + bills.size()));
        bill.put("memberid", call.get("memberid"));
        bill.put("typename", call.get("typename"));
        bill.put("price", call.get("price"));
        bill.put("paid", "0");
        bills.add(bill);
        return bill;
    }

    /** The paid ad on this slot (position), or null while it is free. */
    private Ad placed(String adcode) {
        for (Ad ad : ads) {
            if (ad.ispay == 1 && ad.adcode.equals(adcode)) {
                return ad;
            }
        }
        return null;
    }

    /** A member's unpaid ad order by its number, or null. */
    private Ad adOrder(String numbers, Members.Member m) {
        for (Ad ad : ads) {
            if (ad.numbers.equals(numbers) && ad.memberid.equals(String.valueOf(m.id))) {
                return ad;
            }
        }
        return null;
    }

    /** A member's product by its code, or null. */
    private JsonObject product(String memberid, String giftcode) {
        for (JsonElement e : goods) {
            JsonObject gift = e.getAsJsonObject();
            if (gift.get("memberid").getAsString().equals(memberid) && gift.get("giftcode").getAsString().equals(giftcode)) {
                return gift;
            }
        }
        return null;
    }

    /** Records a payment of the fee named typename. */
    private void paid(int memberid, String typename, double price) {
        JsonObject p = new JsonObject();
        p.addProperty("memberid", String.valueOf(memberid));
        for (JsonElement e : fees) {
            if (e.getAsJsonObject().get("name").getAsString().equals(typename)) {
                p.addProperty("code", e.getAsJsonObject().get("time").getAsString());
            }
        }
        p.addProperty("remark", typename);
        p.addProperty("time", now(0));
        p.addProperty("amount", price);
        payments.add(p);
    }

    /** "7天" → 7. */
    private static int daysOf(String period) {
        return Integer.parseInt(period.replaceAll("\\D", ""));
    }

    /** time ("yyyy-MM-dd HH:mm:ss") days later. */
    private static String later(String time, int days) throws java.text.ParseException {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new java.util.Date(format.parse(time).getTime() + days * 86400000L));
    }

    private static String now(int days) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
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
