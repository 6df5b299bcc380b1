/*
 * Holds a response with a STATUS string and a jsonMap object carrying one member's name and
 * picture together with a list of BaseListBean rows. Each row stores a company name, a numeric id,
 * memberId and status, and a string ywId. All access goes through plain getters and setters with
 * no checks or copies, so unset objects read null and unset ints read 0.
 */
package com.taldevik.bean;

import java.util.List;

public class BarteringUserBean {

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
        private String mbrName;
        private String pic;
        /**
         * List of rows stored alongside mbrName and pic; it is null until setBaseList runs.
         */
        private List<BaseListBean> baseList;

        public List<BaseListBean> getBaseList() {
            return baseList;
        }

        public String getMbrName() {
            return mbrName;
        }

        public String getPic() {
            return pic;
        }

        public void setBaseList(List<BaseListBean> baseList) {
            this.baseList = baseList;
        }

        public void setMbrName(String mbrName) {
            this.mbrName = mbrName;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public static class BaseListBean {
            private String companyName;
            private int id;
            private int memberId;
            /**
             * An int, so an absent status reads as 0 and looks the same as a real 0.
             */
            private int status;
            private String ywId;

            public String getCompanyName() {
                return companyName;
            }

            public int getId() {
                return id;
            }

            public int getMemberId() {
                return memberId;
            }

            public int getStatus() {
                return status;
            }

            public String getYwId() {
                return ywId;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setYwId(String ywId) {
                this.ywId = ywId;
            }
        }
    }
}
