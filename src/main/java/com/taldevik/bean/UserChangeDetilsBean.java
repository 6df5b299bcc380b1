package com.taldevik.bean;

import java.util.List;

/**
 * Reply of bartering/queryBarteringDetails.do: one of the member's own barter posts, flat at the
 * top level, with its pictures under files. Company posts also carry companyname, companyadd and
 * the licence picture pic.
 */
public class UserChangeDetilsBean {

    private int id;
    private String title;
    private String content;
    private String contacts;
    private String phone;
    /** Mobile number of the posting member. */
    private String mobile;
    private String address;
    /** Barter category id. */
    private int comtype;
    private String companyname;
    private String companyadd;
    private String pic;
    private List<FilesBean> files;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getComtype() {
        return comtype;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCompanyadd() {
        return companyadd;
    }

    public String getPic() {
        return pic;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    /** One picture of the post. */
    public static class FilesBean {
        private String cxtPic;

        public String getCxtPic() {
            return cxtPic;
        }
    }
}
