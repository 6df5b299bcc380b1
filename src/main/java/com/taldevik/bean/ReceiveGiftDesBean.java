package com.taldevik.bean;

import java.util.List;

/**
 * Reply of givePack/queryZgOrSdDetail.do: the details of one received gift pack, under
 * jsonMap.giftDetailList (the screen shows the first entry).
 */
public class ReceiveGiftDesBean {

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
            private String createTime;
            private String pic;
            private String giftName;
            private String color;
            private String gdName;
            /** The sender's wish text, may be empty. */
            private String wish;
            /** The sender's video message, may be empty. */
            private String videourl;
            /** Still picture of the video. */
            private String slpic;

            public String getFromName() {
                return fromName;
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

            public String getWish() {
                return wish;
            }

            public String getVideourl() {
                return videourl;
            }

            public String getSlpic() {
                return slpic;
            }
        }
    }
}
