package com.taldevik.bean;

import java.util.List;

/**
 * Reply of viGift/queryGIftRecord.do: the virtual gifts given to one talent, under
 * jsonMap.baseList. jsonMap is missing when nothing was given.
 */
public class TalentGiftRecordBean {

    private JsonMapBean jsonMap;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapBean {

        private List<BaseListBean> baseList;

        public List<BaseListBean> getBaseList() {
            return baseList;
        }

        public static class BaseListBean {
            /** Record id, used to delete the record. */
            private int id;
            /** Giver's name and avatar. */
            private String name;
            private String memberPic;
            private String giftName;
            private int quantity;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMemberPic() {
                return memberPic;
            }

            public String getGiftName() {
                return giftName;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
