package com.taldevik.bean;

import java.util.List;

/**
 * Reply of birdegg/checkRequest.do: the pending friend requests that came with bird eggs, under
 * list.
 */
public class addfriendNDbean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /** Request id. */
        private int id;
        /** Mobile number (chat user name) of the asking member. */
        private String mobile;
        /** Bird eggs offered with the request. */
        private int eggnum;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getEggnum() {
            return eggnum;
        }
    }
}
