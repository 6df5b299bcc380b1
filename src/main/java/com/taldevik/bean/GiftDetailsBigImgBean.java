package com.taldevik.bean;

import java.util.List;

/**
 * Reply of loadBigImg.do: the long description of one gift, either one page URL or several
 * picture URLs, under list.
 */
public class GiftDetailsBigImgBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
