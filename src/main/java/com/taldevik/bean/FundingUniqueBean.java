/*
 * Holds one response as a status string and four lists. Only the succeeds list has a concrete
 * element type. The other three are List<?>, so their elements can be read only as Object. All
 * members are plain accessors that return the stored references unchanged, and unset lists stay
 * null.
 */
package com.taldevik.bean;

import java.util.List;

public class FundingUniqueBean {

    private String STATUS;
    /**
     * With List<?>, elements come back as Object, and nothing except null can be added through
     * this reference. The setter accepts a list of any element type, and the same applies to
     * defeateds and underways.
     */
    private List<?> abandons;
    private List<?> defeateds;
    /**
     * The only typed list. Its getter returns the stored reference, not a copy.
     */
    private List<SucceedsBean> succeeds;
    private List<?> underways;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<?> getAbandons() {
        return abandons;
    }

    public void setAbandons(List<?> abandons) {
        this.abandons = abandons;
    }

    public List<?> getDefeateds() {
        return defeateds;
    }

    public void setDefeateds(List<?> defeateds) {
        this.defeateds = defeateds;
    }

    public List<SucceedsBean> getSucceeds() {
        return succeeds;
    }

    public void setSucceeds(List<SucceedsBean> succeeds) {
        this.succeeds = succeeds;
    }

    public List<?> getUnderways() {
        return underways;
    }

    public void setUnderways(List<?> underways) {
        this.underways = underways;
    }

    /**
     * Shares most field names with FriendFundingDetailBean.ClMapBean, but it adds saleprice and
     * types mbrname and pic as Object instead of String. Copying between the two therefore needs
     * per-field conversion.
     */
    public static class SucceedsBean {

        private String begintime;
        private int clid;
        private String endtime;
        private int giftdetailid;
        private String giftpic;
        private String giname;
        private int isdelete;
        /**
         * mbrname and pic are Object here, so callers must check the runtime type before treating
         * either as text, and either may be null.
         */
        private Object mbrname;
        private int memberid;
        private String mobile;
        private Object pic;
        private String remark;
        /**
         * A binary double. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, so totals
         * shown to users need rounding.
         */
        private double saleprice;
        private int sex;
        /**
         * targetheart and yetheart are stored independently. A ratio computed from them must
         * handle targetheart being 0.
         */
        private int targetheart;
        private int type;
        private int yetheart;

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getClid() {
            return clid;
        }

        public void setClid(int clid) {
            this.clid = clid;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getGiftdetailid() {
            return giftdetailid;
        }

        public void setGiftdetailid(int giftdetailid) {
            this.giftdetailid = giftdetailid;
        }

        public String getGiftpic() {
            return giftpic;
        }

        public void setGiftpic(String giftpic) {
            this.giftpic = giftpic;
        }

        public String getGiname() {
            return giname;
        }

        public void setGiname(String giname) {
            this.giname = giname;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public Object getMbrname() {
            return mbrname;
        }

        public void setMbrname(Object mbrname) {
            this.mbrname = mbrname;
        }

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getPic() {
            return pic;
        }

        public void setPic(Object pic) {
            this.pic = pic;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(double saleprice) {
            this.saleprice = saleprice;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getTargetheart() {
            return targetheart;
        }

        public void setTargetheart(int targetheart) {
            this.targetheart = targetheart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getYetheart() {
            return yetheart;
        }

        public void setYetheart(int yetheart) {
            this.yetheart = yetheart;
        }
    }
}
