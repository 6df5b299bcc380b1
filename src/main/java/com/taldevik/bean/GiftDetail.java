/*
 * Holds one gift detail as a flat set of fields with getters and setters. Apart from detailNum,
 * every field is a String, including prices, discount, totals, weight and the group flag, so any
 * numeric use requires parsing. The class does no arithmetic. totals is not derived from salePrice
 * and detailNum: setting detailNum to 3 leaves totals exactly as last set.
 */
package com.taldevik.bean;

public class GiftDetail {

    private String color;
    private String gdCode;
    private String gdName;
    private String giftCode;
    private String giftId;
    private String giftName;
    private String groupPrice;
    /**
     * salePrice and groupPrice are text. Double.parseDouble throws on null or non-numeric input,
     * so check a value before converting it.
     */
    private String salePrice;
    private String id;
    private String pic;
    private String promotion;
    private String giftWeight;
    /**
     * A String rather than a boolean, so any text is stored. Compare it with equals.
     */
    private String isGroup;
    /**
     * The only int field. It defaults to 0 when never set and has no range check.
     */
    private int detailNum;
    private String useful;
    private String discount;
    /**
     * Kept as text and never recomputed here. It can disagree with salePrice times detailNum.
     */
    private String totals;

    public int getDetailNum() {
        return detailNum;
    }

    public void setDetailNum(int detailNum) {
        this.detailNum = detailNum;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }


    public String getGiftWeight() {
        return giftWeight;
    }

    public void setGiftWeight(String giftWeight) {
        this.giftWeight = giftWeight;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getTotals() {
        return totals;
    }

    public void setTotals(String totals) {
        this.totals = totals;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public String getUseful() {
        return useful;
    }

    public void setUseful(String useful) {
        this.useful = useful;
    }
}
