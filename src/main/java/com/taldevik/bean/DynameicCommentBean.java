/*
 * Holds a status string and one comment record with its nested replies. Despite its list-like
 * name, baseList is a single BaseListBean object, not a list. That record keeps ids, an author
 * name, a picture, a message and a creation time, and its lists field holds ListsBean replies.
 * Each ListsBean has the same fields as CommentlistsBean, but the two types are separate, and
 * every accessor only reads or writes its field, with no checks.
 */
package com.taldevik.bean;

import java.util.List;

public class DynameicCommentBean {

    /**
     * A single object, not a collection, and null until setBaseList runs, so callers must check it
     * before reading nested fields.
     */
    private BaseListBean baseList;
    private String STATUS;

    public BaseListBean getBaseList() {
        return baseList;
    }

    public void setBaseList(BaseListBean baseList) {
        this.baseList = baseList;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class BaseListBean {

        /**
         * All ids here are ints that read 0 before being set, so 0 cannot be told apart from an
         * unset id.
         */
        private int cid;
        private int commentid;
        private String createtime;
        private int criticisedid;
        private int fcid;
        private int id;
        private String mbrName;
        private int memberid;
        private String mes;
        /**
         * parentid and rootId are kept as given; nothing here checks that they point at existing
         * records or builds a tree from them.
         */
        private int parentid;
        private String pic;
        private int rootId;
        /**
         * type is a free int, and no constants here limit its values.
         */
        private int type;
        /**
         * The reply list is null until setLists runs, and its getter returns the stored list
         * itself, so changes made through it affect this record.
         */
        private List<ListsBean> lists;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getCommentid() {
            return commentid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getCriticisedid() {
            return criticisedid;
        }

        public void setCriticisedid(int criticisedid) {
            this.criticisedid = criticisedid;
        }

        public int getFcid() {
            return fcid;
        }

        public void setFcid(int fcid) {
            this.fcid = fcid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMbrName() {
            return mbrName;
        }

        public void setMbrName(String mbrName) {
            this.mbrName = mbrName;
        }

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public String getMes() {
            return mes;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getRootId() {
            return rootId;
        }

        public void setRootId(int rootId) {
            this.rootId = rootId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * A reply entry with the same eight fields as CommentlistsBean; since neither type extends
         * the other, converting between the two means copying each field.
         */
        public static class ListsBean {

            private String comPic;
            private String commbrName;
            /**
             * commemberId and crimemberId are separate ints for two members, each 0 until set.
             */
            private int   commemberId;
            private String crimbrName;
            private int   crimemberId;
            /**
             * The time is a string, so ordering replies by it depends on the string format, which
             * nothing here checks.
             */
            private String sonCreateTime;
            private int     sonId;
            /**
             * sonMes holds the reply text as given, and null means it was never set.
             */
            private String  sonMes;

            public String getComPic() {
                return comPic;
            }

            public void setComPic(String comPic) {
                this.comPic = comPic;
            }

            public String getCommbrName() {
                return commbrName;
            }

            public void setCommbrName(String commbrName) {
                this.commbrName = commbrName;
            }

            public int getCommemberId() {
                return commemberId;
            }

            public void setCommemberId(int commemberId) {
                this.commemberId = commemberId;
            }

            public String getCrimbrName() {
                return crimbrName;
            }

            public void setCrimbrName(String crimbrName) {
                this.crimbrName = crimbrName;
            }

            public int getCrimemberId() {
                return crimemberId;
            }

            public void setCrimemberId(int crimemberId) {
                this.crimemberId = crimemberId;
            }

            public String getSonCreateTime() {
                return sonCreateTime;
            }

            public void setSonCreateTime(String sonCreateTime) {
                this.sonCreateTime = sonCreateTime;
            }

            public int getSonId() {
                return sonId;
            }

            public void setSonId(int sonId) {
                this.sonId = sonId;
            }

            public String getSonMes() {
                return sonMes;
            }

            public void setSonMes(String sonMes) {
                this.sonMes = sonMes;
            }
        }
    }
}
