/*
 * Holds one SponsorBean under a STATUS string. The SponsorBean's fields are stored and returned
 * exactly as given. It mixes String, int and Object typed fields, so unset ints read 0 while unset
 * Strings and Objects read null.
 */
package com.taldevik.bean;

/**
 * 发起社交活动详情
 */
public class ApplyforSponsorDetailsBean {

    /**
     * Null until setSponsor runs, so callers should check getSponsor() before reading its fields.
     */
    private SponsorBean sponsor;
    private String STATUS;

    public SponsorBean getSponsor() {
        return sponsor;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSponsor(SponsorBean sponsor) {
        this.sponsor = sponsor;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class SponsorBean {

        /**
         * activitytime and createtime are raw strings; no parsing or time-zone handling happens
         * here.
         */
        private String activitytime;
        private String contacts;
        private String createtime;
        private String demand;
        /**
         * flag and num are typed Object, so they accept any value, including null. Unlike the int
         * fields, they have no zero default, and readers must check their runtime type before
         * casting.
         */
        private Object flag;
        private int id;
        private String initiatorname;
        /**
         * isdelete is an int that reads 0 when never set, which is indistinguishable from an
         * explicit 0.
         */
        private int isdelete;
        private String mbrname;
        private int memberid;
        /**
         * mobile and phone are separate text fields stored independently; neither is filled from
         * the other.
         */
        private String mobile;
        private Object num;
        /**
         * numberpeople is an int with no lower bound enforced, so negative counts are stored as
         * given.
         */
        private int numberpeople;
        private String papers;
        private String phone;
        private String subject;
        private int type;

        public String getActivitytime() {
            return activitytime;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDemand() {
            return demand;
        }

        public Object getFlag() {
            return flag;
        }

        /**
         * Returns the stored int id, or 0 if setId was never called.
         */
        public int getId() {
            return id;
        }

        public String getInitiatorname() {
            return initiatorname;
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

        /**
         * Returns the same object reference that setNum stored, or null.
         */
        public Object getNum() {
            return num;
        }

        public int getNumberpeople() {
            return numberpeople;
        }

        public String getPapers() {
            return papers;
        }

        public String getPhone() {
            return phone;
        }

        public String getSubject() {
            return subject;
        }

        public int getType() {
            return type;
        }

        /**
         * Setters store values without trimming, formatting or validation.
         */
        public void setActivitytime(String activitytime) {
            this.activitytime = activitytime;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInitiatorname(String initiatorname) {
            this.initiatorname = initiatorname;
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

        public void setNum(Object num) {
            this.num = num;
        }

        public void setNumberpeople(int numberpeople) {
            this.numberpeople = numberpeople;
        }

        public void setPapers(String papers) {
            this.papers = papers;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        /**
         * type is an int stored as given; this class checks no set of allowed values.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
