package com.taldevik.bean;

import java.util.List;

/**
 * Reply of talent/queryAllTalentPraise.do: the members who liked one talent, under baseList.
 */
public class TalentPraiseBean {

    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        private String mbrname;
        private String pic;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String createtime;

        public String getMbrname() {
            return mbrname;
        }

        public String getPic() {
            return pic;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
