/*
 * Holds a status string and a wrapper whose list entries each pair a context text, a time string
 * and an id string. All values stay as strings, so any ordering or time arithmetic on the entries
 * needs parsing outside these classes.
 */
package com.taldevik.bean;

import java.util.List;

public class CheckProgressBean {

    private JsonMapEntity jsonMap;
    private String STATUS;

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class JsonMapEntity {
        /**
         * Stays null until setBaseList runs, and the getter hands back the stored list itself, so
         * callers must tell an empty list apart from a missing one.
         */
        private List<BaseListEntity> baseList;

        public List<BaseListEntity> getBaseList() {
            return baseList;
        }

        public void setBaseList(List<BaseListEntity> baseList) {
            this.baseList = baseList;
        }

        public static class BaseListEntity {

            private String context;
            private String time;
            private String ywId;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getYwId() {
                return ywId;
            }

            public void setYwId(String ywId) {
                this.ywId = ywId;
            }
        }
    }
}
