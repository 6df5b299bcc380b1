/*
 * Holds a STATUS string and a list of BaseListBean entries kept directly on the outer class, with
 * no wrapping map level. Each entry has six int fields and four String fields. getBaseList returns
 * the stored list itself, and the list stays null until setBaseList runs.
 */
package com.taldevik.bean;

import java.util.List;

public class TalentAttentionListBean {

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
     * The six int fields read 0 until set, so a 0 rank or count can't be told apart from a missing
     * one; the four String fields read null instead.
     */
    public static class BaseListBean {
        private int attentionnum;
        private int dayeggnum;
        private int fansnum;
        /**
         * flag is a String here, unlike the boolean flag in TalentAttentionBean, so code checking
         * it must compare text with equals and must handle null.
         */
        private String flag;
        private String mbrname;
        private int memberid;
        private String mobile;
        private String pic;
        /**
         * A plain int with no range check, so any value, including a negative one, is stored as
         * given.
         */
        private int rank;
        private int talentnum;

        public int getAttentionnum() {
            return attentionnum;
        }

        public int getDayeggnum() {
            return dayeggnum;
        }

        public int getFansnum() {
            return fansnum;
        }

        public String getFlag() {
            return flag;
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

        public int getRank() {
            return rank;
        }

        public int getTalentnum() {
            return talentnum;
        }

        public void setAttentionnum(int attentionnum) {
            this.attentionnum = attentionnum;
        }

        public void setDayeggnum(int dayeggnum) {
            this.dayeggnum = dayeggnum;
        }

        public void setFansnum(int fansnum) {
            this.fansnum = fansnum;
        }

        public void setFlag(String flag) {
            this.flag = flag;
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

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTalentnum(int talentnum) {
            this.talentnum = talentnum;
        }
    }
}
