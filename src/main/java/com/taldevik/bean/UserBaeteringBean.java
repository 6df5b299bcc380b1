/*
 * Splits one member's barter posts into two lists of the same shape, personal and company. Each
 * row holds an int id, a string ywId, a title and a picture. Title is the only field with a setter
 * in both row types, so display code can rewrite a shown title after parsing.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of bartering/queryBartering.do for one member: the member's personal barter posts under
 * perlist and company posts under buslist.
 */
public class UserBaeteringBean {

    private List<PerlistBean> perlist;
    private List<BuslistBean> buslist;

    public List<PerlistBean> getPerlist() {
        return perlist;
    }

    public List<BuslistBean> getBuslist() {
        return buslist;
    }

    /** A personal post. */
    public static class PerlistBean {
        private int id;
        private String ywId;
        private String title;
        private String hrtpic;

        public int getId() {
            return id;
        }

        public String getYwId() {
            return ywId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The only setter of the row, changing the title in place; id, ywId and hrtpic stay as
         * read.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getHrtpic() {
            return hrtpic;
        }
    }

    /** A company post. */
    public static class BuslistBean {
        /**
         * Same fields and accessors as PerlistBean, so a change to one row type normally needs the
         * same change here.
         */
        private int id;
        private String ywId;
        private String title;
        private String hrtpic;

        public int getId() {
            return id;
        }

        public String getYwId() {
            return ywId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHrtpic() {
            return hrtpic;
        }
    }
}
