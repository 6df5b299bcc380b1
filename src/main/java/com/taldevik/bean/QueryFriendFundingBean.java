/*
 * Holds a status string and a list of BaseListBean records. Each record carries a begin and end
 * time, ids, gift picture and name, member details, a remark, and the int counters targetheart and
 * yetheart. Both classes are plain getter/setter beans with implicit no-argument constructors, and
 * BaseListBean is static so it can be created on its own. Nothing is checked: baseList stays null
 * until set, and every int field reads 0 when never assigned.
 */
package com.taldevik.bean;

import java.util.List;

public class QueryFriendFundingBean {
    /**
     * Null, not empty, until setBaseList is called.
     */
    private List<BaseListBean> baseList;

    private String STATUS;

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
     * One record; the setters accept any values, so relations such as begin before end, or
     * yetheart not above targetheart, are never enforced.
     */
    public static class BaseListBean {
        /**
         * begintime and endtime are kept as unparsed Strings, so any comparison or duration has to
         * be worked out by the caller.
         */
        private String begintime;
        private int clid;
        private String endtime;
        private int giftdetailid;
        private String giftpic;
        private String giname;
        /**
         * An int here, unlike the String isdelete in QueryAllSponsorBean.
         */
        private int isdelete;
        private String mbrname;
        private int memberid;
        private String mobile;
        private String pic;
        private String remark;
        /**
         * Kept as a bare int; this class gives the numbers no meaning.
         */
        private int sex;
        /**
         * targetheart and yetheart are both int, so a ratio must be cast first: yetheart 3 over
         * targetheart 10 gives 0 in int arithmetic, and a targetheart of 0 makes an int division
         * throw ArithmeticException.
         */
        private int targetheart;
        /**
         * Primitive int; a missing type reads 0, the same as an explicit zero.
         */
        private int type;
        private int yetheart;

        public String getBegintime() {
            return begintime;
        }

        public int getClid() {
            return clid;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getGiftdetailid() {
            return giftdetailid;
        }

        public String getGiftpic() {
            return giftpic;
        }

        public String getGiname() {
            return giname;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public String getMbrname() {
            return mbrname;
        }

        public int getMemberid() {
            return memberid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPic() {
            return pic;
        }

        public String getRemark() {
            return remark;
        }

        public int getSex() {
            return sex;
        }

        public int getTargetheart() {
            return targetheart;
        }

        public int getType() {
            return type;
        }

        public int getYetheart() {
            return yetheart;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setClid(int clid) {
            this.clid = clid;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setGiftdetailid(int giftdetailid) {
            this.giftdetailid = giftdetailid;
        }

        public void setGiftpic(String giftpic) {
            this.giftpic = giftpic;
        }

        public void setGiname(String giname) {
            this.giname = giname;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public void setMbrname(String mbrname) {
            this.mbrname = mbrname;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTargetheart(int targetheart) {
            this.targetheart = targetheart;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setYetheart(int yetheart) {
            this.yetheart = yetheart;
        }
    }
}
