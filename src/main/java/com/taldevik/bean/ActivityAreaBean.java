/*
 * Holds a list of LISTBean entries, each exposing nineteen String fields through plain getters and
 * setters. Nothing is converted, defaulted or validated: values are stored exactly as the setters
 * receive them.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 活动专场
 */
public class ActivityAreaBean {


    /**
     * Null until setLIST runs, so callers must check before iterating.
     */
    private List<LISTBean> LIST;

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public void setLIST(List<LISTBean> LIST) {
        // The given list is stored by reference, so later changes made through the caller's list
        // show through getLIST.
        this.LIST = LIST;
    }

    /**
     * Static nested class, so entries can be created without an enclosing ActivityAreaBean
     * instance.
     */
    public static class LISTBean {

        /**
         * begindate, edittime and enddate are raw strings. Any date comparison, ordering or
         * formatting is left to the caller.
         */
        private String begindate;
        private String code;
        private String editor;
        private String edittime;
        private String enddate;
        /**
         * flag is plain text, and this class places no limit on its values.
         */
        private String flag;
        private String giftcode;
        /**
         * id is a String here, unlike the int ids in the other beans, so comparisons need equals()
         * rather than ==.
         */
        private String id;
        private String isexclusive;
        private String isselfsurpport;
        /**
         * money is held as text, so arithmetic needs parsing first. A null or non-numeric value
         * fails at that parse, not when it is set here.
         */
        private String money;
        private String name;
        /**
         * numbers is also text, with the same parsing caveat as money.
         */
        private String numbers;
        private String pic;
        private String redeemcode;
        private String remark;
        private String statue;
        private String typecode;
        private String typename;

        /**
         * Getters return the stored field directly; a field that was never set reads as null.
         */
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

        public String getFlag() {
            return flag;
        }

        public String getGiftcode() {
            return giftcode;
        }

        public String getId() {
            return id;
        }

        public String getIsexclusive() {
            return isexclusive;
        }

        public String getIsselfsurpport() {
            return isselfsurpport;
        }

        public String getMoney() {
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

        public String getStatue() {
            return statue;
        }

        public String getTypecode() {
            return typecode;
        }

        public String getTypename() {
            return typename;
        }

        /**
         * Setters store values without trimming or checking, so empty strings and nulls pass
         * through unchanged.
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

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setGiftcode(String giftcode) {
            this.giftcode = giftcode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsexclusive(String isexclusive) {
            this.isexclusive = isexclusive;
        }

        public void setIsselfsurpport(String isselfsurpport) {
            this.isselfsurpport = isselfsurpport;
        }

        public void setMoney(String money) {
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

        public void setStatue(String statue) {
            this.statue = statue;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        /**
         * Like every setter here, this overwrites the previous value with no notification or
         * history.
         */
        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
