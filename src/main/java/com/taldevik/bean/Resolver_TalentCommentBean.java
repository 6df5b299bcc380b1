package com.taldevik.bean;

/**
 * One row of a talent's flattened comment list, built by Fragment_TalentComment from
 * TalentCommentBean: a root comment (type "0") followed by its replies (type "1").
 */
public class Resolver_TalentCommentBean {

    /** "0" = root comment, "1" = reply. */
    public String type;
    public String ywId;
    /** Member who published the talent. */
    public String othersMemberid;
    public String rootId;

    /* Root comment. */
    /** Member id of the root comment's writer. */
    public String rootCommentId;
    public String rootName;
    public String rootPic;
    public String rootMes;

    /* Reply. */
    public String sonId;
    public String commemberId;
    public String commbrName;
    public String comPic;
    public String sonMes;
    /** The member replied to. */
    public String crimemberId;
    public String crimbrName;

    /** A root comment. */
    public Resolver_TalentCommentBean(String type, String ywId, String othersMemberid, String rootCommentId,
                                      String rootName, String rootId, String rootPic, String rootMes) {
        this.type = type;
        this.ywId = ywId;
        this.othersMemberid = othersMemberid;
        this.rootCommentId = rootCommentId;
        this.rootName = rootName;
        this.rootId = rootId;
        this.rootPic = rootPic;
        this.rootMes = rootMes;
    }

    /** A reply under the root comment rootId. */
    public Resolver_TalentCommentBean(String type, String ywId, String rootId, String othersMemberid,
                                      String commemberId, String commbrName, String comPic, String sonMes,
                                      String sonId, String crimemberId, String crimbrName) {
        this.type = type;
        this.ywId = ywId;
        this.rootId = rootId;
        this.othersMemberid = othersMemberid;
        this.commemberId = commemberId;
        this.commbrName = commbrName;
        this.comPic = comPic;
        this.sonMes = sonMes;
        this.sonId = sonId;
        this.crimemberId = crimemberId;
        this.crimbrName = crimbrName;
    }
}
