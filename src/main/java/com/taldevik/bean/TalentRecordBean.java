package com.taldevik.bean;

import java.util.List;

/**
 * Reply of talent/queryMemTalent.do: the talents (short videos) one member has published, under
 * baseList.
 */
public class TalentRecordBean {

    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        private String ywid;
        private String title;
        private String videopic;

        public String getYwid() {
            return ywid;
        }

        public String getTitle() {
            return title;
        }

        public String getVideopic() {
            return videopic;
        }
    }
}
