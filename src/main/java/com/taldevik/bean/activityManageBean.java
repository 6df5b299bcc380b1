/*
 * Mutable holder built field by field through setters while the home page array is walked, one
 * instance per entry. Ids and flags are ints and everything else strings, and nothing is checked
 * on the way in.
 */
package com.taldevik.bean;

/**
 * One promotion tile of the home page, filled by hand from the "activityManage" array of
 * firstPage.do.
 */
public class activityManageBean {

    private int id;
    private String actName;
    private int actType;
    private String activePic;
    private String description;
    private String url;
    private String note;
    private int isdelete;

    public void setId(int id) {
        this.id = id;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    /**
     * The only getter, so the picture URL is the one value other code can read back from a tile.
     */
    public String getActivePic() {
        return activePic;
    }

    public void setActivePic(String activePic) {
        this.activePic = activePic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }
}
