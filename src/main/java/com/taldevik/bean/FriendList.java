/*
 * Holds one response as a status string and a wrapper object that contains the list of friend
 * entries. Reaching a friend takes getJsonMap().getFriends().get(i), and the wrapper or the list
 * may be null at each step if it was never set, so callers must check each level.
 */
package com.taldevik.bean;

import java.util.List;

public class FriendList {

    private String STATUS;
    private JsonMapEntity jsonMap;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public static class JsonMapEntity {
        /**
         * The getter returns the stored list itself, not a copy. It stays null until setFriends is
         * called.
         */
        private List<FriendsEntity> friends;

        public List<FriendsEntity> getFriends() {
            return friends;
        }

        public void setFriends(List<FriendsEntity> friends) {
            this.friends = friends;
        }

        public static class FriendsEntity {

            /**
             * An int that defaults to 0, so a missing value reads the same as 0.
             */
            private int eggnum;
            /**
             * A String rather than a boolean, and any text is accepted. Compare it with equals,
             * not ==.
             */
            private String FLAG;
            private String mbrName;
            private int memberId;
            private String mobile;
            private String pic;

            public int getEggnum() {
                return eggnum;
            }

            public void setEggnum(int eggnum) {
                this.eggnum = eggnum;
            }

            public String getFLAG() {
                return FLAG;
            }

            public void setFLAG(String FLAG) {
                this.FLAG = FLAG;
            }

            public String getMbrName() {
                return mbrName;
            }

            public void setMbrName(String mbrName) {
                this.mbrName = mbrName;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
