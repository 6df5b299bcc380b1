/*
 * Holds a status string and a list of records, each with author details, text, counters and two
 * nested lists. One nested list has single-name entries and the other has entries with file ids,
 * picture strings and a video string. The outer class is Serializable, while the record classes
 * are declared without that interface. Apart from the public is_select flag, every field is
 * private and reached only through a getter and setter that read or write it directly, with no
 * checks.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class CircleoFriendBean implements Serializable{
    private String STATUS;
    private List<BaseListBean> baseList;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public static class BaseListBean {
        /**
         * This flag is public, starts false and has no getter or setter, so code reads and changes
         * it directly on the instance, apart from the private data fields.
         */
        public boolean is_select = false;
        private String address;
        /**
         * The comment and praise counters come in pairs, a Num and an UnReadNum, and the setters
         * store any int, so this class keeps no relation between the two values of a pair.
         */
        private int circleCommentNum;
        private int circleCommentUnReadNum;
        private int clickPraiseNum;
        private int clickPraiseUnReadNum;
        private String content;
        private String createtime;
        private int dayeggnum;
        /**
         * flag and flagCircle are free strings, and no constants or checks here limit their
         * values.
         */
        private String flag;
        private String flagCircle;
        private int id;
        private int isdelete;
        /**
         * isdelete and isopen are ints rather than booleans, so any value, not only 0 or 1, is
         * stored as given, and an unset record reads 0 for both.
         */
        private int isopen;
        private String mbrname;
        private int memberid;
        /**
         * Kept as a string, so leading zeros and symbols stay exactly as given.
         */
        private String mobilenum;
        private String pic;
        /**
         * sex is an int with no range check, and 0 is also what an unset record reads.
         */
        private int sex;
        private int sum;
        /**
         * list and lists differ by one letter but hold different types: list holds name-only
         * ListBean entries, and lists holds ListsBean entries with file ids and picture and video
         * strings.
         */
        private List<ListBean> list;
        private List<ListsBean> lists;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCircleCommentNum() {
            return circleCommentNum;
        }

        public void setCircleCommentNum(int circleCommentNum) {
            this.circleCommentNum = circleCommentNum;
        }

        public int getCircleCommentUnReadNum() {
            return circleCommentUnReadNum;
        }

        public void setCircleCommentUnReadNum(int circleCommentUnReadNum) {
            this.circleCommentUnReadNum = circleCommentUnReadNum;
        }

        public int getClickPraiseNum() {
            return clickPraiseNum;
        }

        public void setClickPraiseNum(int clickPraiseNum) {
            this.clickPraiseNum = clickPraiseNum;
        }

        public int getClickPraiseUnReadNum() {
            return clickPraiseUnReadNum;
        }

        public void setClickPraiseUnReadNum(int clickPraiseUnReadNum) {
            this.clickPraiseUnReadNum = clickPraiseUnReadNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getDayeggnum() {
            return dayeggnum;
        }

        public void setDayeggnum(int dayeggnum) {
            this.dayeggnum = dayeggnum;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlagCircle() {
            return flagCircle;
        }

        public void setFlagCircle(String flagCircle) {
            this.flagCircle = flagCircle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public int getIsopen() {
            return isopen;
        }

        public void setIsopen(int isopen) {
            this.isopen = isopen;
        }

        public String getMbrname() {
            return mbrname;
        }

        public void setMbrname(String mbrname) {
            this.mbrname = mbrname;
        }

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public String getMobilenum() {
            return mobilenum;
        }

        public void setMobilenum(String mobilenum) {
            this.mobilenum = mobilenum;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        /**
         * Returns the stored list itself, which is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Like getList, this returns the stored reference, so adding to it changes this record.
         */
        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * A single-string entry whose only state is name, null until set.
         */
        public static class ListBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The ints fcid and fileid default to 0, and the picture and video values are kept as raw
         * strings with no format checks.
         */
        public static class ListsBean {

            private int fcid;
            private int fileid;
            private String filepic;
            private String presspic;
            private String video;

            public int getFcid() {
                return fcid;
            }

            public void setFcid(int fcid) {
                this.fcid = fcid;
            }

            public int getFileid() {
                return fileid;
            }

            public void setFileid(int fileid) {
                this.fileid = fileid;
            }

            public String getFilepic() {
                return filepic;
            }

            public void setFilepic(String filepic) {
                this.filepic = filepic;
            }

            public String getPresspic() {
                return presspic;
            }

            public void setPresspic(String presspic) {
                this.presspic = presspic;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }
}
