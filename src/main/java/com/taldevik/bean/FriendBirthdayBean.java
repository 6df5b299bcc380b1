/*
 * Holds one response as a status string plus a list of records that carry birthday, member, text
 * and media fields. The class only stores and returns values. There is no validation, no derived
 * field and no conversion, so every getter returns exactly what was set, or the Java default (null
 * or 0) if nothing was set.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 功能:好友生日
 */

public class FriendBirthdayBean {

    private String STATUS;
    /**
     * The getter returns this same list reference and not a copy, so edits through it change the
     * bean. It is null until set.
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

    public static class BaseListBean {

        /**
         * birthdaytime and createtime are raw strings whose format is never checked here. Any date
         * arithmetic or ordering has to parse them first and handle text that does not parse.
         */
        private String birthdaytime;
        /**
         * Typed as int here, while the records in GiftrecordBean and Fragment_TalentSLBean type
         * cbid as Object. Moving a value between them needs an explicit conversion.
         */
        private int cbid;
        private String createtime;
        private int dayeggnum;
        private int isdelete;
        /**
         * isopen, isdelete and type are plain ints accepted as given. No value is mapped to a
         * meaning or limited to a range in this class.
         */
        private int isopen;
        private String mbrname;
        private int memberid;
        private String mobile;
        private String pic;
        /**
         * picurl and videourl are Object, so they may hold any type or null. Unlike pic, which is
         * always a String, they must be type-checked before use.
         */
        private Object picurl;
        private String remark;
        /**
         * Holds only what a caller sets. No accessor computes it from other fields.
         */
        private int sum;
        private int type;
        private Object videourl;

        public String getBirthdaytime() {
            return birthdaytime;
        }

        public void setBirthdaytime(String birthdaytime) {
            this.birthdaytime = birthdaytime;
        }

        public int getCbid() {
            return cbid;
        }

        public void setCbid(int cbid) {
            this.cbid = cbid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getDayeggnum() {
            return dayeggnum;
        }

        public void setDayeggnum(int dayeggnum) {
            this.dayeggnum = dayeggnum;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public int getIsopen() {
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

        public Object getPicurl() {
            return picurl;
        }

        public void setPicurl(Object picurl) {
            this.picurl = picurl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }
    }
}
