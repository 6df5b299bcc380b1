/*
 * Holds a STATUS string and a JsonMapBean wrapping a list of BaseListBean records, each with an
 * id, a name, a quantity, a message, a type and a time string. Both nested classes are inner, not
 * static, so each instance is tied to an enclosing one.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 领取爱意
 */
public class LovedetailsBean {

    private JsonMapBean jsonMap;
    private String STATUS;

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

    /**
     * Creating one needs an outer instance, as in lovedetails.new JsonMapBean(); a BaseListBean in
     * turn needs a JsonMapBean, as in map.new BaseListBean().
     */
    public class JsonMapBean {
        private List<BaseListBean> baseList;

        public List<BaseListBean> getBaseList() {
            return baseList;
        }

        public void setBaseList(List<BaseListBean> baseList) {
            this.baseList = baseList;
        }

        public class BaseListBean {

            private int vtId;
            private String creaTetime;
            private String virName;
            private int quantity;
            /**
             * Capitalised field Mesg; the setter's parameter has the same name, so the this.
             * prefix is what makes the assignment reach the field.
             */
            private String Mesg;
            /**
             * Primitive int, so an unset type reads as 0.
             */
            private int type;

            public int getVtId() {
                return vtId;
            }

            public String getCreaTetime() {
                return creaTetime;
            }

            public String getVirName() {
                return virName;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getMesg() {
                return Mesg;
            }

            public int getType() {
                return type;
            }

            public void setVtId(int vtId) {
                this.vtId = vtId;
            }

            public void setCreaTetime(String creaTetime) {
                this.creaTetime = creaTetime;
            }

            public void setVirName(String virName) {
                this.virName = virName;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setMesg(String Mesg) {
                this.Mesg = Mesg;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
