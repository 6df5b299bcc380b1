package com.taldevik.bean;

import java.util.List;

/**
 * Reply of the talent (short video) feeds: talent/queryAllTalent.do, queryAttTalent.do and
 * queryTalentByType.do. One page of talents under baseList. The counts are kept as text because
 * the adapters show them as they are.
 */
public class RecommendBean {

    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        private String ywid;
        private String memberid;
        private String title;
        private String videopic;
        private String pic;
        private String mbrName;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String createtime;
        private String praisenum;
        private String commenircletnum;
        private String giftnum;

        public String getYwid() {
            return ywid;
        }

        public String getMemberid() {
            return memberid;
        }

        public String getTitle() {
            return title;
        }

        public String getVideopic() {
            return videopic;
        }

        public String getPic() {
            return pic;
        }

        public String getMbrName() {
            return mbrName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getPraisenum() {
            return praisenum;
        }

        public String getCommenircletnum() {
            return commenircletnum;
        }

        public String getGiftnum() {
            return giftnum;
        }
    }
}
