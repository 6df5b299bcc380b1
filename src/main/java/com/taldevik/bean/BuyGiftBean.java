/*
 * Holds a response with a STATUS string and a jsonMap whose mebuyList is a list of MebuyListEntity
 * rows. All three classes implement Serializable, so a whole response, list included, can go
 * through Java serialization as long as the list implementation is serializable too. Each row
 * keeps a gift's name and pic, the member name, ids, a quantity and money, plus checked
 * counterparts of the quantity and the money.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class BuyGiftBean implements Serializable {

    private String STATUS;
    private JsonMapEntity jsonMap;

    public String getSTATUS() {
        return STATUS;
    }

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public static class JsonMapEntity implements Serializable {
        private List<MebuyListEntity> mebuyList;

        public List<MebuyListEntity> getMebuyList() {
            return mebuyList;
        }

        public void setMebuyList(List<MebuyListEntity> mebuyList) {
            this.mebuyList = mebuyList;
        }

        public static class MebuyListEntity implements Serializable {
            /**
             * A String, while money below is a double, so the two amounts are held in different
             * forms and nothing here converts one to the other.
             */
            private String checkedMoney;
            /**
             * An int that reads 0 until set, which looks the same as a checked quantity of zero.
             */
            private int checkedQuantity;
            private int giftDetailId;
            private String giftName;
            private String mbrName;
            /**
             * A double, so an amount such as 0.1 is held as a binary approximation; for example,
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double money;
            private int packId;
            private String pic;
            private int quantity;

            public String getCheckedMoney() {
                return checkedMoney;
            }

            public void setCheckedMoney(String checkedMoney) {
                this.checkedMoney = checkedMoney;
            }

            public int getCheckedQuantity() {
                return checkedQuantity;
            }

            public void setCheckedQuantity(int checkedQuantity) {
                this.checkedQuantity = checkedQuantity;
            }

            public int getGiftDetailId() {
                return giftDetailId;
            }

            public void setGiftDetailId(int giftDetailId) {
                this.giftDetailId = giftDetailId;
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

            public int getPackId() {
                return packId;
            }

            public void setPackId(int packId) {
                this.packId = packId;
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
