package com.taldevik.bean;

import java.util.List;

/**
 * Reply of heart/queryMemberByHeart.do and heart/queryMemberByType.do: the member's virtual gifts
 * under jsonMap.baseList. The row coded "love" holds the heart balance, "balance" the money.
 */
public class MemberByHeartBean {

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
            private int vId;
            private String name;
            private String code;
            private String pic;
            /** Price in hearts, kept as sent (CircleDialog parses it). */
            private String price;
            private int quantity;
            /** Set by the gift grid for the picked gift; not part of the reply. */
            public boolean isSelect;

            public int getVId() {
                return vId;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getPic() {
                return pic;
            }

            public String getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
