/*
 * Holds a STATUS string and a list of BaseListBean records, each a flat set of String and int
 * fields with one getter and setter apiece. Nothing is parsed or derived: birthdaytime and
 * createtime stay text, and each int field such as isopen or isdelete is stored exactly as
 * assigned.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 我的生日页面接口bean数据
 */

public class MyBirthdayBean {

    /**
     * Status string for the whole response; null until setSTATUS is called.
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
     * Static nested, so records can be built without an outer MyBirthdayBean instance.
     */
    public static class BaseListBean {

        /**
         * Kept as a String, so any date comparison or formatting needs the caller to parse it
         * first.
         */
        private String birthdaytime;
        private int cbid;
        private String createtime;
        /**
         * The primitive int fields cbid, dayeggnum, isdelete, isopen, memberid, sum and type
         * default to 0, so an unset value and a real zero look the same.
         */
        private int dayeggnum;
        private int isdelete;
        /**
         * An int rather than a boolean, so any value, not just 0 or 1, can be stored and read
         * back.
         */
        private int isopen;
        private String mbrname;
        private int memberid;
        private String mobile;
        /**
         * pic and picurl are two separate String fields; setting one does not change the other.
         */
        private String pic;
        private String picurl;
        private String remark;
        private int sum;
        private int type;
        /**
         * Plain text like the other String fields, returned as stored, or null if never set.
         */
        private String videourl;

        public String getBirthdaytime() {
            return birthdaytime;
        }

        public int getCbid() {
            return cbid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getDayeggnum() {
            return dayeggnum;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public int getIsopen() {
            return isopen;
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

        public String getPicurl() {
            return picurl;
        }

        public String getRemark() {
            return remark;
        }

        public int getSum() {
            return sum;
        }

        public int getType() {
            return type;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setBirthdaytime(String birthdaytime) {
            this.birthdaytime = birthdaytime;
        }

        public void setCbid(int cbid) {
            this.cbid = cbid;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDayeggnum(int dayeggnum) {
            this.dayeggnum = dayeggnum;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public void setIsopen(int isopen) {
            this.isopen = isopen;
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

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }
}
