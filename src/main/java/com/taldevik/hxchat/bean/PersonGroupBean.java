package com.taldevik.hxchat.bean;

import java.util.List;

/**
 * Reply of grouping/selectAppTGrouping.do (groupids): the app's records of chat groups.
 * flag 0 = personal group, 1 = enterprise group; pic is the group's picture.
 */
public class PersonGroupBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String groupid;
        private String gname;
        private String pic;
        private int flag;

        public String getGroupid() {
            return groupid;
        }

        public String getGname() {
            return gname;
        }

        public String getPic() {
            return pic;
        }

        public int getFlag() {
            return flag;
        }
    }
}
