/*
 * Read-only holder for a gift search result: each ListBean carries one gift's id, name,
 * description and picture as strings, and the outer object exposes the rows only through getList,
 * with no setters anywhere.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of queryGiftbyKey.do: the gifts matching a search key, under list.
 */
public class SearchGifeListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String gid;
        private String gname;
        private String description;
        private String pic;

        public String getGid() {
            return gid;
        }

        public String getGname() {
            return gname;
        }

        public String getDescription() {
            return description;
        }

        public String getPic() {
            return pic;
        }
    }
}
