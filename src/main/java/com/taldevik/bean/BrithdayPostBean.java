/*
 * Holds a response with a STATUS string and one BaseListBean record; here baseList is a single
 * object, not a list. The record carries two birthday time strings, a createtime string, the
 * strings pic, picurl, videourl and remark, and int counters and markers such as dayeggnum, sum,
 * isopen, isdelete and type. Values are only stored and returned, so unset strings read null and
 * unset ints read 0.
 */
package com.taldevik.bean;

public class BrithdayPostBean {

    private String STATUS;
    /**
     * A single record, so callers read getBaseList() directly with no index; it is null until
     * setBaseList runs.
     */
    private BaseListBean baseList;

    public String getSTATUS() {
        return STATUS;
    }

    public BaseListBean getBaseList() {
        return baseList;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setBaseList(BaseListBean baseList) {
        this.baseList = baseList;
    }

    public static class BaseListBean {
        private String birthdaytime;
        /**
         * A second birthday time string kept next to birthdaytime; the two are stored
         * independently, and nothing here keeps them in step.
         */
        private String birthdaytime1;
        private int cbid;
        private String createtime;
        private int dayeggnum;
        private int isdelete;
        /**
         * isopen and isdelete are ints rather than booleans, so any int value is accepted, not
         * just 0 and 1.
         */
        private int isopen;
        private String mbrname;
        private int memberid;
        private String mobile;
        private String pic;
        private String picurl;
        private String remark;
        /**
         * An int, so a value above Integer.MAX_VALUE (2147483647) cannot be held.
         */
        private int sum;
        private int type;
        private String videourl;

        public String getBirthdaytime() {
            return birthdaytime;
        }

        public String getBirthdaytime1() {
            return birthdaytime1;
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

        public void setBirthdaytime1(String birthdaytime1) {
            this.birthdaytime1 = birthdaytime1;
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
