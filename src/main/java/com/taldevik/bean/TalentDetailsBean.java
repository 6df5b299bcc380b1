/*
 * Holds a STATUS string and one BaseListBean record of nineteen fields, each with a getter and a
 * setter. Unlike the other Talent beans, baseList here is a single object rather than a List.
 * Readers call getBaseList() and then its getters directly, after checking the result for null.
 */
package com.taldevik.bean;

public class TalentDetailsBean {

    private BaseListBean baseList;
    private String STATUS;

    public BaseListBean getBaseList() {
        return baseList;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setBaseList(BaseListBean baseList) {
        this.baseList = baseList;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Nine int fields read 0 until set, and ten String fields read null. Nothing converts between
     * them, so counts stay ints and text such as createtime stays raw text.
     */
    public static class BaseListBean {
        private String attflag;
        private int commenircletnum;
        private String createtime;
        private int ctid;
        private int dayeggnum;
        /**
         * attflag and flag are separate free-form Strings with no link between them, so setting
         * one leaves the other as it was.
         */
        private String flag;
        private int giftnum;
        private int id;
        /**
         * isdelete and isopen are ints, not booleans, so any int value can be stored. Code reading
         * them must decide which values it treats as set, because the class enforces none.
         */
        private int isdelete;
        private int isopen;
        private String mbrName;
        /**
         * memberid is an int here, as in TalentCommentBean.BaseListBean, whereas
         * TalentAddSonCommentBean spells its field memberId; mbrName is spelled the same in all
         * three.
         */
        private int memberid;
        private String mobilenum;
        private String pic;
        /**
         * praisenum, giftnum and commenircletnum are independent ints with no bounds, and the
         * class never increments or sums them.
         */
        private int praisenum;
        private String title;
        /**
         * video and videopic are separate Strings, so setting video does not fill videopic.
         */
        private String video;
        private String videopic;
        private String ywid;


        public String getAttflag() {
            return attflag;
        }

        public int getCommenircletnum() {
            return commenircletnum;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getCtid() {
            return ctid;
        }

        public int getDayeggnum() {
            return dayeggnum;
        }

        public String getFlag() {
            return flag;
        }

        public int getGiftnum() {
            return giftnum;
        }

        public int getId() {
            return id;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public int getIsopen() {
            return isopen;
        }

        public String getMbrName() {
            return mbrName;
        }

        public int getMemberid() {
            return memberid;
        }

        public String getMobilenum() {
            return mobilenum;
        }

        public String getPic() {
            return pic;
        }

        public int getPraisenum() {
            return praisenum;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getVideopic() {
            return videopic;
        }

        public String getYwid() {
            return ywid;
        }

        public void setAttflag(String attflag) {
            this.attflag = attflag;
        }

        public void setCommenircletnum(int commenircletnum) {
            this.commenircletnum = commenircletnum;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCtid(int ctid) {
            this.ctid = ctid;
        }

        public void setDayeggnum(int dayeggnum) {
            this.dayeggnum = dayeggnum;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setGiftnum(int giftnum) {
            this.giftnum = giftnum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public void setIsopen(int isopen) {
            this.isopen = isopen;
        }

        public void setMbrName(String mbrName) {
            this.mbrName = mbrName;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public void setMobilenum(String mobilenum) {
            this.mobilenum = mobilenum;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPraisenum(int praisenum) {
            this.praisenum = praisenum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }

        public void setYwid(String ywid) {
            this.ywid = ywid;
        }
    }
}
