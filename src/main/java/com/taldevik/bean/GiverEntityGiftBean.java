/*
 * Holds a gift-record response: a STATUS string plus a list of BaseListBean rows, each a mutable
 * set of fields read and written through plain getters and setters. Nothing is computed or
 * validated; every accessor only returns or stores its field, so a list never set reads back as
 * null. The outer class implements Serializable, and the row class is static nested.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我赠送的礼单
 */

public class GiverEntityGiftBean implements Serializable {

    /**
     * Status text for the whole response, kept as a String and never interpreted here.
     */
    private String STATUS;
    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Static nested, so rows can be created without an outer instance, as in new
     * GiverEntityGiftBean.BaseListBean().
     */
    public static class BaseListBean {

        private String createtime;
        /**
         * Typed as Object, unlike the int toId, so whatever value is assigned is stored as-is and
         * callers must cast it themselves.
         */
        private Object fromId;
        private int giftdetailId;
        private int giveFileid;
        private int id;
        private int isdelete;
        /**
         * Primitive ints such as money and quantity default to 0, so a row whose money was never
         * set reads 0, the same as a real zero.
         */
        private int money;
        private String ordercode;
        private int quantity;
        private int status;
        private int toId;
        /**
         * giftname, pic and mbrname have accessors listed after the others, but they likewise
         * store and return the String unchanged.
         */
        private String giftname;
        private String pic;
        private String mbrname;
        /**
         * An int rather than a boolean, so values other than 0 and 1 are kept exactly as given.
         */
        private int flag;

        public String getCreatetime() {
            return createtime;
        }

        public Object getFromId() {
            return fromId;
        }

        public int getGiftdetailId() {
            return giftdetailId;
        }

        public int getGiveFileid() {
            return giveFileid;
        }

        public int getId() {
            return id;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public int getMoney() {
            return money;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getStatus() {
            return status;
        }

        public int getToId() {
            return toId;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setFromId(Object fromId) {
            this.fromId = fromId;
        }

        public void setGiftdetailId(int giftdetailId) {
            this.giftdetailId = giftdetailId;
        }

        public void setGiveFileid(int giveFileid) {
            this.giveFileid = giveFileid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToId(int toId) {
            this.toId = toId;
        }

        public String getGiftname() {
            return giftname;
        }

        public String getMbrname() {
            return mbrname;
        }

        public String getPic() {
            return pic;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public void setMbrname(String mbrname) {
            this.mbrname = mbrname;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * Public field outside the getter/setter set; it starts false on every new row and is
         * changed only by direct assignment.
         */
        public boolean isSelect=false;

    }
}
