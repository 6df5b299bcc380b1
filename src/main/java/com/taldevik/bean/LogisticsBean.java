package com.taldevik.bean;

import java.util.List;

/**
 * Reply of orderInfor/queryLogistic.do: the carrier, the waybill number (nu) and the tracking
 * steps under data, newest first.
 */
public class LogisticsBean {

    private String company;
    private String phone;
    private String orderCode;
    private String createTime;
    /** Waybill number. */
    private String nu;
    /** Delivery state of the waybill (6 = signed for). */
    private int status;
    private List<DataEntity> data;

    public String getCompany() {
        return company;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNu() {
        return nu;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /** One tracking step. */
    public static class DataEntity {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
