/*
 * Wraps a status string and a JsonMapEntity that holds a list of gift records, each with a
 * creation time, sender name, gift id and name, money and quantity. Every level is a static,
 * Serializable bean with an implicit no-argument constructor and getter/setter pairs, so a
 * reflection-based mapper or Java serialization can build it level by level. Nothing checks or
 * defaults the data: giftList stays null until set, and the numeric fields read 0 when never
 * assigned.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class PendingGiftBean implements Serializable{

    private JsonMapEntity jsonMap;
    private String STATUS;

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class JsonMapEntity implements Serializable{
        /**
         * Null until setGiftList is called, so callers must check for null before iterating.
         */
        private List<GiftListEntity> giftList;

        public List<GiftListEntity> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<GiftListEntity> giftList) {
            this.giftList = giftList;
        }

        /**
         * One gift record; createTime is kept as a String, not parsed, so any ordering or date
         * arithmetic has to happen outside this class.
         */
        public static class GiftListEntity implements Serializable{
            private String createTime;
            private String fromName;
            private int giftId;
            private String giftName;
            /**
             * Stored as a double, so sums across records carry binary rounding, for example 0.1
             * plus 0.2 gives 0.30000000000000004.
             */
            private double money;
            /**
             * Primitive int, so a missing quantity reads 0, the same as an explicit zero.
             */
            private int quantity;

            public String getCreateTime() {
                return createTime;
            }

            public String getFromName() {
                return fromName;
            }

            public int getGiftId() {
                return giftId;
            }

            public String getGiftName() {
                return giftName;
            }

            public double getMoney() {
                return money;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public void setGiftId(int giftId) {
                this.giftId = giftId;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
