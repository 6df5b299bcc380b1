/*
 * Holds a STATUS string and baseList, a list of BaseListBean entries. Each entry carries int ids,
 * text fields for name, message, picture and creation time, and its own nested list of ListsBean
 * entries. The objects only store what setters give them; no field is checked or derived from
 * another.
 */
package com.taldevik.bean;

import java.util.List;

public class AllCircleCommentBean {


    private String STATUS;
    /**
     * Null until setBaseList runs, and the list passed in is kept by reference.
     */
    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        // Replaces the whole list at once; earlier entries are not merged in.
        this.baseList = baseList;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class BaseListBean {

        /**
         * The int fields read 0 when never set, so an id of 0 can mean either missing or a real
         * zero.
         */
        private int cid;
        private int commentid;
        private String createtime;
        /**
         * criticisedid is typed Object, so it holds any value the setter receives, including null.
         * Callers must check its runtime type before casting.
         */
        private Object criticisedid;
        private int fcid;
        private int id;

        /**
         * A second level of nesting that can be null or empty independently of the entry holding
         * it.
         */
        private List<ListsBean> lists;
        private String mbrName;
        private int memberid;
        private String mes;
        /**
         * parentid and rootId are separate int fields; this class keeps no relationship between
         * them, nor with id.
         */
        private int parentid;
        private String pic;
        private int rootId;
        private int type;

        /**
         * Getters return fields directly, with no copying or fallback values.
         */
        public int getCid() {
            return cid;
        }

        public int getCommentid() {
            return commentid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public Object getCriticisedid() {
            return criticisedid;
        }

        public int getFcid() {
            return fcid;
        }

        public int getId() {
            return id;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public String getMbrName() {
            return mbrName;
        }

        public int getMemberid() {
            return memberid;
        }

        public String getMes() {
            return mes;
        }

        public int getParentid() {
            return parentid;
        }

        public String getPic() {
            return pic;
        }

        public int getRootId() {
            return rootId;
        }

        public int getType() {
            return type;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Accepts any object, so a String, a number or null can all be stored here without error.
         */
        public void setCriticisedid(Object criticisedid) {
            this.criticisedid = criticisedid;
        }

        public void setFcid(int fcid) {
            this.fcid = fcid;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Stored by reference, so the caller's list and this entry share one list object.
         */
        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public void setMbrName(String mbrName) {
            this.mbrName = mbrName;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRootId(int rootId) {
            this.rootId = rootId;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Static nested class, so ListsBean objects exist without any BaseListBean instance. They
         * hold their own member ids and names rather than pointing back to a parent entry.
         */
        public static class ListsBean {
            private String comPic;
            private String commbrName;
            private int commemberId;
            private String crimbrName;
            private int crimemberId;
            /**
             * Like createtime in the outer entry, this stays a raw string; no date parsing happens
             * here.
             */
            private String sonCreateTime;
            private int sonId;
            /**
             * sonMes is stored as given, so null, empty or untrimmed text all pass through
             * unchanged.
             */
            private String sonMes;

            public String getComPic() {
                return comPic;
            }

            public String getCommbrName() {
                return commbrName;
            }

            public int getCommemberId() {
                return commemberId;
            }

            public String getCrimbrName() {
                return crimbrName;
            }

            public int getCrimemberId() {
                return crimemberId;
            }

            public String getSonCreateTime() {
                return sonCreateTime;
            }

            public int getSonId() {
                return sonId;
            }

            public String getSonMes() {
                return sonMes;
            }

            public void setComPic(String comPic) {
                this.comPic = comPic;
            }

            public void setCommbrName(String commbrName) {
                this.commbrName = commbrName;
            }

            public void setCommemberId(int commemberId) {
                this.commemberId = commemberId;
            }

            public void setCrimbrName(String crimbrName) {
                this.crimbrName = crimbrName;
            }

            public void setCrimemberId(int crimemberId) {
                this.crimemberId = crimemberId;
            }

            public void setSonCreateTime(String sonCreateTime) {
                this.sonCreateTime = sonCreateTime;
            }

            public void setSonId(int sonId) {
                this.sonId = sonId;
            }

            public void setSonMes(String sonMes) {
                // Setters do no validation, so this class keeps no rule about which fields must be
                // filled together.
                this.sonMes = sonMes;
            }
        }
    }
}
