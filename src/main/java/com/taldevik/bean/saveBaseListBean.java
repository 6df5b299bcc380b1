package com.taldevik.bean;

import java.util.List;

/**
 * Reply of circle/saveCircleComment.do for a new root comment: the saved comment under baseList,
 * which holds a single object here, not a list.
 */
public class saveBaseListBean {

    private BaseListBean baseList;

    public BaseListBean getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        /** Id of the new comment. */
        private int rootId;
        private int memberid;
        private String mbrName;
        private String pic;
        private String mes;
        private String createtime;
        /** Replies; empty for a new comment. */
        private List<AllCircleCommentBean.BaseListBean.ListsBean> lists;

        public int getRootId() {
            return rootId;
        }

        public int getMemberid() {
            return memberid;
        }

        public String getMbrName() {
            return mbrName;
        }

        public String getPic() {
            return pic;
        }

        public String getMes() {
            return mes;
        }

        public String getCreatetime() {
            return createtime;
        }

        public List<AllCircleCommentBean.BaseListBean.ListsBean> getLists() {
            return lists;
        }
    }
}
