/*
 * Holds a response with a STATUS string and a jsonMap whose baseList is a list of BaseListEntity
 * rows; none of these classes implements Serializable. Each row stores an asId string, a bindId
 * int, cause, contacts and phone strings, a quantity, and a listFile list of picture holders.
 * Values are only stored and returned, so unset objects read null and unset ints read 0.
 */
package com.taldevik.bean;

import java.util.List;

public class CancelReturnGiftBean {

    private String STATUS;
    private JsonMapEntity jsonMap;

    public String getSTATUS() {
        return STATUS;
    }

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public static class JsonMapEntity {
        private List<BaseListEntity> baseList;

        public List<BaseListEntity> getBaseList() {
            return baseList;
        }

        public void setBaseList(List<BaseListEntity> baseList) {
            this.baseList = baseList;
        }

        public static class BaseListEntity {
            /**
             * asId is a String while bindId is an int, so the two ids behave differently when
             * absent: null for asId, 0 for bindId.
             */
            private String asId;
            private int bindId;
            private String cause;
            private String contacts;
            private String phone;
            private int quantity;
            /**
             * Holds one ListFileEntity per picture; it is null until set, and the getter returns
             * this same list, not a copy.
             */
            private List<ListFileEntity> listFile;

            public String getAsId() {
                return asId;
            }

            public void setAsId(String asId) {
                this.asId = asId;
            }

            public int getBindId() {
                return bindId;
            }

            public void setBindId(int bindId) {
                this.bindId = bindId;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public List<ListFileEntity> getListFile() {
                return listFile;
            }

            public void setListFile(List<ListFileEntity> listFile) {
                this.listFile = listFile;
            }

            /**
             * Wraps a single pic string so that each picture sits in listFile as its own object.
             */
            public static class ListFileEntity {
                private String pic;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }
            }
        }
    }
}
