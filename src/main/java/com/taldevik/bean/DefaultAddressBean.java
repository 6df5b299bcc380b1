/*
 * Wraps a single address in jsonMap with the same fields as an AddressMgBean entry, but with no
 * isdefault flag and no setters, so it is read-only once built.
 */
package com.taldevik.bean;

/**
 * Reply of address/getIsdefaultAddress.do: the member's default delivery address under jsonMap.
 */
public class DefaultAddressBean {

    private JsonMapBean jsonMap;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapBean {
        /**
         * Stays 0 when never filled, because int fields start at zero, so this class cannot tell a
         * 0 id from a missing address.
         */
        private int aid;
        private String receiver;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;

        public int getAid() {
            return aid;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
