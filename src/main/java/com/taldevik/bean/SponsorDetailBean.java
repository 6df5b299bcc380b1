/*
 * Pairs a STATUS string with one nested SponsorBean record of seventeen fields, each with a plain
 * getter and setter. The outer bean only stores references: getSponsor returns the same object
 * that setSponsor received, so edits to it show through both. Neither class validates or converts
 * values, and neither is Serializable, unlike several other beans in this package.
 */
package com.taldevik.bean;

public class SponsorDetailBean {

    private String STATUS;
    private SponsorBean sponsor;

    public String getSTATUS() {
        return STATUS;
    }

    public SponsorBean getSponsor() {
        return sponsor;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSponsor(SponsorBean sponsor) {
        this.sponsor = sponsor;
    }

    /**
     * A static nested class, so it can be created without an outer SponsorDetailBean instance. Its
     * int fields (id, isdelete, memberid, numberpeople, type) read 0 until set, which can't be
     * told apart from a stored 0; String and Object fields read null.
     */
    public static class SponsorBean {
        private String activitytime;
        private String contacts;
        private String createtime;
        private String demand;
        /**
         * flag and num are typed Object, so any value can be stored in them. Callers must check
         * the runtime type before casting, because a wrong cast throws ClassCastException.
         */
        private Object flag;
        private int id;
        private String initiatorname;
        private int isdelete;
        private String mbrname;
        /**
         * memberid is an int here, while SendfriendBean stores its memberid as a String. Moving a
         * value between them needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        private int memberid;
        private String mobile;
        private Object num;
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

        /**
         * Accepts any Object, including null, and getFlag returns that same reference unchanged.
         */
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

        public void setType(int type) {
            this.type = type;
        }
    }
}
