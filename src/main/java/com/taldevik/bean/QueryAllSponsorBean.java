/*
 * Wraps a status string and a list of ListBean entries, each describing one record with text
 * fields for contacts, times, demand, phone numbers and subject, plus int fields id, num and type.
 * The outer class is a Serializable bean with getter/setter pairs, and ListBean is a static nested
 * class that implements Android's Parcelable. Nothing is validated: references stay null and ints
 * read 0 until their setters run.
 */
package com.taldevik.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class QueryAllSponsorBean implements Serializable {

    private String STATUS;

    /**
     * Null until setList is called, so callers must check for null before iterating.
     */
    private List<ListBean> list;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be created without an outer instance, with an implicit no-argument
     * constructor and a setter for each field.
     */
    public static class ListBean implements Parcelable {
        private String activitytime;
        private String contacts;
        /**
         * createtime and activitytime are both kept as Strings, unparsed, so this class never
         * compares them or checks their order.
         */
        private String createtime;
        private String demand;
        private String flag;
        private int id;
        private String initiatorname;
        /**
         * Kept as a String here, whereas QueryFriendFundingBean stores its isdelete as an int, so
         * the two values cannot be compared directly.
         */
        private String isdelete;
        /**
         * 发起人 会员名称
         */
        private String mbrname;
        /**
         * memberid is a String here but an int in QueryFriendFundingBean, so moving values between
         * the two needs a conversion.
         */
        private String memberid;
        private String mobile;
        /**
         * num is an int while numberpeople is a String; this class does not link one to the other.
         */
        private int num;
        private String numberpeople;
        private String papers;
        private String phone;
        private String subject;
        /**
         * Primitive int; a missing type reads 0, the same as an explicit zero.
         */
        private int type;

        public Object getActivitytime() {
            return activitytime;
        }

        public void setActivitytime(String activitytime) {
            this.activitytime = activitytime;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getInitiatorname() {
            return initiatorname;
        }

        public void setInitiatorname(String initiatorname) {
            this.initiatorname = initiatorname;
        }

        public Object getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getMbrname() {
            return mbrname;
        }

        public void setMbrname(String mbrname) {
            this.mbrname = mbrname;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public Object getNumberpeople() {
            return numberpeople;
        }

        public void setNumberpeople(String numberpeople) {
            this.numberpeople = numberpeople;
        }

        public Object getPapers() {
            return papers;
        }

        public void setPapers(String papers) {
            this.papers = papers;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns zero, the value that reports no special contents such as file descriptors in the
         * flattened form.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
