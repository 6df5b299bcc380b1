package com.taldevik.bean;

import java.util.List;

/**
 * Reply of talent/queryMyFans.do: one page of a member's fans under baseList.
 */
public class SeeFansBean {

    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        private int memberid;
        private String mbrname;
        private String pic;
        private int fansnum;
        /** "YES" when the asking member follows this fan, else "NO". */
        private String flag;

        public int getMemberid() {
            return memberid;
        }

        public String getMbrname() {
            return mbrname;
        }

        public String getPic() {
            return pic;
        }

        public int getFansnum() {
            return fansnum;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
