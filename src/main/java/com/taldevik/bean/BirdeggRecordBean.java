/*
 * Holds a response with a STATUS string and a responseList in which each element pairs an int type
 * with one AppTEggrecordBean record. Each record stores memberid and memname, the fields
 * stealmemid, stealname, stealnum and stealtime, and the markers flag, status and isdelete. Every
 * member is a plain stored value with no checks, so an unset record reads null and unset numbers
 * read 0.
 */
package com.taldevik.bean;

import java.util.List;

public class BirdeggRecordBean {

    private String STATUS;
    private List<ResponseListBean> responseList;

    public String getSTATUS() {
        return STATUS;
    }

    public List<ResponseListBean> getResponseList() {
        return responseList;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setResponseList(List<ResponseListBean> responseList) {
        this.responseList = responseList;
    }

    public static class ResponseListBean {
        private AppTEggrecordBean appTEggrecord;
        /**
         * Stored next to the record rather than inside it; no method here interprets its value.
         */
        private int type;

        public AppTEggrecordBean getAppTEggrecord() {
            return appTEggrecord;
        }

        public int getType() {
            return type;
        }

        public void setAppTEggrecord(AppTEggrecordBean appTEggrecord) {
            this.appTEggrecord = appTEggrecord;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class AppTEggrecordBean {
            /**
             * A boolean read through isFlag, while the other markers, status and isdelete, are
             * ints.
             */
            private boolean flag;
            private int id;
            private int isdelete;
            private int memberid;
            private String memname;
            private int status;
            private int stealmemid;
            private String stealname;
            /**
             * An int count; nothing here limits it to positive values.
             */
            private int stealnum;
            /**
             * Kept as text; no date parsing happens here.
             */
            private String stealtime;

            public boolean isFlag() {
                return flag;
            }

            public int getId() {
                return id;
            }

            public int getIsdelete() {
                return isdelete;
            }

            public int getMemberid() {
                return memberid;
            }

            public String getMemname() {
                return memname;
            }

            public int getStatus() {
                return status;
            }

            public int getStealmemid() {
                return stealmemid;
            }

            public String getStealname() {
                return stealname;
            }

            public int getStealnum() {
                return stealnum;
            }

            public String getStealtime() {
                return stealtime;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsdelete(int isdelete) {
                this.isdelete = isdelete;
            }

            public void setMemberid(int memberid) {
                this.memberid = memberid;
            }

            public void setMemname(String memname) {
                this.memname = memname;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStealmemid(int stealmemid) {
                this.stealmemid = stealmemid;
            }

            public void setStealname(String stealname) {
                this.stealname = stealname;
            }

            public void setStealnum(int stealnum) {
                this.stealnum = stealnum;
            }

            public void setStealtime(String stealtime) {
                this.stealtime = stealtime;
            }
        }
    }
}
