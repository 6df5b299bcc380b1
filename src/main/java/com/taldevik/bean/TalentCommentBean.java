/*
 * Holds a STATUS string and a list of BaseListBean entries, each with fifteen fields, one of
 * which, lists, nests a further list of ListsBean entries. A reader calls getBaseList, then each
 * entry's getLists, and either list may be null if never set. The shape matches
 * TalentAddSonCommentBean without that class's JsonMapBean wrapper level. Every nested type here
 * is distinct from its counterpart there.
 */
package com.taldevik.bean;

import java.util.List;

public class TalentCommentBean {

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
     * Has seven fields that TalentAddSonCommentBean.BaseListBean lacks (commentid, criticisedid,
     * id, parentid, total, type, ywid). Its createtime and memberid differ from that class's
     * createTime and memberId only in case, so code copying between the two must map those fields
     * by hand.
     */
    public static class BaseListBean {
        private int cid;
        private int commentid;
        private String createtime;
        /**
         * Typed Object, so it can hold any value or null. A caller must check its runtime type
         * before casting, because a wrong cast throws ClassCastException.
         */
        private Object criticisedid;
        private int id;
        private String mbrName;
        private int memberid;
        private String mes;
        /**
         * parentid and rootId are plain ints that are never checked against any other entry's id;
         * the class links nothing through them.
         */
        private int parentid;
        private String pic;
        private int rootId;
        /**
         * total is set separately from lists, and nothing in the class keeps it equal to
         * lists.size(). For example, total can be 5 while lists holds two elements.
         */
        private int total;
        private int type;
        private String ywid;
        /**
         * Holds the reference passed to setLists; getLists returns it unchanged, and it is null
         * until set.
         */
        private List<ListsBean> lists;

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

        public int getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }

        public String getYwid() {
            return ywid;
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

        public void setCriticisedid(Object criticisedid) {
            this.criticisedid = criticisedid;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setYwid(String ywid) {
            this.ywid = ywid;
        }

        /**
         * Has the same eight fields as TalentAddSonCommentBean's ListsBean but is a separate
         * class, so a List<ListsBean> from one can't be passed to setLists of the other. The int
         * ids read 0 until set, and the Strings read null.
         */
        public static class ListsBean {
            private String comPic;
            private String commbrName;
            private int commemberId;
            private String crimbrName;
            private int crimemberId;
            private String sonCreateTime;
            private int sonId;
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
                this.sonMes = sonMes;
            }
        }
    }
}
