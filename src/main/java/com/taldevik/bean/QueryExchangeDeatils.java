package com.taldevik.bean;

import java.util.List;

/**
 * Reply of exchage/queryExchangeDetails.do: one withdrawal to a bank card, under
 * jsonMap.resultList (the screen shows the first entry).
 */
public class QueryExchangeDeatils {

    private JsonMapBean jsonMap;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapBean {

        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {
            /** Amount withdrawn. */
            private double summery;
            private String bankName;
            private String cardNumber;
            private String createTime;
            /** State of the withdrawal as text. */
            private String msg;
            /** Transaction serial number. */
            private String reqsn;

            public double getSummery() {
                return summery;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMsg() {
                return msg;
            }

            public String getReqsn() {
                return reqsn;
            }
        }
    }
}
