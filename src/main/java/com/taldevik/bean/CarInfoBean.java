/*
 * Holds a two-level result: a status string beside a wrapper object whose only content is a list
 * of card entries, each with a name, a picture string, a numeric id, a type and a code. Nothing is
 * computed here, since every accessor reads or writes one field. A new instance therefore has null
 * strings and lists and a zero id until setters run. Only the innermost entry class is
 * Serializable, so it can be written on its own without its containers.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class CarInfoBean {

    private JsonMapBean jsonMap;
    private String STATUS;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public void setJsonMap(JsonMapBean jsonMap) {
        this.jsonMap = jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class JsonMapBean {
        /**
         * The getter returns this same list object, not a copy, so changes a caller makes to it
         * show up in the bean.
         */
        private List<BankcarsBean> bankcars;

        public List<BankcarsBean> getBankcars() {
            return bankcars;
        }

        public void setBankcars(List<BankcarsBean> bankcars) {
            this.bankcars = bankcars;
        }

        public static class BankcarsBean implements Serializable{

            private String bankName;
            private String bankPic;
            private int bid;
            private String cardType;
            private String unionCode;

            public String getBankName() {
                return bankName;
            }

            public String getBankPic() {
                return bankPic;
            }

            public int getBid() {
                return bid;
            }

            public String getCardType() {
                return cardType;
            }

            public String getUnionCode() {
                return unionCode;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankPic(String bankPic) {
                this.bankPic = bankPic;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public void setUnionCode(String unionCode) {
                this.unionCode = unionCode;
            }

        }
    }
}
