/*
 * Nests the posts under jsonMap.baseList to match the reply's shape, with getters only, so each
 * post is read-only after it is built. Each page arrives as its own object, and nothing in this
 * class limits or merges the lists.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of teamwork/queryAllTeamwork.do: one page (10 rows) of company cooperation posts under
 * jsonMap.baseList.
 */
public class QueryAllTeamworkBean {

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
            private int id;
            private String company;
            private String details;
            private String pic;
            /** "yyyy-MM-dd HH:mm:ss". */
            private String createTime;

            public int getId() {
                return id;
            }

            public String getCompany() {
                return company;
            }

            public String getDetails() {
                return details;
            }

            public String getPic() {
                return pic;
            }

            /**
             * Returned as stored text, so doing time arithmetic means parsing it first. Because
             * the pattern has a fixed width, plain string comparison already orders these times
             * correctly.
             */
            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
