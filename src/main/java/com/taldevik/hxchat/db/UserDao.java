/*
 * Names the tables and columns for contacts, strangers and robots. Each read and write is
 * forwarded to DemoDBManager.getInstance(), so every instance works on the database of the account
 * current when that manager was built. The constructor keeps nothing.
 */
package com.taldevik.hxchat.db;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.taldevik.hxchat.domain.RobotUser;

import java.util.List;
import java.util.Map;

/**
 * Contacts, strangers (people who wrote without being friends) and robots of the logged-in
 * account, kept in its database.
 */
public class UserDao {
    public static final String TABLE_NAME = "users";
    public static final String STRANGER_TABLE_NAME = "strangers";
    /**
     * Primary key of both the users and strangers tables. Reads key the returned maps by it.
     */
    public static final String COLUMN_NAME_ID = "username";
    public static final String COLUMN_NAME_NICK = "nick";
    public static final String COLUMN_NAME_AVATAR = "avatar";
    public static final String COLUMN_NAME_MEMBERID = "memberid";
    public static final String COLUMN_NAME_MOBILE = "mobile";

    public static final String ROBOT_TABLE_NAME = "robots";
    /**
     * Robot columns share their names with the user columns but live in their own table, without
     * memberid or mobile.
     */
    public static final String ROBOT_COLUMN_NAME_ID = "username";
    public static final String ROBOT_COLUMN_NAME_NICK = "nick";
    public static final String ROBOT_COLUMN_NAME_AVATAR = "avatar";

    public UserDao(Context context) {
    }

    /**
     * Replaces the whole contact table with the given list.
     */
    public void saveContactList(List<EaseUser> contactList) {
        DemoDBManager.getInstance().saveContactList(contactList);
    }

    public Map<String, EaseUser> getContactList() {
        return DemoDBManager.getInstance().getContactList();
    }

    public void saveContact(EaseUser user) {
        DemoDBManager.getInstance().saveContact(user);
    }

    public void deleteContact(String username) {
        DemoDBManager.getInstance().deleteContact(username);
    }

    public Map<String, EaseUser> getStrangerList() {
        return DemoDBManager.getInstance().getStrangerList();
    }

    public void saveStranger(EaseUser user) {
        DemoDBManager.getInstance().saveStranger(user);
    }

    /**
     * Returns robots keyed by username, each with '#' as its initial letter.
     */
    public Map<String, RobotUser> getRobotUser() {
        return DemoDBManager.getInstance().getRobotList();
    }

    public void saveRobotList(List<RobotUser> robotList) {
        DemoDBManager.getInstance().saveRobotList(robotList);
    }
}
