package com.taldevik.bean;

/**
 * Reply of talent/queryMemDetail.do: one member's profile and talent counts. baseList holds a
 * single object here, not a list.
 */
public class TalentGiftUserinfoBean {

    private BaseListBean baseList;

    public BaseListBean getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        private String mbrname;
        private String pic;
        private String mobile;
        /** "yyyy-MM-dd". */
        private String born;
        /** 0 = male, otherwise female. */
        private int sex;
        /** Place in the popularity ranking, 0 when not ranked. */
        private int rank;
        /** Bird-egg level. */
        private int level;
        private int talentnum;
        private int attentionnum;
        private int fansnum;
        /** Bird eggs left today. */
        private int dayeggnum;
        /** "YES" when the asking member follows this one, else "NO". */
        private String flag;
        /** "yes" when the asking member already took an egg from this one today. */
        private String eggflag;

        public String getMbrname() {
            return mbrname;
        }

        public String getPic() {
            return pic;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBorn() {
            return born;
        }

        public int getSex() {
            return sex;
        }

        public int getRank() {
            return rank;
        }

        public int getLevel() {
            return level;
        }

        public int getTalentnum() {
            return talentnum;
        }

        public int getAttentionnum() {
            return attentionnum;
        }

        public int getFansnum() {
            return fansnum;
        }

        public int getDayeggnum() {
            return dayeggnum;
        }

        public String getFlag() {
            return flag;
        }

        public String getEggflag() {
            return eggflag;
        }
    }
}
