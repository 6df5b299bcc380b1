package com.taldevik.bean;

/**
 * Reply of member/getMemberByid.do as read by the merchant's fund screen: the member's balance
 * under jsonMap.totalMoney.
 */
public class UserDetailsBeans {

    private JsonMapBean jsonMap;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapBean {
        private double totalMoney;

        public double getTotalMoney() {
            return totalMoney;
        }
    }
}
