/*
 * Holds a status string and a list of contact entries, each with a flag, mobile number, name and
 * picture, all stored as Strings. Both classes are plain getter/setter beans with implicit
 * no-argument constructors, and MobileVOBean is static so it can be created on its own. Neither
 * class is Serializable, and mobileVO stays null until set.
 */
package com.taldevik.bean;

import java.util.List;

public class PhoneContactsActivityBean {
    private String STATUS;

    /**
     * Null, not empty, until setMobileVO is called.
     */
    private List<MobileVOBean> mobileVO;

    public List<MobileVOBean> getMobileVO() {
        return mobileVO;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setMobileVO(List<MobileVOBean> mobileVO) {
        this.mobileVO = mobileVO;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * One contact entry; flag is kept as free text, and this class gives it no fixed set of
     * values.
     */
    public static class MobileVOBean {
        private String flag;
        private String mobile;
        private String name;
        private String pic;

        public String getFlag() {
            return flag;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
