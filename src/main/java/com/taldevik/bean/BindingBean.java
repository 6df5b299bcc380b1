/*
 * Holds a response with a STATUS string and a jsonMap object whose bindingcars list holds one
 * BindingcarsBean per entry. Only BindingcarsBean implements Serializable, so a single entry can
 * go through Java serialization while the two wrapper classes cannot. Access is by plain getters
 * and setters, so anything unset reads as null or 0.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class BindingBean {

    private String STATUS;
    private JsonMapBean jsonMap;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setJsonMap(JsonMapBean jsonMap) {
        this.jsonMap = jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class JsonMapBean {
        private List<BindingcarsBean> bindingcars;

        public List<BindingcarsBean> getBindingcars() {
            return bindingcars;
        }

        public void setBindingcars(List<BindingcarsBean> bindingcars) {
            this.bindingcars = bindingcars;
        }

        /**
         * bincarId is the only numeric field; bankName, bankPic, cardType, color and Numfour are
         * strings passed through unchanged.
         */
        public static class BindingcarsBean implements Serializable {
            private String bankName;
            private String bankPic;
            private int bincarId;
            private String cardType;
            private String color;
            /**
             * Starts with a capital letter, unlike its sibling fields; the accessors getNumfour
             * and setNumfour still reach it.
             */
            private String Numfour;

            public String getBankName() {
                return bankName;
            }

            public String getBankPic() {
                return bankPic;
            }

            public int getBincarId() {
                return bincarId;
            }

            public String getCardType() {
                return cardType;
            }

            public String getColor() {
                return color;
            }

            public String getNumfour() {
                return Numfour;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankPic(String bankPic) {
                this.bankPic = bankPic;
            }

            public void setBincarId(int bincarId) {
                this.bincarId = bincarId;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setNumfour(String Numfour) {
                this.Numfour = Numfour;
            }
        }
    }
}
