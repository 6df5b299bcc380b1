/*
 * Holds three lists, one of BeusedBean records, one of PastdueBean records and one of UnusedBean
 * records, each with a plain getter and setter and no other logic. The three nested types are
 * separate classes with nearly the same fields; only UnusedBean has the extra String datacode.
 * Nothing is computed, checked or copied. A setter stores the reference it is given, and a getter
 * returns that same reference, so a caller that edits a list it read also edits this object's
 * state. No call order is needed, but every field keeps its Java default until its setter runs.
 */
package com.taldevik.bean;

import java.util.List;

public class MyCouponBean {

    /**
     * All three list fields start as null, not as empty lists. A caller that reads a list before
     * its setter has run, or after it was set to null, gets null and must check for it before
     * iterating.
     */
    private List<BeusedBean> beused;
    private List<PastdueBean> pastdue;
    private List<UnusedBean> unused;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes what later calls of this getter return.
     */
    public List<BeusedBean> getBeused() {
        return beused;
    }

    public List<PastdueBean> getPastdue() {
        return pastdue;
    }

    public List<UnusedBean> getUnused() {
        return unused;
    }

    /**
     * Stores the given reference as passed, null included, and replaces any earlier list. Later
     * changes the caller makes to the passed list also show through getBeused.
     */
    public void setBeused(List<BeusedBean> beused) {
        this.beused = beused;
    }

    /**
     * Same storing rule as setBeused: the reference is kept as passed and null is accepted.
     */
    public void setPastdue(List<PastdueBean> pastdue) {
        this.pastdue = pastdue;
    }

    /**
     * Same storing rule again. No check ties the three lists together, so one object may appear in
     * none, one or several of them.
     */
    public void setUnused(List<UnusedBean> unused) {
        this.unused = unused;
    }

    /**
     * This is a static nested class, so an instance can be created on its own with new
     * MyCouponBean.BeusedBean(), without an enclosing MyCouponBean. It shares no state with the
     * outer object or with the other nested types.
     */
    public static class BeusedBean {

        /**
         * begindate, enddate and edittime are kept as raw Strings. No parsing or format check
         * happens here, so an empty or malformed value is stored and returned unchanged.
         */
        private String begindate;
        private String code;
        private String editor;
        private String edittime;
        private String enddate;
        /**
         * The int fields flag, id, isexclusive, isselfsurpport and statue default to 0 when never
         * set, so a 0 read back looks the same as a field that was never filled in.
         */
        private int flag;
        private String giftcode;
        private int id;
        private int isexclusive;
        private int isselfsurpport;
        /**
         * money is a binary double, so decimal amounts are held approximately. For example, adding
         * 0.1 and 0.2 read from two such fields gives 0.30000000000000004, not 0.3, so exact
         * display or comparison has to round first.
         */
        private double money;
        private String name;
        private String numbers;
        private String pic;
        private String redeemcode;
        private String remark;
        private int statue;
        private String typecode;
        private String typename;

        public String getBegindate() {
            return begindate;
        }

        public String getCode() {
            return code;
        }

        public String getEditor() {
            return editor;
        }

        public String getEdittime() {
            return edittime;
        }

        public String getEnddate() {
            return enddate;
        }

        public int getFlag() {
            return flag;
        }

        public String getGiftcode() {
            return giftcode;
        }

        public int getId() {
            return id;
        }

        public int getIsexclusive() {
            return isexclusive;
        }

