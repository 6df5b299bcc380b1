/*
 * Holds a response made of a STATUS string and a jsonMap object whose baseList is a list of
 * entries, matching the JSON shape sketched in the field comment. No method here computes, checks
 * or copies anything; values reach the nested types only through their setters or by a tool that
 * fills fields directly. Each entry carries text fields plus two file holders with the same three
 * attributes: zfiles as a single object and cfiles as a list. Nothing is initialised, so an unset
 * list or object reads as null and an unset fileId reads as 0.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class BaeteringMessageBean {


    /**
     * STATUS : ok
     * jsonMap : {"baseList":[{"address":"","cTitle":"","cfiles":[{"cxtPic":"","fileId":"","ywId":""}],"cmbrName":"","contacts":"","cpic":"","createTime":"","phone":"","typeStr":"","zTitle":"","zfiles":{"cxtPic":"","fileId":"","ywId":""}}]}
     */

    private String STATUS;
    /**
     * Container for baseList; it stays null until setJsonMap runs, so callers must check it before
     * reading the list.
     */
    private JsonMapBean jsonMap;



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
     * Static nested class, so it can be created without an outer instance; it only wraps the entry
     * list.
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
         * Implements Serializable so an entry can go through Java serialization, while the
         * enclosing JsonMapBean and the outer class do not.
         */
        public static class BaseListBean implements Serializable{
            /**
             * address :
             * cTitle :
             * cfiles : [{"cxtPic":"","fileId":"","ywId":""}]
             * cmbrName :
             * contacts :
             * cpic :
             * createTime :
             * phone :
             * typeStr :
             * zTitle :
             * zfiles : {"cxtPic":"","fileId":"","ywId":""}
             */

            private String address;
            /**
             * Dates and phone numbers stay as plain strings; no parsing or format check happens
             * here.
             */
            private String cTitle;
            private String cmbrName;
            private String contacts;
            private String cpic;
            private String createTime;
            private String phone;
            private String typeStr;
            private String zTitle;
            /**
             * A single object, unlike cfiles, following the sketch above where zfiles is an object
             * and cfiles an array.
             */
            private ZfilesBean zfiles;
            private List<CfilesBean> cfiles;

            public String getAddress() {
                return address;
            }

            public String getCTitle() {
                return cTitle;
            }

            public String getCmbrName() {
                return cmbrName;
            }

            public String getContacts() {
                return contacts;
            }

            public String getCpic() {
                return cpic;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPhone() {
                return phone;
            }

            public String getTypeStr() {
                return typeStr;
            }

            public String getZTitle() {
                return zTitle;
            }

            public ZfilesBean getZfiles() {
                return zfiles;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCTitle(String cTitle) {
                this.cTitle = cTitle;
            }

            public void setCmbrName(String cmbrName) {
                this.cmbrName = cmbrName;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public void setCpic(String cpic) {
                this.cpic = cpic;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setTypeStr(String typeStr) {
                this.typeStr = typeStr;
            }

            public void setZTitle(String zTitle) {
                this.zTitle = zTitle;
            }

            public void setZfiles(ZfilesBean zfiles) {
                this.zfiles = zfiles;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it show in this
             * entry.
             */
            public List<CfilesBean> getCfiles() {
                return cfiles;
            }

            public void setCfiles(List<CfilesBean> cfiles) {
                this.cfiles = cfiles;
            }

            /**
             * Holds the three file attributes for the single zfiles entry; fileId is an int, so an
             * absent value reads as 0 rather than null.
             */
            public static class ZfilesBean {
                /**
                 * cxtPic :
                 * fileId :
                 * ywId :
                 */

                private String cxtPic;
                private int fileId;
                private String ywId;

                public String getCxtPic() {
                    return cxtPic;
                }

                public int getFileId() {
                    return fileId;
                }

                public String getYwId() {
                    return ywId;
                }

                public void setCxtPic(String cxtPic) {
                    this.cxtPic = cxtPic;
                }

                public void setFileId(int fileId) {
                    this.fileId = fileId;
                }

                public void setYwId(String ywId) {
                    this.ywId = ywId;
                }
            }

            /**
             * Same three attributes as ZfilesBean but implements Serializable; there is one
             * instance per element of the cfiles list.
             */
            public static class CfilesBean  implements Serializable{
                /**
                 * cxtPic :
                 * fileId :
                 * ywId :
                 */

                private String cxtPic;
                private int fileId;
                private String ywId;

                public String getCxtPic() {
                    return cxtPic;
                }

                public int getFileId() {
                    return fileId;
                }

                public String getYwId() {
                    return ywId;
                }

                public void setCxtPic(String cxtPic) {
                    this.cxtPic = cxtPic;
                }

                public void setFileId(int fileId) {
                    this.fileId = fileId;
                }

                public void setYwId(String ywId) {
                    this.ywId = ywId;
                }
            }
        }
    }
}
