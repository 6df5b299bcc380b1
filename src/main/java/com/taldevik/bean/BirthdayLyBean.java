/*
 * Holds a response with a STATUS string and a baseList of BaseListBean rows. Each row stores
 * several ids, a member's name, mobile and pic, a mes text and a createtime string. The class only
 * stores and returns values, so unset strings read null and unset ints read 0.
 */
package com.taldevik.bean;

import java.util.List;

public class BirthdayLyBean {

    private String STATUS;
    private List<BaseListBean> baseList;

    public String getSTATUS() {
        return STATUS;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object.
     */
    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public static class BaseListBean {
        /**
         * cbid, commentid, id and memberid are ints, so each reads 0 when absent.
         */
        private int cbid;
        private int commentid;
        private String createtime;
        /**
         * criticisedid and parentid are Strings, unlike the int ids, so they can hold null or text
         * that is not a number.
         */
        private String criticisedid;
        private int id;
        private String mbrname;
        private int memberid;
        private String mes;
        private String mobile;
        private String parentid;
        private String pic;

        public int getCbid() {
            return cbid;
        }

        public int getCommentid() {
            return commentid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCriticisedid() {
            return criticisedid;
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

        public String getMes() {
            return mes;
        }

        public String getMobile() {
            return mobile;
        }

        public String getParentid() {
            return parentid;
        }

        public String getPic() {
            return pic;
        }

        public void setCbid(int cbid) {
            this.cbid = cbid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCriticisedid(String criticisedid) {
            this.criticisedid = criticisedid;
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

        public void setMes(String mes) {
            this.mes = mes;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
