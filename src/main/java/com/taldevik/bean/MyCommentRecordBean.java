/*
 * Models a two-level response: a STATUS string and a list of BaseListBean records, each carrying
 * String fields plus its own list of ListsBean entries with commentname, criticisedname and mes.
 * Both nested classes are static, and every accessor only returns or stores its field.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 我的评价记录bean
 */

public class MyCommentRecordBean {

    private String STATUS;
    /**
     * Outer list of records; null when unset, and it may be empty regardless of the nested lists
     * inside each record.
     */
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

    public static class BaseListBean {

        private String createtime;
        private String mbrname;
        /**
         * memberid and ywid are Strings here, so any numeric comparison needs parsing first; for
         * example, the text 12 parses to the int 12.
         */
        private String memberid;
        private String pic;
        private String title;
        private String videopic;
        private String ywid;
        /**
         * Nested per-record list that stays null until setLists is called, so iterating getLists()
         * on a fresh record throws NullPointerException.
         */
        private List<ListsBean> lists;

        public String getCreatetime() {
            return createtime;
        }

        public String getMbrname() {
            return mbrname;
        }

        public String getMemberid() {
            return memberid;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getVideopic() {
            return videopic;
        }

        public String getYwid() {
            return ywid;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setMbrname(String mbrname) {
            this.mbrname = mbrname;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }

        public void setYwid(String ywid) {
            this.ywid = ywid;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * Innermost entry type with three String fields, held by each BaseListBean in its lists
         * field.
         */
        public static class ListsBean {

            private String commentname;
            private String criticisedname;
            /**
             * Stored and returned as given, with no trimming or length limit applied here.
             */
            private String mes;

            public String getCommentname() {
                return commentname;
            }

            public String getCriticisedname() {
                return criticisedname;
            }

            public String getMes() {
                return mes;
            }

            public void setCommentname(String commentname) {
                this.commentname = commentname;
            }

            public void setCriticisedname(String criticisedname) {
                this.criticisedname = criticisedname;
            }

            public void setMes(String mes) {
                this.mes = mes;
            }
        }
    }
}
