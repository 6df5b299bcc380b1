package com.taldevik.bean;

/**
 * Reply of the login (member/login.do) and profile update (member/updateSelective.do) requests:
 * the member's record under "LOGIN". Kept by SharedPreferencesUtil.saveUser/getUser.
 */
public class UserBean {

    private LOGINBean LOGIN;

    public LOGINBean getLOGIN() {
        return LOGIN;
    }

    public static class LOGINBean {
        private int id;
        private String mbrname;
        private String pic;
        private String mobile;
        private String born;
        /** 0 = male, otherwise female. */
        private int sex;
        /** 1 once the merchant deposit is paid. */
        private int iscash;
        /** 1 once the food agreement is signed. */
        private int isign;
        private int credit;

        public int getId() {
            return id;
        }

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

        public int getIscash() {
            return iscash;
        }

        public void setIscash(int iscash) {
            this.iscash = iscash;
        }

        public int getIsign() {
            return isign;
        }

        public void setIsign(int isign) {
            this.isign = isign;
        }

        public int getCredit() {
            return credit;
        }
    }
}
