/*
 * Holds one response as a status string and a wrapper object that contains the list of gift
 * entries. Reading an entry goes getJsonMap().getGiftList().get(i), and each step can be null if
 * it was never set. Every member is a plain getter or setter with no checks.
 */
package com.taldevik.bean;

import java.util.List;

public class GiverDetailBean {

    private String STATUS;
    private JsonMapEntity jsonMap;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public static class JsonMapEntity {
        /**
         * The getter returns this same list and not a copy. It is null until setGiftList runs.
         */
        private List<GiftListEntity> giftList;

        public List<GiftListEntity> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<GiftListEntity> giftList) {
            this.giftList = giftList;
        }

        public static class GiftListEntity {

            /**
             * Named createTime here, whereas the record beans in this package use createtime, so
             * code that maps by name must use the exact spelling.
             */
            private String createTime;
            private int giftId;
            private String giftName;
            private String mbrName;
            /**
             * A binary double that is not derived from quantity. Adding three entries of 0.1 gives
             * 0.30000000000000004, so displayed totals need rounding.
             */
            private double money;
            private String pic;
            private int quantity;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getGiftId() {
                return giftId;
            }

            public void setGiftId(int giftId) {
                this.giftId = giftId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getMbrName() {
                return mbrName;
            }

            public void setMbrName(String mbrName) {
                this.mbrName = mbrName;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
