/*
 * Holds a STATUS String and a list of GIFTLISTBean records, each reached through plain getters and
 * setters with no logic. In the nested type, datetime, newPrice and salePrice are declared as
 * Object, so they accept a value of any type and callers must check its runtime type before use.
 * The int fields default to 0 and the Strings to null until set.
 */
package com.taldevik.bean;

import java.util.List;

public class OneYuanLotteryBean {

    private String STATUS;
    private List<GIFTLISTBean> GIFTLIST;

    public String getSTATUS() {
        return STATUS;
    }

    public List<GIFTLISTBean> getGIFTLIST() {
        return GIFTLIST;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Keeps the passed list reference, so later changes to that list show through getGIFTLIST.
     */
    public void setGIFTLIST(List<GIFTLISTBean> GIFTLIST) {
        this.GIFTLIST = GIFTLIST;
    }

    public static class GIFTLISTBean {

        /**
         * Reading an Object-typed field returns whatever was stored, which may be a String, a
         * Number or null. A cast to the wrong type fails with ClassCastException where the cast is
         * made.
         */
        private Object datetime;
        private int  deID;
        private int  giID;
        private String giftCode;
        private String giftName;
        /**
         * isover, deID and giID are plain ints, so 0 is both their default and a value that can be
         * set on purpose.
         */
        private int isover;
        private Object newPrice;
        private String pic;
        private Object salePrice;

        public Object getDatetime() {
            return datetime;
        }

        public int getDeID() {
            return deID;
        }

        public int getGiID() {
            return giID;
        }

        public String getGiftCode() {
            return giftCode;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getIsover() {
            return isover;
        }

        public Object getNewPrice() {
            return newPrice;
        }

        public String getPic() {
            return pic;
        }

        public Object getSalePrice() {
            return salePrice;
        }

        public void setDatetime(Object datetime) {
            this.datetime = datetime;
        }

        public void setDeID(int deID) {
            this.deID = deID;
        }

        public void setGiID(int giID) {
            this.giID = giID;
        }

        public void setGiftCode(String giftCode) {
            this.giftCode = giftCode;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setIsover(int isover) {
            this.isover = isover;
        }

        public void setNewPrice(Object newPrice) {
            this.newPrice = newPrice;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSalePrice(Object salePrice) {
            this.salePrice = salePrice;
        }
    }
}
