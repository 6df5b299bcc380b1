package com.taldevik.bean;

import java.util.List;

/**
 * Reply of queryGitbyId.do: the gifts of one sub-category under giftList.
 */
public class GoodsItemBean {

    private List<GiftListBean> giftList;

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public static class GiftListBean {
        private String gid;
        private String gname;
        /** Key spelled "descrition" in the reply. */
        private String descrition;
        private String pic;

        public String getGid() {
            return gid;
        }

        public String getGname() {
            return gname;
        }

        public String getDescrition() {
            return descrition;
        }

        public String getPic() {
            return pic;
        }
    }
}
