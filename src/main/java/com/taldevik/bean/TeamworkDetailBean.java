/*
 * Nests a cooperation post two levels down: jsonMap, then baseList, then each post's own list of
 * pictures. Every field is private with a getter and no setter, so the class is read-only to the
 * rest of the code. A screen reaches a picture through
 * getJsonMap().getBaseList().get(0).getLists(), one ListsBean per picture URL.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of teamwork/queryTeamwork.do: one company cooperation post under jsonMap.baseList (the
 * screen shows the first entry), with its pictures under lists.
 */
public class TeamworkDetailBean {

    private JsonMapBean jsonMap;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapBean {

        private List<BaseListBean> baseList;

        public List<BaseListBean> getBaseList() {
            return baseList;
        }

        /**
         * Every field, phone included, is kept as the string the reply sends, so nothing is parsed
         * or checked here.
         */
        public static class BaseListBean {
            private String company;
            private String vocationType;
            private String details;
            private String contacts;
            private String phone;
            /** Business licence picture. */
            private String licensePic;
            /**
             * Separate from licensePic: the post's gallery, each entry wrapping a single pic URL.
             */
            private List<ListsBean> lists;

            public String getCompany() {
                return company;
            }

            public String getVocationType() {
                return vocationType;
            }

            public String getDetails() {
                return details;
            }

            public String getContacts() {
                return contacts;
            }

            public String getPhone() {
                return phone;
            }

            public String getLicensePic() {
                return licensePic;
            }

            public List<ListsBean> getLists() {
                return lists;
            }

            /** One picture of the post. */
            public static class ListsBean {
                private String pic;

                public String getPic() {
                    return pic;
                }
            }
        }
    }
}
