/*
 * Wraps the received-gift rows one level down under jsonMap, so a reader goes through
 * getJsonMap().getGiftList(). Each row names one gift, its picture, its sender and a count, and is
 * read through getters only.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of giveGift/querySzGiftDetail.do with type "in": the gifts the member received, under
 * jsonMap.giftList.
 */
public class receiveDetailBean {

    private JsonMapEntity jsonMap;

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapEntity {

        private List<GiftListEntity> giftList;

        public List<GiftListEntity> getGiftList() {
            return giftList;
        }

        public static class GiftListEntity {
            /**
             * Numeric gift id, kept apart from the display name giftName.
             */
            private int giftId;
            private String giftName;
            private String pic;
            /** Sender's name. */
            private String mbrName;
            /**
             * Count for this row as an int; a total over all rows has to be summed by the reader.
             */
            private int quantity;

            public int getGiftId() {
                return giftId;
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
        }
    }
}
