package com.taldevik.bean;

import java.util.List;

/**
 * Reply of poineer/findBySchoolCode.do: the pioneer applicants of one school, under list.
 */
public class ApplybusinessDeatilsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int memberid;
        private String name;
        private String pic;
        private int supportcount;
        /** "yes" when the asking member already supports this applicant, else "no". */
        private String flag;

        public int getMemberid() {
            return memberid;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(int supportcount) {
            this.supportcount = supportcount;
        }

        /** The flag text ("yes"/"no"); the screen reads it under this name. */
        public String isFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
