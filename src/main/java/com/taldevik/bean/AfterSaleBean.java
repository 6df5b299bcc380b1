/*
 * Holds a STATUS string plus a JsonMapEntity that wraps allList, a list of AllListEntity items.
 * Each item carries int ids and flags, name and colour text, a picture field, a double price and
 * an int quantity. All values are only stored and returned, with no derived fields or checks.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 售后申请展示的Bean
 */
public class AfterSaleBean implements Serializable
{

    /**
     * Null until setJsonMap runs, so getJsonMap().getAllList() throws NullPointerException on an
     * object that was never filled.
     */
    private JsonMapEntity jsonMap;

    private String STATUS;

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public static class JsonMapEntity {
        /**
         * Stored by reference and null until set; an empty list and a missing list are different
         * states.
         */
        private List<AllListEntity> allList;

        public void setAllList(List<AllListEntity> allList) {
            this.allList = allList;
        }

        public List<AllListEntity> getAllList() {
            return allList;
        }

        /**
         * Implements Serializable on its own and, being static, has no reference to an enclosing
         * object.
         */
        public static class AllListEntity implements Serializable{
            /**
             * The int fields read 0 when never set, which cannot be told apart from a real zero.
             */
            private int asId;
            private String color;
            private int flag;
            private String gdName;
            private String giftName;
            private String pic;
            /**
             * price is a double, so sums such as 0.1 + 0.2 give 0.30000000000000004. Round or
             * format before display.
             */
            private double price;
            /**
             * quantity is an int with no lower bound enforced, so zero or negative values are
             * stored as given.
             */
            private int quantity;
            private int type;

            public void setAsId(int asId) {
                this.asId = asId;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setGdName(String gdName) {
                this.gdName = gdName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Getters return primitives by value and strings by reference, with no defaults
             * applied.
             */
            public int getAsId() {
                return asId;
            }

            public String getColor() {
                return color;
            }

            public int getFlag() {
                return flag;
            }

            public String getGdName() {
                return gdName;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getPic() {
                return pic;
            }

            public double getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getType() {
                return type;
            }
        }
    }
}
