package com.taldevik.bean;

/**
 * Reply of circle/giveVirtualGift.do: the outcome of giving a virtual gift on a circle post.
 * baseList holds a single object here, not a list.
 */
public class VirtualGiftBean {

    private BaseListBean baseList;

    public BaseListBean getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        /** 0 = the gift was given. */
        private int type;

        public int getType() {
            return type;
        }
    }
}
