package com.taldevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's wallet: the balance, bank cards, withdrawals and their progress, love
 * hearts and their history, recharge orders, coupons and the activity zone, and the one-yuan
 * lottery. The money balance and the hearts are the member's own (Members.Member balance, love).
 */
public class Wallet {

    /** A bank the card lookup knows: card numbers starting with unionCode belong to it. */
    static class Bank {
        int bid;
        String bankName;
        String bankPic;
        String cardType;
        String unionCode;
        String color;
    }

    /** A bound card; the field names are the keys of BindingBean's bindingcars. */
    static class Card {
        int bincarId;
        transient int memberId;
        transient String cardNumber;
        transient String accountName;
        transient String tel;
        String bankName;
        String bankPic;
        String cardType;
        String color;
        String Numfour;
    }

    /** A withdrawal to a card (QueryExchangeBean / QueryExchangeDeatils keys). */
    static class Exchange {
        int jdId;
        transient int memberId;
        String createTime;
        String reqsn;
        String msg;
        double summery;
        String bankName;
        String cardNumber;
    }

    /** A line of the hearts history (LovedetailsBean keys): type 1, 3 in, 2, 4 out. */
    static class HeartRecord {
        int vtId;
        transient int memberId;
        String creaTetime;
        String virName = "爱心";
        int quantity;
        String Mesg;
        int type;
    }

    /** A recharge order, paid only when a billing stand-in says so. */
    public static class VirtualOrder {
        public String orderCode;
        public int memberId;
        public String type;
        public int quantity;
        public double totalFee;
        public boolean paid;
    }

    /** A coupon of the activity zone, or a member's copy of it (MyCouponBean / ActivityAreaBean keys). */
    public static class Coupon {
        int id;
        String code;
        String name;
        String pic;
        String remark;
        double money;
        String begindate;
        String enddate;
        public String datacode;
        String redeemcode;
        String numbers;
        /** 1 unused, 2 used. */
        public int statue = 1;
        transient String kindCode;
        transient int memberId;
        public transient boolean paid;
    }

    /** A one-yuan draw: the luckyTry-th try wins (OneYuanLotteryBean's GIFTLIST keys). */
    static class Draw {
        int deID;
        int giID;
        String giftName;
        String pic;
        String giftCode;
        int isover;
        transient int luckyTry;
        transient int tries;
    }

    /**
     * A one-yuan try of a member: paid from the balance, then drawn on a draw (iswinning "1" won,
     * "0" lost), then recorded with its number and way of payment (crowdRecord.do keys).
     */
    public static class Try {
        public transient int memberId;
        public int deId;
        public String iswinning;
        public String oddnumbers;
        public String payway;
        public String createTime;
    }

    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    final List<Bank> banks = new ArrayList<Bank>();
    public final List<Card> cards = new ArrayList<Card>();
    public final List<Exchange> exchanges = new ArrayList<Exchange>();
    public final List<HeartRecord> heartRecords = new ArrayList<HeartRecord>();
    public final List<VirtualOrder> orders = new ArrayList<VirtualOrder>();
    final List<Coupon> zone = new ArrayList<Coupon>();
    public final List<Coupon> coupons = new ArrayList<Coupon>();
    final List<Draw> draws = new ArrayList<Draw>();
    public final List<Try> tries = new ArrayList<Try>();
    /** The balance one love heart exchanges for (getConversion.do's other_price). */
    final double heartRate;
    /** Hearts given for the first card a member binds. */
    static final int FIRST_CARD_HEARTS = 10;
    /** What one heart costs. */
    static final double HEART_PRICE = 1;
    /** Most a member may withdraw in one day. */
    static final double DAY_LIMIT = 1000;
    private int next = 100;

