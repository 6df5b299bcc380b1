/*
 * Holds one response made of a status string, a single header object and a list of entries. Both
 * the header and each entry carry a clid field, so an entry can be matched to the header by
 * comparing the two. Nothing here enforces that they agree or that the entries add up to the
 * header's totals. All members are plain getters and setters, and unset fields stay null or 0.
 */
package com.taldevik.bean;

import java.util.List;

public class FriendFundingDetailBean {

    private String STATUS;
    /**
     * Null until setClMap runs. The getter returns this same instance, so changes made through it
     * modify the bean.
     */
    private ClMapBean clMap;
    /**
     * Returned by reference, not copied. It is null if never set, so callers iterating it must
     * check first.
     */
    private List<BaseListBean> baseList;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public ClMapBean getClMap() {
        return clMap;
    }

    public void setClMap(ClMapBean clMap) {
        this.clMap = clMap;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    /**
     * Static nested header. targetheart and yetheart are stored separately and no progress value
     * is derived here. A caller computing a percentage must guard against a zero target: yetheart
     * 30 and targetheart 120 give 30 * 100 / 120 = 25 with int division, while targetheart 0 makes
     * that division throw ArithmeticException.
     */
    public static class ClMapBean {

        /**
         * begintime and endtime are unparsed strings. Their order is never checked, so an endtime
         * earlier than begintime is stored as is.
         */
        private String begintime;
        private int clid;
        private String endtime;
        private int giftdetailid;
        private String giftpic;
        private String giname;
        private int isdelete;
        private String mbrname;
        private int memberid;
        private String mobile;
        private String pic;
        private String remark;
        /**
         * sex and type are plain ints with no mapping or range check in this class.
         */
        private int sex;
        private int targetheart;
        private int type;
        private int yetheart;

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getClid() {
            return clid;
        }

        public void setClid(int clid) {
            this.clid = clid;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getGiftdetailid() {
            return giftdetailid;
        }

        public void setGiftdetailid(int giftdetailid) {
            this.giftdetailid = giftdetailid;
        }

        public String getGiftpic() {
            return giftpic;
        }

        public void setGiftpic(String giftpic) {
            this.giftpic = giftpic;
        }

        public String getGiname() {
            return giname;
        }

        public void setGiname(String giname) {
            this.giname = giname;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getTargetheart() {
            return targetheart;
        }

        public void setTargetheart(int targetheart) {
            this.targetheart = targetheart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getYetheart() {
            return yetheart;
        }

        public void setYetheart(int yetheart) {
            this.yetheart = yetheart;
        }
    }

    /**
     * Static nested entry. giveheart and quantity are independent ints, and nothing here sums
     * entries into the header's yetheart.
     */
    public static class BaseListBean {

        /**
         * Same field name as the header's clid. Matching the two is left to callers, and a
         * mismatch passes silently.
         */
        private int clid;
        private String createtime;
        private int friendid;
        private int giveheart;
        private int id;
        private int isdelete;
        private String mbrname;
        private String pic;
        private int quantity;

        public int getClid() {
            return clid;
        }

        public void setClid(int clid) {
            this.clid = clid;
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

        public int getGiveheart() {
            return giveheart;
        }

        public void setGiveheart(int giveheart) {
            this.giveheart = giveheart;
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
    }
}
