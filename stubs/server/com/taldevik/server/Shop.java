package com.taldevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop: the gift catalogue (categories, gifts with their colour/size variants, prices and
 * pictures, seed section "shop"), the home page (carousel, activity entries, gift grid), search,
 * and the members' shopping carts. Other areas (orders, gift box) read the catalogue and the
 * carts through {@code backend.shop}.
 */
public class Shop {

    /** A gift category; a top category holds its sub-categories in sons. */
    public static class Category {
        public int id;
        public String typeName;
        public String typePic;
        public List<Category> sons = new ArrayList<Category>();
    }

    /** One variant of a gift (colour + size), with its own price; its id is the giftDetailId. */
    public static class Detail {
        public String id;
        public String color;
        public String gdName;
        public double salePrice;
    }

    public static class Gift {
        public String id;
        public String giftName;
        public String description;
        public double salePrice;
        public int concernCount;
        public String pic;
        /** The sub-category it belongs to. */
        public int typeId;
        /** The pictures of the detail page's pager. */
        public List<String> pics = new ArrayList<String>();
        /** The long description pictures below the details. */
        public List<String> bigImgs = new ArrayList<String>();
        public List<Detail> details = new ArrayList<Detail>();
    }

    /** One cart line of a member: a gift variant and how many. */
    public static class CartItem {
        public String sid;
        public String memberId;
        public String giDetailId;
        public long total;
    }

    public final List<Category> categories;
    public final List<Gift> gifts;
    public final List<CartItem> cart = new ArrayList<CartItem>();
    /** The home page's carousel pictures and activity entries, as seeded. */
    private final JsonElement carousel;
    private final JsonElement activities;
    private final Backend backend;
    private int nextCartId = 1;

