/*
 * Holds a flat record of seventeen String values, each with a getter and a setter, and a toString
 * that prints all of them. Nothing validates or converts the values, so number-like fields such as
 * Num and Price are stored as text, and any field never set stays null. The class is Serializable,
 * so every field type it holds must stay serializable too; today every field is a String.
 */
package com.taldevik.bean;

import java.io.Serializable;

/**
 * Setters for capitalised fields (Color, Giftid, Id, Num, Size, Spic, Spname, Uaccount, Uname,
 * Upic, Price) assign without "this.". This works because each parameter name starts in lower case
 * and so does not shadow its field.
 */
public class SendfriendBean implements Serializable{
    private String  Id ;
    private String orderCode ;
    private String Giftid;
    private  String Size ;
    private String  Color ;
    private String  Spname ;
    private String Num ;
    private String  Spic;
    private String Uname;
    private String Upic ;
    private  String Uaccount;
    private String detailsId ;

    public String getmemberid() {
        return memberid;
    }

    /**
     * Builds the text by plain concatenation in declaration order and wraps each value in single
     * quotes. A null field prints as the word null inside the quotes: with only Id set to "7", the
     * result starts SendfriendBean{Id='7', orderCode='null', and ends wishFileID='null'}. A field
     * added to the class is not printed until it is also added here.
     */
    @Override
    public String toString() {
        return "SendfriendBean{" +
                "Id='" + Id + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", Giftid='" + Giftid + '\'' +
                ", Size='" + Size + '\'' +
                ", Color='" + Color + '\'' +
                ", Spname='" + Spname + '\'' +
                ", Num='" + Num + '\'' +
                ", Spic='" + Spic + '\'' +
                ", Uname='" + Uname + '\'' +
                ", Upic='" + Upic + '\'' +
                ", Uaccount='" + Uaccount + '\'' +
                ", detailsId='" + detailsId + '\'' +
                ", memberid='" + memberid + '\'' +
                ", giftpackID='" + giftpackID + '\'' +
                ", Price='" + Price + '\'' +
                ", receive_memberid='" + receive_memberid + '\'' +
                ", wishFileID='" + wishFileID + '\'' +
                '}';
    }

    public void setmemberid(String memberid) {
        this.memberid = memberid;
    }

    /**
     * These five fields come after the methods that read them. Java lets an instance method refer
     * to a field declared later in the class, so moving them would change nothing.
     */
    private String memberid   ;
    private String giftpackID ;
    private String Price;
    private String receive_memberid ;
    private String wishFileID ;

    public String getColor() {
        return Color;
    }

    public String getDetailsId() {
        return detailsId;
    }

    public String getGiftid() {
        return Giftid;
    }

    public String getGiftpackID() {
        return giftpackID;
    }

    public String getId() {
        return Id;
    }

    public String getNum() {
        return Num;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPrice() {
        return Price;
    }

    public String getReceive_memberid() {
        return receive_memberid;
    }

    public String getSize() {
        return Size;
    }

    public String getSpic() {
        return Spic;
    }

    public String getSpname() {
        return Spname;
    }

    public String getUaccount() {
        return Uaccount;
    }

    public String getUname() {
        return Uname;
    }

    public String getUpic() {
        return Upic;
    }

    public String getWishFileID() {
        return wishFileID;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }

    public void setGiftid(String giftid) {
        Giftid = giftid;
    }

    public void setGiftpackID(String giftpackID) {
        this.giftpackID = giftpackID;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setNum(String num) {
        Num = num;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setReceive_memberid(String receive_memberid) {
        this.receive_memberid = receive_memberid;
    }

    public void setSize(String size) {
        Size = size;
    }

    public void setSpic(String spic) {
        Spic = spic;
    }

    public void setSpname(String spname) {
        Spname = spname;
    }

    public void setUaccount(String uaccount) {
        Uaccount = uaccount;
    }

    public void setUname(String uname) {
        Uname = uname;
    }

    public void setUpic(String upic) {
        Upic = upic;
    }

    public void setWishFileID(String wishFileID) {
        this.wishFileID = wishFileID;
    }
}
