/*
 * Holds one response as a status string plus a list of records, each record being a flat set of
 * fields with getters and setters and no logic. Nothing here checks or converts a value, so each
 * getter returns exactly what the matching setter stored. Fields that are never set keep Java
 * defaults: null for the status, the list and the strings, and zero for the int fields.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 功能:送礼记录
 */

public class Fragment_TalentSLBean {

    private String STATUS;
    /**
     * getBaseList hands back this same list reference rather than a copy, so changes made through
     * it show up in the bean. It stays null until setBaseList is called.
     */
    private List<BaseListBean> baseList;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    /**
     * Static nested, so records can be built without an outer instance. Its fields and types match
     * GiftrecordBean.BaseListBean one for one, but the two are distinct types and neither can be
     * assigned to the other.
     */
    public static class BaseListBean {

        /**
         * Typed as Object, so any value or null can be stored. A reader has to check the runtime
         * type before casting.
         */
        private Object cbid;
        /**
         * Kept as raw text with no parsing, so any format passes through. Sorting or comparing by
         * time needs a parse first.
         */
        private String createtime;
        private int friendid;
        private String giftname;
        private int id;
        /**
         * A plain int with no range check. Because 0 is also the default, an unset record cannot
         * be told apart from one explicitly set to 0.
         */
        private int isdelete;
        private String mbrname;
        private int memberid;
        private String mobile;
        private String pic;
        private int quantity;
        private int vid;
        private String ywid;

        public Object getCbid() {
            return cbid;
        }

        public void setCbid(Object cbid) {
            this.cbid = cbid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getFriendid() {
            return friendid;
        }

        public void setFriendid(int friendid) {
            this.friendid = friendid;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public String getMbrname() {
            return mbrname;
        }

        public void setMbrname(String mbrname) {
            this.mbrname = mbrname;
        }

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public String getYwid() {
            return ywid;
        }

        public void setYwid(String ywid) {
            this.ywid = ywid;
        }
    }
}
