/*
 * Holds a status string and a list placed directly on the outer class, with no wrapper in between
 * as in the other status beans here. Each list entry is a flat record: ids, flags and a quantity
 * as ints, with names, a time and a picture as strings. Accessors only read and write fields, so
 * ints default to zero and the strings and the list default to null.
 */
package com.taldevik.bean;

import java.util.List;

public class CicleGiftrecordBean {

    private String STATUS;
    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class BaseListBean {

        private String createtime;
        private int fcid;
        private int friendid;
        private String giftname;
        private int id;
        /**
         * This is an int flag like isopen, and 0 is also what an unset record reads, so zero
         * cannot be told apart from an explicit 0.
         */
        private int isdelete;
        private int isopen;
        private String mbrname;
        private String memberPic;
        private int quantity;
        private int vid;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getFcid() {
            return fcid;
        }

        public void setFcid(int fcid) {
            this.fcid = fcid;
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

        /**
         * Returns Object rather than int: the int field is autoboxed to an Integer, so callers
         * must cast or unbox it, while the setter still takes a plain int.
         */
        public Object getIsopen() {
            return isopen;
        }

        public void setIsopen(int isopen) {
            this.isopen = isopen;
        }

        public String getMbrname() {
            return mbrname;
        }

        public void setMbrname(String mbrname) {
            this.mbrname = mbrname;
        }

        public String getMemberPic() {
            return memberPic;
        }

        public void setMemberPic(String memberPic) {
            this.memberPic = memberPic;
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
    }
}
