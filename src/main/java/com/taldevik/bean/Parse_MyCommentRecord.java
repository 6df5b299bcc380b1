/*
 * Holds one comment-record row with public mutable fields and three constructors, each filling a
 * different subset. The two shorter forms set the commenter and message, and one of them also sets
 * criticisedname. The long form sets the item fields from ywid to talentMemberId. type is set by
 * all three; every other field the chosen constructor does not assign stays null.
 */
package com.taldevik.bean;

public class Parse_MyCommentRecord {
    public int type;

    public String commentname;
    public String mes;

    public String criticisedname;

    public Parse_MyCommentRecord(int type, String commentname, String mes) {
        this.type = type;
        this.commentname = commentname;
        this.mes = mes;
    }

    /**
     * criticisedname comes before mes in the argument list, so swapping these two String arguments
     * still compiles but stores each value in the other field.
     */
    public Parse_MyCommentRecord(int type, String commentname, String criticisedname, String mes) {
        this.type = type;
        this.commentname = commentname;
        this.criticisedname = criticisedname;
        this.mes = mes;
    }

    public String ywid;
    public String mbrname;
    public String title;
    public String pic;
    public String createtime;
    public String videopic;
    public String talentMemberId;

    public Parse_MyCommentRecord(int type, String ywid, String mbrname, String title, String pic, String createtime, String videopic, String talentMemberId) {
        this.type = type;
        this.ywid = ywid;
        this.mbrname = mbrname;
        this.title = title;
        this.pic = pic;
        this.createtime = createtime;
        this.videopic = videopic;
        this.talentMemberId = talentMemberId;
    }
}
