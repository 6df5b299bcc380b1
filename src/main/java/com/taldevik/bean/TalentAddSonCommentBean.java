/*
 * Models a three-level tree: the outer bean holds a STATUS string and a JsonMapBean, which holds a
 * list of BaseListBean entries, and each entry holds its own list of ListsBean entries. A reader
 * walks getJsonMap, then getBaseList, then each entry's getLists. Any level left unset returns
 * null, so each step needs a null check before the next. Every nested class is static, so each
 * level can be built on its own and attached with its setter.
 */
package com.taldevik.bean;

import java.util.List;

public class TalentAddSonCommentBean {

    private JsonMapBean jsonMap;
    private String STATUS;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setJsonMap(JsonMapBean jsonMap) {
        this.jsonMap = jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Adds one wrapping level between the outer bean and baseList; TalentCommentBean keeps its
     * baseList directly on the outer class instead.
     */
    public static class JsonMapBean {
        private List<BaseListBean> baseList;

        public List<BaseListBean> getBaseList() {
            return baseList;
        }

        public void setBaseList(List<BaseListBean> baseList) {
            this.baseList = baseList;
        }

        /**
         * Field names here use camelCase createTime and memberId, whereas
         * TalentCommentBean.BaseListBean uses createtime and memberid. The two types are therefore
         * not interchangeable even where the values line up. cid, memberId and rootId are ints
         * that read 0 until set.
         */
        public static class BaseListBean {
            private int cid;
            private String createTime;
            private String mbrName;
            private int memberId;
            private String mes;
            private String pic;
            private int rootId;
            private List<ListsBean> lists;

            public int getCid() {
                return cid;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<ListsBean> getLists() {
                return lists;
            }

            public String getMbrName() {
                return mbrName;
            }

            public int getMemberId() {
                return memberId;
            }

            public String getMes() {
                return mes;
            }

            public String getPic() {
                return pic;
            }

            public int getRootId() {
                return rootId;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Stores the caller's list reference, so later additions to that list appear through
             * getLists.
             */
            public void setLists(List<ListsBean> lists) {
                this.lists = lists;
            }

            public void setMbrName(String mbrName) {
                this.mbrName = mbrName;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public void setMes(String mes) {
                this.mes = mes;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setRootId(int rootId) {
                this.rootId = rootId;
            }

            /**
             * Declares the same eight fields as TalentCommentBean.BaseListBean.ListsBean but is a
             * separate type. A list of one can't be passed to setLists of the other, and a change
             * to one class does not carry over. The fields come in com and cri pairs, each a name
             * with an int id, plus sonCreateTime, sonId and sonMes.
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
}
