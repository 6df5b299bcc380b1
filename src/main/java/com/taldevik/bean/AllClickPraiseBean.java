/*
 * Holds a STATUS string and baseList, a list of BaseListBean entries. Each entry carries int ids,
 * a day count, member name, mobile, picture and creation time. Values are stored and returned
 * without checks or conversion.
 */
package com.taldevik.bean;

import java.util.List;

public class AllClickPraiseBean {

    private String STATUS;

    /**
     * Null until setBaseList runs; the given list is kept by reference.
     */
    private List<BaseListBean> baseList;

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        /**
         * Creation time is kept as a raw string, so sorting by it compares text, not dates.
         */
        private String createtime;
        /**
         * dayeggnum and the other int fields read 0 until set, with no range enforced.
         */
        private int dayeggnum;
        private int fcid;
        private int id;
        private String mbrname;
        private int memberid;
        /**
         * mobile is text, so leading zeros or a plus sign survive that an int field would lose.
         */
        private String mobile;
        private String pic;
        private int type;

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDayeggnum(int dayeggnum) {
            this.dayeggnum = dayeggnum;
        }

        public void setFcid(int fcid) {
            this.fcid = fcid;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Getters return the stored values directly; an unset String reads as null.
         */
        public String getCreatetime() {
            return createtime;
        }

        public int getDayeggnum() {
            return dayeggnum;
        }

        public int getFcid() {
            return fcid;
        }

        public int getId() {
            return id;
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

        public int getType() {
            return type;
        }
    }
}
