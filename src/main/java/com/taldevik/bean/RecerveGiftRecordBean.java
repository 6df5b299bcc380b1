/*
 * Lists one row per gift given on a birthday post directly under baseList, with no jsonMap
 * wrapper, unlike the other gift replies. Each row is read-only because it has getters only.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of celebrateBirthday/queryCelebrateRecord.do: the gifts given on one birthday post, under
 * baseList.
 */
public class RecerveGiftRecordBean {

    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        private int id;
        /** Giver's avatar and name. */
        private String pic;
        private String mbrname;
        private String giftname;
        private int quantity;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String createtime;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getMbrname() {
            return mbrname;
        }

        public String getGiftname() {
            return giftname;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * Returned as stored text. The fixed-width pattern lets rows be ordered by plain string
         * comparison.
         */
        public String getCreatetime() {
            return createtime;
        }
    }
}
