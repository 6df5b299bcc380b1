/*
 * Carries the received packs under jsonMap.mebuyList. Each MebuyListEntity mixes read-only reply
 * fields with two mutable fields that describe a partial choice. The full pack is given by
 * quantity and money, and the chosen part by checkedQuantity and checkedMoney. Nothing links the
 * two pairs: setting checkedQuantity does not update checkedMoney, so a caller must keep them
 * consistent itself.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of givePack/queryShoppingGift.do with status 1: the gift packs the member received, under
 * jsonMap.mebuyList. checkedQuantity/checkedMoney are not in the reply; the list screen sets them
 * for a partly chosen pack.
 */
public class ReceiveGiftBean {

    private JsonMapEntity jsonMap;

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapEntity {

        private List<MebuyListEntity> mebuyList;

        public List<MebuyListEntity> getMebuyList() {
            return mebuyList;
        }

        public static class MebuyListEntity {
            private int packId;
            private String giftName;
            private String pic;
            /** Sender's name. */
            private String mbrName;
            private int quantity;
            /** Value of the whole pack. */
            private double money;
            /**
             * Starts at 0 until the screen sets it, so 0 cannot tell an untouched pack from a pack
             * where nothing was chosen.
             */
            private int checkedQuantity;
            /**
             * Held as text while money is a double, so comparing or summing the two needs a parse
             * first; it is null until set.
             */
            private String checkedMoney;

            public int getPackId() {
                return packId;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getPic() {
                return pic;
            }

            public String getMbrName() {
                return mbrName;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getMoney() {
                return money;
            }

            public int getCheckedQuantity() {
                return checkedQuantity;
            }

            public void setCheckedQuantity(int checkedQuantity) {
                this.checkedQuantity = checkedQuantity;
            }

            public String getCheckedMoney() {
                return checkedMoney;
            }

            public void setCheckedMoney(String checkedMoney) {
                this.checkedMoney = checkedMoney;
            }
        }
    }
}
