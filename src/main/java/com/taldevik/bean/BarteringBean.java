/*
 * Holds a list response: a STATUS string plus a list of ListBean records, each with its own list
 * of FilesBean attachments. The classes only store values through plain getters and setters,
 * without checks, copies or defaults, so every object or list field reads null and every int reads
 * 0 until set. Two fields, companyadd and companyname, are typed Object and so accept any value
 * the filler supplies.
 */
package com.taldevik.bean;

import java.util.List;

public class BarteringBean {
    private String STATUS;
    /**
     * Top-level list of records; it is null until setList is called, so an absent list shows as
     * null and an empty one as an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }


    public static class ListBean {
        private String address;
        /**
         * Typed Object rather than String, so callers must test the runtime type, or null, before
         * treating it as text.
         */
        private Object companyadd;
        private Object companyname;
        private int comtype;
        private String content;
        private String createtime;
        /**
         * An int, so a missing value cannot be told apart from an explicit 0.
         */
        private int flag;
        private int id;
        private String mbrname;
        private int memberid;
        private String memberpic;
        private String mobile;
        private String title;
        private String typename;
        /**
         * Kept as a String, unlike the int id and memberid above.
         */
        private String ywId;
        /**
         * Attachment list for this record; it is null if never set and empty if set to an empty
         * list.
         */
        private List<FilesBean> files;

        public String getAddress() {
            return address;
        }

        public Object getCompanyadd() {
            return companyadd;
        }

        public Object getCompanyname() {
            return companyname;
        }

        public int getComtype() {
            return comtype;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getFlag() {
            return flag;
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

        public String getMemberpic() {
            return memberpic;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTitle() {
            return title;
        }

        public String getTypename() {
            return typename;
        }

        public String getYwId() {
            return ywId;
        }

        /**
         * Hands back the stored list, not a copy, so edits made through it change this record.
         */
        public List<FilesBean> getFiles() {
            return files;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompanyadd(Object companyadd) {
            this.companyadd = companyadd;
        }

        public void setCompanyname(Object companyname) {
            this.companyname = companyname;
        }

        public void setComtype(int comtype) {
            this.comtype = comtype;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setFlag(int flag) {
            this.flag = flag;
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

        public void setMemberpic(String memberpic) {
            this.memberpic = memberpic;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setYwId(String ywId) {
            this.ywId = ywId;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * One attachment: two picture strings, cxtPic and pressPic, a numeric fileId, and the
         * string ywId that also appears on the parent record.
         */
        public static class FilesBean {
            private String cxtPic;
            private int fileId;
            private String pressPic;
            private String ywId;

            public String getCxtPic() {
                return cxtPic;
            }

            public int getFileId() {
                return fileId;
            }

            public String getPressPic() {
                return pressPic;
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

            public void setPressPic(String pressPic) {
                this.pressPic = pressPic;
            }

            public void setYwId(String ywId) {
                this.ywId = ywId;
            }
        }
    }
}
