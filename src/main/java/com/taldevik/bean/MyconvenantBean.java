package com.taldevik.bean;

import java.util.List;

/**
 * Reply of bartering/queryRuquest.do and queryOtherRuquest.do: the barter offers a member made or
 * received, under list.
 */
public class MyconvenantBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
