/*
 * A flat record for one reply: a picture, names and ids of two members, a creation time, an id and
 * a message text. Its fields match those of DynameicCommentBean.BaseListBean.ListsBean one for
 * one, yet the two are separate types, so a value of one cannot be used where the other is
 * expected. Every accessor reads or writes one field.
 */
package com.taldevik.bean;

public class CommentlistsBean {
    private String comPic;
    private String commbrName;
    /**
     * Both member ids are ints that read 0 until set, so 0 also stands for an absent id.
     */
    private int commemberId;
    private String crimbrName;
    private int crimemberId;
    private String sonCreateTime;
    private int sonId;
    private String sonMes;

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
