/*
 * Flattens orders into display rows of a single class, where each row fills only the fields that
 * suit its kind. The first constructor sets footer fields (amount, total price, two button labels,
 * index), the second sets one gift line (picture, name, colour, size, price, quantity), and the
 * third sets only a title. type is the one field all three constructors set, so code reading a row
 * must check type before trusting the rest; fields the chosen constructor skips stay null or 0.
 * Setters allow any field to change after construction.
 */
package com.taldevik.bean;

public class OrdersUnpaidSplit {
    /**
     * Stored exactly as passed; this class defines no set of allowed values and never checks it
     * against the fields filled.
     */
    private int type;
    private int giftAmount;
    /**
     * The price fields are Strings, kept as given with no parsing or formatting, so any number
     * formatting happens before construction.
     */
    private String totalPrice;
    private String footBtn1;
    private String footBtn2;
    /**
     * Assigned only by the footer constructor or by setIndex; rows built with the other two
     * constructors read 0 here.
     */
    private int index;

    private String giftPic;
    private String giftName;
    private String giftColor;
    private String giftSize;
    private String giftPrice;
    private int giftQuantity;

    private String title;



    /**
     * Footer row: the gift fields and title stay null, and giftQuantity stays 0.
     */
    public OrdersUnpaidSplit(int type, int giftAmount, String totalPrice, String footBtn1, String footBtn2,int index) {
        this.type = type;
        this.giftAmount = giftAmount;
        this.totalPrice = totalPrice;
        this.footBtn1 = footBtn1;
        this.footBtn2 = footBtn2;
        this.index=index;

    }

    /**
     * Gift-line row: the footer fields and title stay null, and giftAmount and index stay 0.
     */
    public OrdersUnpaidSplit(int type, String giftPic, String giftName, String giftColor, String giftSize, String giftPrice, int giftQuantity) {
        this.type = type;
        this.giftPic = giftPic;
        this.giftName = giftName;
        this.giftColor = giftColor;
        this.giftSize = giftSize;
        this.giftPrice = giftPrice;
        this.giftQuantity = giftQuantity;
    }

    /**
     * Title row: every field except type and title keeps its default null or 0.
     */
    public OrdersUnpaidSplit(int type,String title){
        this.type=type;
        this.title=title;
    }


    public String getFootBtn1() {
        return footBtn1;
    }

    public String getFootBtn2() {
        return footBtn2;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public String getGiftColor() {
        return giftColor;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public int getGiftQuantity() {
        return giftQuantity;
    }

    public String getGiftSize() {
        return giftSize;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getType() {
        return type;
    }

    public void setFootBtn1(String footBtn1) {
        this.footBtn1 = footBtn1;
    }

    public void setFootBtn2(String footBtn2) {
        this.footBtn2 = footBtn2;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGiftColor(String giftColor) {
        this.giftColor = giftColor;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftQuantity(int giftQuantity) {
        this.giftQuantity = giftQuantity;
    }

    public void setGiftSize(String giftSize) {
        this.giftSize = giftSize;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
