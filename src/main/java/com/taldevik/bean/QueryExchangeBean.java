/*
 * Wraps a status string and a JsonMapBean whose resultList holds exchange records, each with a
 * creation time, an int id, a request string, a boxed Double amount and a message. All three
 * levels are getter/setter beans with implicit no-argument constructors, and both nested classes
 * are static. Only ResultListBean implements Serializable.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class QueryExchangeBean {

    private JsonMapBean jsonMap;
    private String       STATUS;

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
        /**
         * Null until setResultList is called, so callers must check for null before iterating.
         */
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public static class ResultListBean implements Serializable{
            private String createTime;
            /**
             * Primitive int, so a missing id reads 0.
             */
            private int    jdId;
            private String reqsn;
            /**
             * Boxed Double, so it stays null when never set, and unboxing it, as in double d =
             * getSummery(), then throws a NullPointerException.
             */
            private Double summery;
            private String msg;

            public String getCreateTime() {
                return createTime;
            }

            public int getJdId() {
                return jdId;
            }

            public String getMsg() {
                return msg;
            }

            public String getReqsn() {
                return reqsn;
            }

            public Double getSummery() {
                return summery;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setJdId(int jdId) {
                this.jdId = jdId;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setReqsn(String reqsn) {
                this.reqsn = reqsn;
            }

            public void setSummery(Double summery) {
                this.summery = summery;
            }
        }
    }
}
