package com.taldevik.bean;

import java.util.List;

/**
 * Reply of heart/queryMemberByType.do: the member's virtual gifts under jsonMap.baseList. The
 * rows coded "love" and "balance" carry the heart and money balances, not gifts.
 */
public class GiverVirtualGiftBean {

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
            /** Price in hearts. */
            private double price;
            /** How many of this gift the member holds. */
            private int quantity;
            /** Set by the screens for the gift picked in the grid; not part of the reply. */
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

            public double getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
