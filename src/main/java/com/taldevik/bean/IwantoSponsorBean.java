/*
 * Wraps a list-style response: a STATUS string and a list of ListBean entries, each a plain
 * container with one getter and one setter per field. Most entry fields are typed Object, so their
 * runtime type is whatever the populating code stores, and readers get Object back and must check
 * or cast it. Only createtime, demand, subject, flag and id have concrete types. No method here
 * validates, converts or computes anything.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 我发起的换上页面
 */

public class IwantoSponsorBean {

    /**
     * Status string for the response as a whole; it stays null until setSTATUS is called.
     */
    private String STATUS;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Static nested class, so it can be instantiated on its own without an IwantoSponsorBean.
     */
    public static class ListBean {

        private Object activitytime;
        private Object contacts;
        private String createtime;
        private String demand;
        /**
         * Primitive boolean, so it defaults to false; its getter uses the is-prefix form, isFlag,
         * rather than getFlag.
         */
        private boolean flag;
        /**
         * Primitive int: an entry whose id is never assigned reports 0 rather than null.
         */
        private int id;
        private Object initiatorname;
        private Object isdelete;
        private Object mbrname;
        private Object memberid;
        private Object mobile;
        /**
         * Object-typed counts such as num and numberpeople may hold a number, a string or null; a
         * caller doing arithmetic must first cast or parse, as in ((Number) getNum()).intValue()
         * when a Number was stored.
         */
        private Object num;
        private Object numberpeople;
        private Object papers;
        private Object phone;
        private String subject;
        /**
         * Also Object-typed, so any comparison on type must allow for the stored class, since
         * equals between an Integer and a String is false.
         */
        private Object type;

        public Object getActivitytime() {
            return activitytime;
        }

        public Object getContacts() {
            return contacts;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDemand() {
            return demand;
        }

        public int getId() {
            return id;
        }

        public Object getInitiatorname() {
            return initiatorname;
        }

        public Object getIsdelete() {
            return isdelete;
        }

        public Object getMbrname() {
            return mbrname;
        }

        public Object getMemberid() {
            return memberid;
        }

        public Object getMobile() {
            return mobile;
        }

        public Object getNum() {
            return num;
        }

        public Object getNumberpeople() {
            return numberpeople;
        }

        public Object getPapers() {
            return papers;
        }

        public Object getPhone() {
            return phone;
        }

        public String getSubject() {
            return subject;
        }

        public boolean isFlag() {
            return flag;
        }

        public Object getType() {
            return type;
        }

        public void setActivitytime(Object activitytime) {
            this.activitytime = activitytime;
        }

        public void setContacts(Object contacts) {
            this.contacts = contacts;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInitiatorname(Object initiatorname) {
            this.initiatorname = initiatorname;
        }

        public void setIsdelete(Object isdelete) {
            this.isdelete = isdelete;
        }

        public void setMbrname(Object mbrname) {
            this.mbrname = mbrname;
        }

        public void setMemberid(Object memberid) {
            this.memberid = memberid;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public void setNumberpeople(Object numberpeople) {
            this.numberpeople = numberpeople;
        }

        public void setPapers(Object papers) {
            this.papers = papers;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setType(Object type) {
            this.type = type;
        }
    }
}
