/*
 * Wraps the details in a list under jsonMap.giftDetailList even for a single gift, so readers take
 * element 0 and must first handle a null or empty list. Each entry names both sides, fromName and
 * toName, so the same type can describe a gift from the sender's view and from the receiver's. It
 * has getters only.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of giveGift/querySdGiftDetail.do: the details of one gift sent or received, under
 * jsonMap.giftDetailList (the screens show the first entry).
 */
public class ReceiveGiftDetailsBean {

    private JsonMapBean jsonMap;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapBean {

        private List<GiftDetailListBean> giftDetailList;

        public List<GiftDetailListBean> getGiftDetailList() {
            return giftDetailList;
        }

        public static class GiftDetailListBean {
            private String fromName;
            private String toName;
            private String createTime;
            private String pic;
            private String giftName;
            private String color;
            private String gdName;
            /**
             * The number of items in this gift, held as an int that stays 0 if never filled.
             */
            private int quantity;
            /** The sender's wish text, may be empty. */
            private String wish;
            /** The sender's video message, may be empty. */
            private String videourl;
            /** Still picture of the video. */
            private String slpic;

            public String getFromName() {
                return fromName;
            }

            public String getToName() {
                return toName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPic() {
                return pic;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getColor() {
                return color;
            }

            public String getGdName() {
                return gdName;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getWish() {
                return wish;
            }

            /**
             * Both an empty string and null mean there is no video, so a check must cover both
             * cases before using it.
             */
            public String getVideourl() {
                return videourl;
            }

            public String getSlpic() {
                return slpic;
            }
        }
    }
}