    public Wallet(final Backend backend) {
        JsonObject seed = backend.seed.getAsJsonObject("wallet");
        heartRate = seed.get("heartRate").getAsDouble();
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            banks.add(Backend.GSON.fromJson(e, Bank.class));
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject o = e.getAsJsonObject();
            addCard(o.get("memberId").getAsInt(), o.get("cardNumber").getAsString(), o.get("accountName").getAsString(),
                    o.get("tel").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("exchanges")) {
            Exchange x = Backend.GSON.fromJson(e, Exchange.class);
            x.jdId = ++next;
            x.memberId = e.getAsJsonObject().get("memberId").getAsInt();
            x.bankName = bankOf(x.cardNumber).bankName;
            exchanges.add(x);
        }
        for (JsonElement e : seed.getAsJsonArray("heartRecords")) {
            JsonObject o = e.getAsJsonObject();
            addHeartRecord(o.get("memberId").getAsInt(), o.get("type").getAsInt(), o.get("quantity").getAsInt(),
                    o.get("Mesg").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("zone")) {
            zone.add(Backend.GSON.fromJson(e, Coupon.class));
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            Coupon c = copy(byCode(e.getAsJsonObject().get("code").getAsString()), e.getAsJsonObject().get("memberId").getAsInt());
            c.statue = e.getAsJsonObject().get("statue").getAsInt();
            c.paid = true;
            coupons.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("draws")) {
            Draw d = Backend.GSON.fromJson(e, Draw.class);
            d.luckyTry = e.getAsJsonObject().get("luckyTry").getAsInt();
            draws.add(d);
        }

        backend.on("/HRTApp/web/personalInfor.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            if (m == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("totalMoney", m.balance));
        });

        // Bank cards: "0" a card number not bound yet, "1" one bound already.
        backend.on("/HRTApp/web/bindingCar/checkCarInfo.do", call -> {
            for (Card c : cards) {
                if (c.cardNumber.equals(call.get("cardNumber"))) {
                    return Backend.reply("STATUS", "1");
                }
            }
            return Backend.reply("STATUS", "0");
        });
        // The bank of a card number: "-1" not 16 to 19 digits, "0" no bank known for it.
        backend.on("/HRTApp/web/bindingCar/queryCarInfo.do", call -> {
            String number = call.get("cardNumber");
            if (!number.matches("\\d{16,19}")) {
                return Backend.reply("STATUS", "-1");
            }
            Bank bank = bankOf(number);
            if (bank == null) {
                return Backend.reply("STATUS", "0");
            }
            List<Bank> found = new ArrayList<Bank>();
            found.add(bank);
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("bankcars", found));
        });
        // Binds a card; FLAG "SUCCESS" on the member's first card, which brings GIVEHEART_BANK hearts.
        backend.on("/HRTApp/web/bindingCar/bindingCarInfo.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            Bank bank = bankOf(call.get("accountNo"));
            if (m == null || bank == null || bank.bid != call.getInt("bid") || !call.get("tel").matches("1\\d{10}")) {
                return Backend.reply("STATUS", "FAIL");
            }
            boolean first = cardsOf(m.id).isEmpty();
            addCard(m.id, call.get("accountNo"), call.get("accountName"), call.get("tel"));
            if (first) {
                m.love += FIRST_CARD_HEARTS;
                addHeartRecord(m.id, 3, FIRST_CARD_HEARTS, "首次绑定银行卡赠送");
                return Backend.reply("STATUS", "SUCCESS", "FLAG", "SUCCESS", "GIVEHEART_BANK", FIRST_CARD_HEARTS);
            }
            return Backend.reply("STATUS", "SUCCESS", "FLAG", "NO");
        });
        backend.on("/HRTApp/web/bindingCar/queryBingdingCar.do", call ->
                Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("bindingcars", cardsOf(call.getInt("memberId")))));
        backend.on("/HRTApp/web/bindingCar/deleteBingdingCar.do", call -> {
            Card c = card(call.getInt("bincarId"));
            if (c == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            cards.remove(c);
            return Backend.reply("STATUS", "SUCCESS");
        });


        // Withdrawals: the amount leaves the balance at once and the withdrawal waits for the bank.
        backend.on("/HRTApp/web/exchage/rquestExchange.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            Card c = card(call.getInt("bindId"));
            double amount;
            try {
                amount = Double.parseDouble(call.get("summmery"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (m == null || c == null || c.memberId != m.id || amount <= 0 || amount > m.balance) {
                return Backend.reply("STATUS", "FAIL");
            }
            String today = TIME.format(new Date()).substring(0, 10);
            double sum = amount;
            for (Exchange x : exchangesOf(m.id)) {
                if (x.createTime.startsWith(today)) {
                    sum += x.summery;
                }
            }
            if (sum > DAY_LIMIT) {
                return Backend.reply("STATUS", "SUCCESS", "flag", "NO");
            }
            m.balance -= amount;
            Exchange x = new Exchange();
            x.jdId = ++next;
            x.memberId = m.id;
            x.createTime = TIME.format(new Date());
            x.reqsn = "TX" + System.currentTimeMillis() + x.jdId;
            x.msg = "提现处理中";
            x.summery = amount;
            x.bankName = c.bankName;
            x.cardNumber = c.cardNumber;
            exchanges.add(0, x);
            return Backend.reply("STATUS", "SUCCESS", "flag", "SUCCESS");
        });
        backend.on("/HRTApp/web/exchage/queryExchange.do", call ->
                Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("resultList", exchangesOf(call.getInt("memberId")))));
        backend.on("/HRTApp/web/exchage/queryExchangeDetails.do", call -> {
            List<Exchange> found = new ArrayList<Exchange>();
            for (Exchange x : exchanges) {
                if (x.jdId == call.getInt("jdId")) {
                    found.add(x);
                }
            }
            if (found.isEmpty()) {
                return Backend.reply("STATUS", "FAIL");
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("resultList", found));
        });

        // Hearts (the member's love; their balance is the birthdays area's queryMemberByHeart.do).
        backend.on("/app/web/common/getConversion.do", call ->
                Backend.reply("STATUS", "SUCCESS", "HEARTCODE", "love", "other_price", String.valueOf(heartRate)));
        backend.on("/HRTApp/web/trade/heartRecord.do", call ->
                Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", heartRecordsOf(call.getInt("memberId")))));
        backend.on("/app/web/trade/deleteRecord.do", call -> {
            for (HeartRecord r : heartRecords) {
                if (r.vtId == call.getInt("vtId")) {
                    heartRecords.remove(r);
                    return Backend.reply("STATUS", "SUCCESS");
                }
            }
            return Backend.reply("STATUS", "FAIL");
        });
        // Recharge: type "0" money (1 yuan a unit), "1" hearts (at the love item's price); unpaid
        // until a billing stand-in pays it.
        backend.on("/HRTApp/web/virtualOrder/createVirtualOrder.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            int quantity = call.getInt("quantity");
            String type = call.get("type");
            if (m == null || quantity <= 0 || !("0".equals(type) || "1".equals(type))) {
                return Backend.reply("STATUS", "FAIL");
            }
            VirtualOrder o = new VirtualOrder();
            o.orderCode = "VO" + System.currentTimeMillis() + (++next);
            o.memberId = m.id;
            o.type = type;
            o.quantity = quantity;
            o.totalFee = "1".equals(type) ? quantity * HEART_PRICE : quantity;
            orders.add(o);
            return Backend.reply("STATUS", "SUCCESS", "orderCode", o.orderCode, "total_fee", String.valueOf(o.totalFee));
        });

        // Coupons: the member's by state (pastdue: unused past its end date).
        backend.on("/HRTLWF.APP/service/coupon/findByMemberId.do", call -> {
            String today = TIME.format(new Date()).substring(0, 10);
            List<Coupon> unused = new ArrayList<Coupon>();
            List<Coupon> used = new ArrayList<Coupon>();
            List<Coupon> pastdue = new ArrayList<Coupon>();
            for (Coupon c : coupons) {
                if (c.memberId != call.getInt("memberid") || !c.paid) {
                    continue;
                }
                if (c.statue == 2) {
                    used.add(c);
                } else if (c.enddate.compareTo(today) < 0) {
                    pastdue.add(c);
                } else {
                    unused.add(c);
                }
            }
            return Backend.reply("unused", unused, "beused", used, "pastdue", pastdue);
        });
        backend.on("/APP/service/coupon/updateStatue.do", call -> {
            for (Coupon c : coupons) {
                if (c.code.equals(call.get("couponcode")) && c.statue == 1) {
                    c.statue = call.getInt("statue");
                    return Backend.reply("STATUS", "成功");
                }
            }
            return Backend.reply("STATUS", "优惠券不可用");
        });
        backend.on("/app/service/coupon/getList.do", call -> {
            List<Coupon> open = new ArrayList<Coupon>();
            for (Coupon c : zone) {
                if (c.enddate.compareTo(TIME.format(new Date())) >= 0) {
                    open.add(c);
                }
            }
            return Backend.reply("LIST", open);
        });
        // Reserves a zone coupon for the member: NUMBERS the order (and coupon) number, CODE the
        // coupon; STATUS "已购买" when the member has one already.
        backend.on("/app/service/coupon/buyNow.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberid"));
            Coupon kind = byCode(call.get("couponcode"));
            if (m == null || kind == null) {
                return Backend.reply("STATUS", "失败");
            }
            for (Coupon c : coupons) {
                if (c.memberId == m.id && c.kindCode.equals(kind.code) && c.paid) {
                    return Backend.reply("STATUS", "已购买");
                }
            }
            Coupon c = copy(kind, m.id);
            coupons.add(c);
            return Backend.reply("NUMBERS", c.numbers, "CODE", c.code);
        });

        // One-yuan lottery.
        backend.on("/app/web/common/getCrowdGiftInfo.do", call -> Backend.reply("STATUS", "SUCCESS", "GIFTLIST", draws));
        backend.on("/HRTApp/web/common/toTry.do", call -> Backend.reply("DANHAO", "YY" + System.currentTimeMillis() + (++next)));
        // Pays a one-yuan try (salePrice) from the balance: Mes "SUCCESS", or "NO" when the balance is short.
        backend.on("//HRTApp/web/useBalance.do", call -> {
            Members.Member m = backend.members.byId(call.get("memberId"));
            double price = Double.parseDouble(call.get("salePrice"));
            if (m == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            if (m.balance < price) {
                return Backend.reply("STATUS", "SUCCESS", "Mes", "NO");
            }
            m.balance -= price;
            Try t = new Try();
            t.memberId = m.id;
            tries.add(t);
            return Backend.reply("STATUS", "SUCCESS", "Mes", "SUCCESS");
        });
        // Draws the member's paid try: STATUS "SUCCESS" on the draw's lucky try (which ends the
        // draw), "NO" on any other, "FAIL" with no paid try left to draw.
        backend.on("/app/web/common/isWinning.do", call -> {
            Try t = tryOf(call.getInt("memberID"), false);
            if (t == null) {
                return Backend.reply("STATUS", "FAIL");
            }
            t.deId = call.getInt("deId");
            t.iswinning = "0";
            for (Draw d : draws) {
                if (d.deID == t.deId && d.isover == 0) {
                    d.tries++;
                    if (d.tries == d.luckyTry) {
                        d.isover = 1;
                        t.iswinning = "1";
                    }
                }
            }
            return Backend.reply("STATUS", "1".equals(t.iswinning) ? "SUCCESS" : "NO");
        });
        // Records the member's drawn try with its number; FAIL when no drawn try has that outcome.
        backend.on("/app/web/common/crowdRecord.do", call -> {
            Try t = tryOf(call.getInt("memberId"), true);
            if (t == null || !t.iswinning.equals(call.get("iswinning"))) {
                return Backend.reply("STATUS", "FAIL");
            }
            t.oddnumbers = call.get("oddnumbers");
            t.payway = call.get("payway");
            t.createTime = TIME.format(new Date());
            return Backend.reply("STATUS", "SUCCESS");
        });
    }

    public List<Card> cardsOf(int memberId) {
        List<Card> list = new ArrayList<Card>();
        for (Card c : cards) {
            if (c.memberId == memberId) {
                list.add(c);
            }
        }
        return list;
    }

    public List<Exchange> exchangesOf(int memberId) {
        List<Exchange> list = new ArrayList<Exchange>();
        for (Exchange x : exchanges) {
            if (x.memberId == memberId) {
                list.add(x);
            }
        }
        return list;
    }

    public List<HeartRecord> heartRecordsOf(int memberId) {
        List<HeartRecord> list = new ArrayList<HeartRecord>();
        for (HeartRecord r : heartRecords) {
            if (r.memberId == memberId) {
                list.add(r);
            }
        }
        return list;
    }

    /** The member's first paid try not drawn yet, or (drawn) the first drawn one not recorded yet. */
    private Try tryOf(int memberId, boolean drawn) {
        for (Try t : tries) {
            if (t.memberId == memberId && t.oddnumbers == null && (t.iswinning != null) == drawn) {
                return t;
            }
        }
        return null;
    }

    /** Exchanges quantity of the member's love hearts for balance at heartRate; false when they hold fewer. */
    boolean heartsToBalance(Members.Member m, int quantity) {
        if (quantity <= 0 || quantity > m.love) {
            return false;
        }
        m.love -= quantity;
        m.balance += Math.round(quantity * heartRate * 100) / 100.0;
        addHeartRecord(m.id, 2, quantity, "兑换余额");
        return true;
    }

    private Card card(int id) {
        for (Card c : cards) {
            if (c.bincarId == id) {
                return c;
            }
        }
        return null;
    }

    private Bank bankOf(String number) {
        for (Bank b : banks) {
            if (number.startsWith(b.unionCode)) {
                return b;
            }
        }
        return null;
    }

    private Coupon byCode(String code) {
        for (Coupon c : zone) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** A member's copy of a zone coupon, with its own number and redeem code. */
    private Coupon copy(Coupon kind, int memberId) {
        Coupon c = Backend.GSON.fromJson(Backend.GSON.toJson(kind), Coupon.class);
        c.id = ++next;
        c.memberId = memberId;
        c.kindCode = kind.code;
        c.code = "CP" + c.id;
        c.numbers = c.code;
        c.datacode = String.format("%012d", c.id * 7919L);
        c.redeemcode = "http://www.shop.example/qrcode/" + c.datacode + ".png";
        return c;
    }

    private void addCard(int memberId, String number, String accountName, String tel) {
        Bank bank = bankOf(number);
        Card c = new Card();
        c.bincarId = ++next;
        c.memberId = memberId;
        c.cardNumber = number;
        c.accountName = accountName;
        c.tel = tel;
        c.bankName = bank.bankName;
        c.bankPic = bank.bankPic;
        c.cardType = bank.cardType;
        c.color = bank.color;
        c.Numfour = number.substring(number.length() - 4);
        cards.add(c);
    }

    private void addHeartRecord(int memberId, int type, int quantity, String message) {
        HeartRecord r = new HeartRecord();
        r.vtId = ++next;
        r.memberId = memberId;
        r.type = type;
        r.quantity = quantity;
        r.Mesg = message;
        r.creaTetime = TIME.format(new Date());
        heartRecords.add(0, r);
    }

}
