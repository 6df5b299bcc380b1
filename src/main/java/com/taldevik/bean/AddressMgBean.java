/*
 * Nests the addresses two levels deep, AddressMgBean to JsonMapBean to AddressListBean, in the
 * same shape as the reply. A caller walks getJsonMap().getAddressList() and has to check each step
 * for null, because the outer fields have no setters or starting values. Only AddressListBean is
 * Serializable, so a single address can travel in an Intent extra while the wrappers around it
 * cannot.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of address/getAllAddress.do: the member's delivery addresses under jsonMap.addressList.
 */
public class AddressMgBean {

    private JsonMapBean jsonMap;

    public JsonMapBean getJsonMap() {
        return jsonMap;
    }

    public static class JsonMapBean {

        /**
         * Null, not empty, when it was never filled. The getter returns this same list object, so
         * a change made through it is seen by every holder of the bean.
         */
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /** One address; Compile sends an edited one back under the extra "AddressBean". */
        public static class AddressListBean implements Serializable {
            /**
             * The address id has no setter, so edits made through the setters below never change
             * which address an entry stands for.
             */
            private int aid;
            /** 1 = the default address, 0 = not. */
            private int isdefault;
            private String receiver;
            private String mobile;
            private String province;
            private String city;
            private String area;
            private String address;

            public int getAid() {
                return aid;
            }

            public int getIsdefault() {
                return isdefault;
            }

            /**
             * A plain field write that lets a screen flip the default mark locally; it does not
             * check that the value is 0 or 1.
             */
            public void setIsdefault(int isdefault) {
                this.isdefault = isdefault;
            }

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
