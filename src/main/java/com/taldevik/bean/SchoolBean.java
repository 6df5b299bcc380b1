/*
 * Keeps high schools and universities in two separate lists, highschool and university. Their
 * element types have the same three fields but are distinct classes, so code that handles both
 * must handle each one or copy between them. Unlike the other replies, every field here has a
 * setter, so a school's entry can be changed in place.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * Reply of poineer/findList.do: the high schools and universities taking part in the campus
 * pioneer drive, each with its count of supporters.
 */
public class SchoolBean {

    private List<HighschoolBean> highschool;
    private List<UniversityBean> university;

    public List<HighschoolBean> getHighschool() {
        return highschool;
    }

    public List<UniversityBean> getUniversity() {
        return university;
    }

    public static class HighschoolBean {
        private String schoolname;
        private String schoolcode;
        /**
         * The school's supporter count. setSupportcount overwrites it directly and checks neither
         * for negative values nor for overflow.
         */
        private int supportcount;

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getSchoolcode() {
            return schoolcode;
        }

        public void setSchoolcode(String schoolcode) {
            this.schoolcode = schoolcode;
        }

        public int getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(int supportcount) {
            this.supportcount = supportcount;
        }
    }

    public static class UniversityBean {
        private String schoolname;
        private String schoolcode;
        /**
         * Same meaning as in HighschoolBean. The two classes have to be changed together if the
         * reply gains a field.
         */
        private int supportcount;

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getSchoolcode() {
            return schoolcode;
        }

        public void setSchoolcode(String schoolcode) {
            this.schoolcode = schoolcode;
        }

        public int getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(int supportcount) {
            this.supportcount = supportcount;
        }
    }
}