    public Shop(Backend backend) {
        this.backend = backend;
        JsonObject seed = backend.seed.getAsJsonObject("shop");
        categories = Backend.GSON.fromJson(seed.get("categories"), new TypeToken<List<Category>>() {
        }.getType());
        gifts = Backend.GSON.fromJson(seed.get("gifts"), new TypeToken<List<Gift>>() {
        }.getType());
        carousel = seed.get("carousel");
        activities = seed.get("activities");

        backend.on("/HRTApp/web/firstPage.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                int size = call.getInt("pageSize") > 0 ? call.getInt("pageSize") : 10;
                int from = Math.max(call.getInt("pageIndex") - 1, 0) * size;
                List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
                for (int i = from; i < gifts.size() && i < from + size; i++) {
                    Gift gift = gifts.get(i);
                    page.add(Backend.reply("id", gift.id, "giftName", gift.giftName, "salePrice", gift.salePrice,
                            "concernCount", gift.concernCount, "pic", gift.pic));
                }
                return Backend.reply("carouselFigure", carousel, "activityManage", activities, "giftInfor", page);
            }
        });
        backend.on("/shop-app/web/productIndex1.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Category category : categories) {
                    list.add(Backend.reply("id", category.id, "typeName", category.typeName, "typePic", category.typePic));
                }
                return Backend.reply("STATUS", "SUCCESS", "parentsList", list);
            }
        });
        backend.on("/shop-app/web/findSonType.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Category category : categories) {
                    if (category.id == call.getInt("typeId")) {
                        for (Category son : category.sons) {
                            list.add(Backend.reply("id", son.id, "typeName", son.typeName, "typePic", son.typePic));
                        }
                    }
                }
                return Backend.reply("STATUS", "SUCCESS", "sonsList", list);
            }
        });
        backend.on("/app/web/queryGitbyId.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Gift gift : gifts) {
                    if (gift.typeId == call.getInt("sonTypeid")) {
                        list.add(Backend.reply("gid", gift.id, "gname", gift.giftName, "descrition", gift.description, "pic", gift.pic));
                    }
                }
                return Backend.reply("STATUS", "SUCCESS", "giftList", list);
            }
        });
        backend.on("/App/web/queryGiftbyKey.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                String key = call.get("searchKey").trim();
                if (key.isEmpty()) {
                    return Backend.reply("STATUS", "FAIL", "info", "请输入关键字");
                }
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Gift gift : gifts) {
                    if (gift.giftName.contains(key) || gift.description.contains(key)) {
                        list.add(Backend.reply("gid", gift.id, "gname", gift.giftName, "description", gift.description, "pic", gift.pic));
                    }
                }
                return Backend.reply("STATUS", "SUCCESS", "list", list);
            }
        });
        backend.on("/HRTApp/web/enterDetail.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                Gift gift = gift(call.get("id"));
                if (gift == null) {
                    return Backend.reply("STATUS", "FAIL", "info", "礼物不存在");
                }
                return Backend.reply("STATUS", "SUCCESS", "giftInfor", Backend.reply("id", gift.id, "giftName", gift.giftName,
                        "salePrice", gift.salePrice, "description", gift.description, "pic", gift.pic), "picGiftImg", gift.pics);
            }
        });
        backend.on("/HRTApp/web/loadBigImg.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                Gift gift = gift(call.get("id"));
                if (gift != null) {
                    for (String url : gift.bigImgs) {
                        list.add(Backend.reply("url", url));
                    }
                }
                // detailImg (the one-yuan details' web view): the first long description picture
                return Backend.reply("STATUS", "SUCCESS", "list", list, "detailImg", list.isEmpty() ? "" : list.get(0).get("url"));
            }
        });
        backend.on("/HRTApp/web/loadGI.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                Set<String> colors = new LinkedHashSet<String>();
                Set<String> sizes = new LinkedHashSet<String>();
                Gift gift = gift(call.get("id"));
                if (gift != null) {
                    for (Detail detail : gift.details) {
                        colors.add(detail.color);
                        sizes.add(detail.gdName);
                    }
                }
                return Backend.reply("STATUS", "SUCCESS", "colorList", colors, "gdNameList", sizes);
            }
        });
        backend.on("/HRTApp/web/findByColor.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                List<String> sizes = new ArrayList<String>();
                Gift gift = gift(call.get("giftId"));
                if (gift != null) {
                    for (Detail detail : gift.details) {
                        if (detail.color.equals(call.get("color"))) {
                            sizes.add(detail.gdName);
                        }
                    }
                }
                return Backend.reply("STATUS", "SUCCESS", "gdNameList", sizes);
            }
        });
        backend.on("/HRTApp/web/findGiftDetail.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                Gift gift = gift(call.get("giftId"));
                if (gift != null) {
                    for (Detail detail : gift.details) {
                        if (detail.color.equals(call.get("color")) && detail.gdName.equals(call.get("gdName"))) {
                            return Backend.reply("STATUS", "SUCCESS",
                                    "jsonMap", Backend.reply("giftDetailId", detail.id, "salePrice", detail.salePrice));
                        }
                    }
                }
                return Backend.reply("STATUS", "FAIL", "info", "没有该规格的礼物");
            }
        });
        backend.on("/HRTApp/web/shoppingCar/saveOrUpdateCar.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                return saveOrUpdateCar(call.get("memberId"), call.get("giftDetailId"), call.getInt("total"));
            }
        });
        backend.on("/HRTApp/web/shoppingCar/listCar.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (CartItem item : cart) {
                    if (item.memberId.equals(call.get("memberId"))) {
                        Detail detail = detail(item.giDetailId);
                        Gift gift = giftOf(item.giDetailId);
                        list.add(Backend.reply("sid", item.sid, "giDetailId", item.giDetailId, "giDetailName", detail.gdName,
                                "color", detail.color, "description", gift.giftName, "pic", gift.pic,
                                "salePrice", detail.salePrice, "total", item.total, "isChoosed", false));
                    }
                }
                return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("shoppList", list));
            }
        });
        backend.on("/HRTApp/web/shoppingCar/deleteCar.do", new Backend.Route() {
            @Override
            public Object reply(Backend.Call call) {
                int removed = 0;
                for (String id : call.get("ids").split(",")) {
                    Iterator<CartItem> iterator = cart.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().sid.equals(id.trim())) {
                            iterator.remove();
                            removed++;
                        }
                    }
                }
                return removed > 0 ? Backend.reply("STATUS", "SUCCESS") : Backend.reply("STATUS", "FAIL", "info", "商品不存在");
            }
        });
    }

    /**
     * Adds count of a variant to the member's cart: a new line, or count added to (or, when
     * negative, taken from) the member's line of that variant; a line never drops below 1.
     */
    Map<String, Object> saveOrUpdateCar(String memberId, String giftDetailId, int count) {
        if (backend.members.byId(memberId) == null) {
            return Backend.reply("STATUS", "FAIL", "info", "请先登录");
        }
        if (detail(giftDetailId) == null) {
            return Backend.reply("STATUS", "FAIL", "info", "没有该规格的礼物");
        }
        for (CartItem item : cart) {
            if (item.memberId.equals(memberId) && item.giDetailId.equals(giftDetailId)) {
                if (item.total + count < 1) {
                    return Backend.reply("STATUS", "FAIL", "info", "数量不能少于1");
                }
                item.total += count;
                return Backend.reply("STATUS", "SUCCESS", "sid", item.sid);
            }
        }
        if (count < 1) {
            return Backend.reply("STATUS", "FAIL", "info", "数量不能少于1");
        }
        CartItem item = new CartItem();
        item.sid = String.valueOf(nextCartId++);
        item.memberId = memberId;
        item.giDetailId = giftDetailId;
        item.total = count;
        cart.add(item);
        return Backend.reply("STATUS", "SUCCESS", "sid", item.sid);
    }

    /** The gift of an id, or null. */
    public Gift gift(String id) {
        for (Gift gift : gifts) {
            if (gift.id.equals(id)) {
                return gift;
            }
        }
        return null;
    }

    /** The variant of a giftDetailId, or null. */
    public Detail detail(String giftDetailId) {
        Gift gift = giftOf(giftDetailId);
        if (gift != null) {
            for (Detail detail : gift.details) {
                if (detail.id.equals(giftDetailId)) {
                    return detail;
                }
            }
        }
        return null;
    }

    /** The gift a giftDetailId belongs to, or null. */
    public Gift giftOf(String giftDetailId) {
        for (Gift gift : gifts) {
            for (Detail detail : gift.details) {
                if (detail.id.equals(giftDetailId)) {
                    return gift;
                }
            }
        }
        return null;
    }
}
