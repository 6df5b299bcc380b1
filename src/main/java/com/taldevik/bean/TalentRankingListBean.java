package com.taldevik.bean;

import java.util.List;

/**
 * Reply of talent/queryAllFans.do: the fan-count ranking. entity is the asking member's own place,
 * baseList one page (10 rows) of the ranking.
 */
public class TalentRankingListBean {

    private EntityBean entity;
    private List<BaseListBean> baseList;

    public EntityBean getEntity() {
        return entity;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    /** The asking member's own row. */
    public static class EntityBean {
        /** Place in the ranking, 0 when not ranked. */
        private int ranking;
        private String mbrname;
        private String pic;
        /** Number of fans. */
        private int quantity;

        public int getRanking() {
            return ranking;
        }

        public String getMbrname() {
            return mbrname;
        }

        public String getPic() {
            return pic;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    public static class BaseListBean {
        private int memberid;
        private String mbrname;
        private String pic;
        /** Number of fans. */
        private int quantity;
        /** "YES" when the asking member follows this one, else "NO". */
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

        public int getQuantity() {
            return quantity;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
