/*
 * Groups records into four lists, one each for the nested types Abandons, DefeatedsBean,
 * SucceedsBean and UnderwaysBean, alongside a STATUS String, with plain getters and setters and no
 * logic. All four nested types expose the same eight accessors with the same names and types.
 * DefeatedsBean stores its values in camelCase fields, while the other three use lower-case fields
 * such as clid and giname. Setters keep the references they receive and getters return them, so
 * lists are shared with callers rather than copied.
 */
package com.taldevik.bean;

import java.util.List;

public class MycouliBean {

    /**
     * The list fields default to null, not to empty lists, so each list getter can return null
     * until its setter runs.
     */
    private List<Abandons> abandons;
    private List<DefeatedsBean> defeateds;
    /**
     * STATUS is a free-form String and is null until set. Nothing here checks or interprets its
     * value.
     */
    private String STATUS;
    private List<SucceedsBean> succeeds;
    private List<UnderwaysBean> underways;

    /**
     * Returns the stored list reference, so edits made through the result change this object's
     * state.
     */
    public List<Abandons> getAbandons() {
        return abandons;
    }

    public List<DefeatedsBean> getDefeateds() {
        return defeateds;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public List<SucceedsBean> getSucceeds() {
        return succeeds;
    }

    public List<UnderwaysBean> getUnderways() {
        return underways;
    }

    /**
     * No checks are made: null or an empty list is stored and returned as is.
     */
    public void setAbandons(List<Abandons> abandons) {
        this.abandons = abandons;
    }

    public void setDefeateds(List<DefeatedsBean> defeateds) {
        this.defeateds = defeateds;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSucceeds(List<SucceedsBean> succeeds) {
        this.succeeds = succeeds;
    }

    public void setUnderways(List<UnderwaysBean> underways) {
        this.underways = underways;
    }

    /**
     * A static nested type whose private fields, such as beginTime and clId, match its accessor
     * names. In the other three nested types the same getters and setters reach differently named
     * fields.
     */
    public static class DefeatedsBean {

        private String beginTime;
        private int clId;
        private String endTime;
        private String giftName;
        private String giftPic;
        private String remark;
        private int type;
        /**
         * yetHeart and clId are plain ints, so a value of 0 may mean either an unset field or an
         * explicit 0.
         */
        private int yetHeart;

        public String getBeginTime() {
            return beginTime;
        }

        public int getClId() {
            return clId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public int getYetHeart() {
            return yetHeart;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setClId(int clId) {
            this.clId = clId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setYetHeart(int yetHeart) {
            this.yetHeart = yetHeart;
        }
    }

    /**
     * Has the same public accessors as DefeatedsBean, but each one maps to a lower-case field:
     * getGiftName reads giname, getClId reads clid and getBeginTime reads begintime. Code that
     * works from accessor names sees the same shape as DefeatedsBean, while code that works from
     * field names sees different names.
     */
    public static class UnderwaysBean {

        private String begintime;
        private int clid;
        private String endtime;
        private String giftpic;
        /**
         * giname is the field behind getGiftName and setGiftName in this class.
         */
        private String giname;
        private String remark;
        private int type;
        private int yetheart;

        public String getBeginTime() {
            return begintime;
        }

        public int getClId() {
            return clid;
        }

        public String getEndTime() {
            return endtime;
        }

        public String getGiftName() {
            return giname;
        }

        public String getGiftPic() {
            return giftpic;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public int getYetHeart() {
            return yetheart;
        }

        /**
         * The parameter name is camelCase, but the value goes into the lower-case field begintime.
         * Every setter below follows the same pattern.
         */
        public void setBeginTime(String beginTime) {
            this.begintime = beginTime;
        }

        public void setClId(int clId) {
            this.clid = clId;
        }

        public void setEndTime(String endTime) {
            this.endtime = endTime;
        }

        public void setGiftName(String giftName) {
            this.giname = giftName;
        }

        public void setGiftPic(String giftPic) {
            this.giftpic = giftPic;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setYetHeart(int yetHeart) {
            this.yetheart = yetHeart;
        }
    }

    /**
     * Identical to UnderwaysBean field for field and accessor for accessor. The two classes share
     * no supertype, so one cannot be passed where the other is expected.
     */
    public static class SucceedsBean {

        private String begintime;
        private int clid;
        private String endtime;
        private String giftpic;
        private String giname;
        private String remark;
        private int type;
        private int yetheart;

        public String getBeginTime() {
            return begintime;
        }

        public int getClId() {
            return clid;
        }

        public String getEndTime() {
            return endtime;
        }

        public String getGiftName() {
            return giname;
        }

        public String getGiftPic() {
            return giftpic;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public int getYetHeart() {
            return yetheart;
        }

        public void setBeginTime(String beginTime) {
            this.begintime = beginTime;
        }

        public void setClId(int clId) {
            this.clid = clId;
        }

        public void setEndTime(String endTime) {
            this.endtime = endTime;
        }

        public void setGiftName(String giftName) {
            this.giname = giftName;
        }

        public void setGiftPic(String giftPic) {
            this.giftpic = giftPic;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setYetHeart(int yetHeart) {
            this.yetheart = yetHeart;
        }
    }

    /**
     * Has the same fields and accessors as UnderwaysBean and SucceedsBean. Unlike its siblings,
     * its name has no Bean suffix; it matches the element type of the abandons list exactly.
     */
    public static class Abandons {

        private String begintime;
        private int clid;
        private String endtime;
        private String giftpic;
        private String giname;
        private String remark;
        private int type;
        private int yetheart;

        public String getBeginTime() {
            return begintime;
        }

        public int getClId() {
            return clid;
        }

        public String getEndTime() {
            return endtime;
        }

        public String getGiftName() {
            return giname;
        }

        public String getGiftPic() {
            return giftpic;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public int getYetHeart() {
            return yetheart;
        }

        public void setBeginTime(String beginTime) {
            this.begintime = beginTime;
        }

        public void setClId(int clId) {
            this.clid = clId;
        }

        public void setEndTime(String endTime) {
            this.endtime = endTime;
        }

        public void setGiftName(String giftName) {
            this.giname = giftName;
        }

        public void setGiftPic(String giftPic) {
            this.giftpic = giftPic;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setYetHeart(int yetHeart) {
            this.yetheart = yetHeart;
        }
    }
}
