/*
 * Carries placed-ad data in two lists: ISAD entries with detailed ad fields and a price list, and
 * NOAD entries with a gift code, two pictures and a gift name. Every class implements Serializable
 * and every private field has a setter, so the whole tree can be built in code and passed on as
 * one Java-serialized object. Serializing works only while each list element and each Object-typed
 * field holds a serializable value at runtime; otherwise writeObject throws
 * NotSerializableException. PricelistBean and NOADBean also carry public selection flags outside
 * the getter/setter pairs.
 */
package com.taldevik.twoproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @function 已投广告
 */

public class Fragment_AlreadyADBean implements Serializable {
    /**
     * Both getters return the stored list itself, so a caller's changes to it show up in this
     * bean. Either list is null until it is set.
     */
    private List<ISADBean> ISAD;
    private List<NOADBean> NOAD;

    public List<ISADBean> getISAD() {
        return ISAD;
    }

    /**
     * Replaces the list reference outright, and passing null clears it.
     */
    public void setISAD(List<ISADBean> ISAD) {
        this.ISAD = ISAD;
    }

    public List<NOADBean> getNOAD() {
        return NOAD;
    }

    public void setNOAD(List<NOADBean> NOAD) {
        this.NOAD = NOAD;
    }

    /**
     * One ISAD entry. The int fields ispay, id and status read 0 when never set, while the String
     * and Object fields read null.
     */
    public static class ISADBean implements Serializable {

        /**
         * Typed as Object, so callers must cast the value to whatever type was stored. The same
         * holds for numbers, memberid, totalsum and giftlogo.
         */
        private Object url;
        private String pic;
        private String detailLoc;
        private Object numbers;
        /**
         * starttime and endtime are plain Strings, so no date parsing or ordering check happens
         * here.
         */
        private String starttime;
        private String giftcode;
        private Object memberid;
        private Object totalsum;
        private int ispay;
        private Object giftlogo;
        private String endtime;
        private String adcode;
        private int id;
        private String giftname;
        private int status;
        /**
         * Prices for this entry. Each PricelistBean carries its own adcode and period next to the
         * price.
         */
        private List<PricelistBean> pricelist;

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDetailLoc() {
            return detailLoc;
        }

        public void setDetailLoc(String detailLoc) {
            this.detailLoc = detailLoc;
        }

        public Object getNumbers() {
            return numbers;
        }

        public void setNumbers(Object numbers) {
            this.numbers = numbers;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getGiftcode() {
            return giftcode;
        }

        public void setGiftcode(String giftcode) {
            this.giftcode = giftcode;
        }

        public Object getMemberid() {
            return memberid;
        }

        public void setMemberid(Object memberid) {
            this.memberid = memberid;
        }

        public Object getTotalsum() {
            return totalsum;
        }

        public void setTotalsum(Object totalsum) {
            this.totalsum = totalsum;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public Object getGiftlogo() {
            return giftlogo;
        }

        public void setGiftlogo(Object giftlogo) {
            this.giftlogo = giftlogo;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<PricelistBean> getPricelist() {
            return pricelist;
        }

        public void setPricelist(List<PricelistBean> pricelist) {
            this.pricelist = pricelist;
        }

        /**
         * Must stay Serializable because it is reached through ISADBean.pricelist.
         */
        public static class PricelistBean implements Serializable{

            private Object id;
            private String adcode;
            private Object editor;
            /**
             * Whole-number price that reads 0 when unset.
             */
            private int adprice;
            private Object edittime;
            private String period;

            /**
             * Public flag, false on creation, with no getter or setter. It is not transient, so it
             * is serialized along with the other fields.
             */
            public boolean isselect = false;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public Object getEditor() {
                return editor;
            }

            public void setEditor(Object editor) {
                this.editor = editor;
            }

            public int getAdprice() {
                return adprice;
            }

            public void setAdprice(int adprice) {
                this.adprice = adprice;
            }

            public Object getEdittime() {
                return edittime;
            }

            public void setEdittime(Object edittime) {
                this.edittime = edittime;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }
        }
    }

    /**
     * A lighter entry holding only a gift code, two picture fields and a gift name, all Strings
     * that stay null until set.
     */
    public static class NOADBean implements Serializable {
        private String giftcode;
        private String giftpic;
        private String pic;
        private String giftname;

        /**
         * Follows the same pattern as PricelistBean.isselect but is spelled isSelect, so code
         * touching both must use the matching name.
         */
        public boolean isSelect = false;

        public String getGiftcode() {
            return giftcode;
        }

        public void setGiftcode(String giftcode) {
            this.giftcode = giftcode;
        }

        public String getGiftpic() {
            return giftpic;
        }

        public void setGiftpic(String giftpic) {
            this.giftpic = giftpic;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }
    }
}
