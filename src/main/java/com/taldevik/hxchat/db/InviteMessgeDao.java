/*
 * Gives the rest of the app the logged-in account's request table and its unread counter. The
 * constructor keeps nothing, so any number of instances behave alike. Each method forwards to
 * DemoDBManager.getInstance(), which owns the database and the locking. Column constants are
 * package-private except COLUMN_NAME_STATUS, which callers such as NewFriendsMsgAdapter need to
 * build an update.
 */
package com.taldevik.hxchat.db;

import android.content.ContentValues;
import android.content.Context;

import com.taldevik.hxchat.domain.InviteMessage;

import java.util.List;

/**
 * The friend and group requests (申请与通知) of the logged-in account and their unread count.
 */
public class InviteMessgeDao {
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_FROM = "username";
    static final String COLUMN_NAME_NICKNAME = "nickname";
    static final String COLUMN_NAME_AVATAR = "avatar";
    static final String COLUMN_NAME_GROUP_ID = "groupid";
    static final String COLUMN_NAME_GROUP_NAME = "groupname";
    static final String COLUMN_NAME_GROUP_INVITER = "groupinviter";
    static final String COLUMN_NAME_TIME = "time";
    static final String COLUMN_NAME_REASON = "reason";
    public static final String COLUMN_NAME_STATUS = "status";

    /**
     * The counter lives in its own table rather than being counted from request rows. It changes
     * only through saveUnreadMessageCount.
     */
    static final String UNREAD_TABLE_NAME = "unread_msg_count";
    static final String COLUMN_NAME_UNREAD_MSG_COUNT = "unreadMsgCount";

    public InviteMessgeDao(Context context) {
    }

    public Integer saveMessage(InviteMessage message) {
        return DemoDBManager.getInstance().saveMessage(message);
    }

    public void updateMessage(int msgId, ContentValues values) {
        DemoDBManager.getInstance().updateMessage(msgId, values);
    }

    public List<InviteMessage> getMessagesList() {
        return DemoDBManager.getInstance().getMessagesList();
    }

    /**
     * Deletes every stored request whose sender matches.
     */
    public void deleteMessage(String from) {
        DemoDBManager.getInstance().deleteMessage(from);
    }

    public int getUnreadMessagesCount() {
        return DemoDBManager.getInstance().getUnreadNotifyCount();
    }

    public void saveUnreadMessageCount(int count) {
        DemoDBManager.getInstance().setUnreadNotifyCount(count);
    }
}
