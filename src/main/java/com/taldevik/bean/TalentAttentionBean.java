/*
 * Holds a STATUS string and a JsonMapEntity whose baseList is a list of BaseListEntity entries,
 * each carrying a single boolean flag.
 */
package com.taldevik.bean;

import java.util.List;

public class TalentAttentionBean {

    private JsonMapEntity jsonMap;
    private String STATUS;

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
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
             * A primitive boolean, so an entry never set reads false. Here flag is a boolean,
             * while TalentAttentionListBean.BaseListBean keeps flag as a String.
             */
            private boolean flag;

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
