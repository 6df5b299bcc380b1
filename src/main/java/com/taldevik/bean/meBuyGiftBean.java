package com.taldevik.bean;

import java.util.List;

/**
 * Reply of givePack/queryZgOrSdDetail.do as read for a bought gift pack: its details under
 * jsonMap.giftDetailList (the screen reads the first entry).
 */
public class meBuyGiftBean {

    private JsonMapEntity jsonMap;

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapEntity {

        private List<GiftDetailListEntity> giftDetailList;

        public List<GiftDetailListEntity> getGiftDetailList() {
            return giftDetailList;
        }

        public static class GiftDetailListEntity {
            private String createTime;
            private String color;
            /** Size/specification name. */
            private String gdName;

            public String getCreateTime() {
                return createTime;
            }

            public String getColor() {
                return color;
            }

            public String getGdName() {
                return gdName;
            }
        }
    }
}
