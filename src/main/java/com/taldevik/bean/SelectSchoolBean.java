package com.taldevik.bean;

import java.util.List;

/**
 * Reply of poineer/findByName.do: the schools whose name matches the typed text, under school.
 */
public class SelectSchoolBean {

    private List<SchoolBean> school;

    public List<SchoolBean> getSchool() {
        return school;
    }

    public static class SchoolBean {
        private String schoolname;
        private String schoolcode;

        public String getSchoolname() {
            return schoolname;
        }

        public String getSchoolcode() {
            return schoolcode;
        }
    }
}
