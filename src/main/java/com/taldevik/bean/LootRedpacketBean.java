/*
 * Models a two-level response: a STATUS string and a JsonMapBean that holds two separate lists,
 * fromList of FromListBean entries and toList of ToListBean entries. The two lists have different
 * element types and are set independently, so one can be null or empty while the other has items.
 * Every class is static nested, and every accessor only returns or stores its field without
 * checks.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 我领取的小红包的bean数据
 */

public class LootRedpacketBean {

    /**
     * Nested map object that is null until set, so getJsonMap().getFromList() throws
     * NullPointerException before the map is assigned.
     */
    private JsonMapBean jsonMap;
    private String STATUS;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setJsonMap(JsonMapBean jsonMap) {
        this.jsonMap = jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class JsonMapBean {
        private List<FromListBean> fromList;
        private List<ToListBean> toList;

        public List<FromListBean> getFromList() {
            return fromList;
        }

        public List<ToListBean> getToList() {
            return toList;
        }

        public void setFromList(List<FromListBean> fromList) {
            this.fromList = fromList;
        }

        public void setToList(List<ToListBean> toList) {
            this.toList = toList;
        }

        /**
         * Entry type for toList, made up of four String fields and their accessors; none are
         * converted, so createTime stays whatever text was stored.
         */
        public static class ToListBean {

            private String toGiftName;
            private String toPic;
            private String createTime;
            /**
             * The field and its accessors use the spelling toMbrNmae as written, so a property
             * looked up under any other spelling will not match.
             */
            private String toMbrNmae;

            public String getToGiftName() {
                return toGiftName;
            }

            public String getToPic() {
                return toPic;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getToMbrNmae() {
                return toMbrNmae;
            }

            public void setToGiftName(String toGiftName) {
                this.toGiftName = toGiftName;
            }

            public void setToPic(String toPic) {
                this.toPic = toPic;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setToMbrNmae(String toMbrNmae) {
                this.toMbrNmae = toMbrNmae;
            }
        }

        /**
         * Entry type for fromList, with six String fields and two int counts.
         */
        public static class FromListBean {
            private String giftName;
            private String slpic;
            private String wish;
            private String fromMbrName;
            private String videourl;
            private String fromPic;
            /**
             * sumQuantity and alreadyQuantity are independent ints that default to 0; nothing here
             * keeps alreadyQuantity at or below sumQuantity, so a remaining count such as 10 - 3 =
             * 7 must be worked out by the caller.
             */
            private int sumQuantity;
            private int alreadyQuantity;

            public String getGiftName() {
                return giftName;
            }

            public String getSlpic() {
                return slpic;
            }

            public String getWish() {
                return wish;
            }

            public String getFromMbrName() {
                return fromMbrName;
            }

            public String getVideourl() {
                return videourl;
            }

            public String getFromPic() {
                return fromPic;
            }

            public int getSumQuantity() {
                return sumQuantity;
            }

            public int getAlreadyQuantity() {
                return alreadyQuantity;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public void setSlpic(String slpic) {
                this.slpic = slpic;
            }

            public void setWish(String wish) {
                this.wish = wish;
            }

            public void setFromMbrName(String fromMbrName) {
                this.fromMbrName = fromMbrName;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public void setFromPic(String fromPic) {
                this.fromPic = fromPic;
            }

            public void setSumQuantity(int sumQuantity) {
                this.sumQuantity = sumQuantity;
            }

            public void setAlreadyQuantity(int alreadyQuantity) {
                this.alreadyQuantity = alreadyQuantity;
            }
        }
    }
}