        public int getIsselfsurpport() {
            return isselfsurpport;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getPic() {
            return pic;
        }

        public String getRedeemcode() {
            return redeemcode;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatue() {
            return statue;
        }

        public String getTypecode() {
            return typecode;
        }

        public String getTypename() {
            return typename;
        }

        /**
         * Each setter in this class assigns without checks. Null, an empty String or a negative
         * int is accepted, and the matching getter returns it unchanged.
         */
        public void setBegindate(String begindate) {
            this.begindate = begindate;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setGiftcode(String giftcode) {
            this.giftcode = giftcode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsexclusive(int isexclusive) {
            this.isexclusive = isexclusive;
        }

        public void setIsselfsurpport(int isselfsurpport) {
            this.isselfsurpport = isselfsurpport;
        }

        /**
         * NaN and the infinities are stored unchanged too, because no range check is made.
         */
        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRedeemcode(String redeemcode) {
            this.redeemcode = redeemcode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }

    /**
     * Has the same fields as BeusedBean plus datacode. The two classes extend nothing but Object
     * and share no interface, so code that handles both must treat them separately or copy the
     * values field by field.
     */
    public static class UnusedBean {

        private String begindate;
        private String code;
        /**
         * Only this nested type has datacode; BeusedBean and PastdueBean have no such field or
         * accessor.
         */
        private String datacode;
        private String editor;
        private String edittime;
        private String enddate;
        private int flag;
        private String giftcode;
        private int id;
        private int isexclusive;
        private int isselfsurpport;
        private double money;
        private String name;
        private String numbers;
        private String pic;
        private String redeemcode;
        private String remark;
        /**
         * statue is a plain int, as in the sibling types, so it defaults to 0 and accepts any int,
         * including negatives.
         */
        private int statue;
        private String typecode;
        private String typename;

        public String getBegindate() {
            return begindate;
        }

        public String getCode() {
            return code;
        }

        public String getDatacode() {
            return datacode;
        }

        public String getEditor() {
            return editor;
        }

        public String getEdittime() {
            return edittime;
        }

        public String getEnddate() {
            return enddate;
        }

        public int getFlag() {
            return flag;
        }

        public String getGiftcode() {
            return giftcode;
        }

        public int getId() {
            return id;
        }

        public int getIsexclusive() {
            return isexclusive;
        }

        public int getIsselfsurpport() {
            return isselfsurpport;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getPic() {
            return pic;
        }

        public String getRedeemcode() {
            return redeemcode;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatue() {
            return statue;
        }

        public String getTypecode() {
            return typecode;
        }

        public String getTypename() {
            return typename;
        }

        public void setBegindate(String begindate) {
            this.begindate = begindate;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Like every other setter here, stores the value without validation, so null stays null.
         */
        public void setDatacode(String datacode) {
            this.datacode = datacode;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setGiftcode(String giftcode) {
            this.giftcode = giftcode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsexclusive(int isexclusive) {
            this.isexclusive = isexclusive;
        }

        public void setIsselfsurpport(int isselfsurpport) {
            this.isselfsurpport = isselfsurpport;
        }

        /**
         * This is a separate double field from BeusedBean.money. Setting one never affects the
         * other, even when the two objects describe similar data.
         */
        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRedeemcode(String redeemcode) {
            this.redeemcode = redeemcode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }

    /**
     * Matches BeusedBean field for field, with the same types and accessor names, yet it is a
     * distinct class. A PastdueBean cannot be added to the beused list, or the reverse, without
     * building a new object and copying each value.
     */
    public static class PastdueBean {

        private String begindate;
        private String code;
        private String editor;
        private String edittime;
        private String enddate;
        private int flag;
        private String giftcode;
        /**
         * id is a plain int. No nested type in this file defines equals or hashCode, so two
         * objects with the same id and the same other values are still unequal under equals, which
         * falls back to object identity.
         */
        private int id;
        private int isexclusive;
        private int isselfsurpport;
        private double money;
        private String name;
        private String numbers;
        private String pic;
        private String redeemcode;
        private String remark;
        private int statue;
        private String typecode;
        private String typename;

        public String getBegindate() {
            return begindate;
        }

        public String getCode() {
            return code;
        }

        public String getEditor() {
            return editor;
        }

        public String getEdittime() {
            return edittime;
        }

        public String getEnddate() {
            return enddate;
        }

        public int getFlag() {
            return flag;
        }

        public String getGiftcode() {
            return giftcode;
        }

        public int getId() {
            return id;
        }

        public int getIsexclusive() {
            return isexclusive;
        }

        public int getIsselfsurpport() {
            return isselfsurpport;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getPic() {
            return pic;
        }

        public String getRedeemcode() {
            return redeemcode;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatue() {
            return statue;
        }

        public String getTypecode() {
            return typecode;
        }

        public String getTypename() {
            return typename;
        }

        public void setBegindate(String begindate) {
            this.begindate = begindate;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setGiftcode(String giftcode) {
            this.giftcode = giftcode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsexclusive(int isexclusive) {
            this.isexclusive = isexclusive;
        }

        public void setIsselfsurpport(int isselfsurpport) {
            this.isselfsurpport = isselfsurpport;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRedeemcode(String redeemcode) {
            this.redeemcode = redeemcode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Like the other setters, accepts any int for statue and keeps it as given.
         */
        public void setStatue(int statue) {
            this.statue = statue;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
