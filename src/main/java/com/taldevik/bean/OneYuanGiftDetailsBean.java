/*
 * Pairs one GiftInforBean record with a list of Strings in picGiftImg, each exposed through a
 * plain getter and setter with no checks or copying; both stay null until set.
 */
package com.taldevik.bean;

import java.util.List;

public class OneYuanGiftDetailsBean {

    private GiftInforBean giftInfor;
    private List<String> picGiftImg;

    public GiftInforBean getGiftInfor() {
        return giftInfor;
    }

    /**
     * Returns the stored list itself, or null if it was never set, and changes made through it are
     * seen by later callers.
     */
    public List<String> getPicGiftImg() {
        return picGiftImg;
    }

    public void setGiftInfor(GiftInforBean giftInfor) {
        this.giftInfor = giftInfor;
    }

    public void setPicGiftImg(List<String> picGiftImg) {
        this.picGiftImg = picGiftImg;
    }

    /**
     * A static nested holder for one record. Each field is set only through its own setter and
     * defaults to 0, 0.0 or null.
     */
    public static class GiftInforBean {

        private int collection;
        private int concernCount;
        private String description;
        private String giftName;
        private int id;
        private String pic;
        /**
         * salePrice is a binary double, so a value such as 19.9 is stored as the nearest double
         * and should be rounded before exact display or comparison.
         */
        private double salePrice;

        public int getCollection() {
            return collection;
        }

        public int getConcernCount() {
            return concernCount;
        }

        public String getDescription() {
            return description;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public void setConcernCount(int concernCount) {
            this.concernCount = concernCount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }
    }
}
