/*
 * Holds fourteen public String fields that are written and read directly rather than through
 * accessors, and implements Serializable. Amounts and counts such as money and quantity are kept
 * as text.
 */
package com.taldevik.bean;

import java.io.Serializable;

public class BergadeBean implements Serializable{
    public String nick;
    public String avatar;
    public String packId;
    public String money;
    public String quantity;
    public String giveFileId;
    public String fromid;
    public String toid;
    public String mark;
    public String giftPic;
    public String color;
    public String address;
    public String size;
    public String giftName;

    /**
     * Prints ten of the fields, starting with avatar; color, address, size and giftName are left
     * out. A null field prints as 'null' inside the quotes, for example nick='null'.
     */
    @Override
    public String toString() {
        return "BergadeBean{" +
                "avatar='" + avatar + '\'' +
                ", packId='" + packId + '\'' +
                ", money='" + money + '\'' +
                ", quantity='" + quantity + '\'' +
                ", giveFileId='" + giveFileId + '\'' +
                ", fromid='" + fromid + '\'' +
                ", toid='" + toid + '\'' +
                ", nick='" + nick + '\'' +
                ", giftPic='" + giftPic + '\'' +
                ", mark='" + mark + '\'' +
                '}';
    }
}
