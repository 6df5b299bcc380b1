/*
 * Keeps one SQLiteOpenHelper for the current chat account behind a lazily built singleton. The
 * database name comes from EMClient's current user when getInstance first runs after startup or
 * after closeDB. UserDao and InviteMessgeDao hold no state and forward each call to getInstance().
 * Every non-private method is synchronized on the instance, so worker-thread and UI-thread calls
 * take turns on the helper. Users are written as rows keyed by username and read back into
 * Hashtables keyed the same way. Requests are stored with their status as an enum ordinal.
 */
package com.taldevik.hxchat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.hxchat.domain.InviteMessage;
import com.taldevik.hxchat.domain.RobotUser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The chat data kept on the device, one SQLite database per logged-in account
 * ("&lt;user&gt;_demo.db"): contacts, strangers, robots and the friend/group requests.
 * closeDB() ends the current account's database; the next call opens the then current one.
 */
public class DemoDBManager {
    /**
     * Null until the first getInstance and again after closeDB. The static synchronized getter
     * ensures only one instance is built at a time.
     */
    private static DemoDBManager dbMgr = null;
    private DbOpenHelper dbHelper;

    private DemoDBManager() {
        // The file name is fixed at construction, so closeDB must run between accounts. The file
        // itself is opened lazily by the first getWritableDatabase or getReadableDatabase call.
        dbHelper = new DbOpenHelper(GiftApp.getInstance(), EMClient.getInstance().getCurrentUser() + "_demo.db");
    }

    public static synchronized DemoDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DemoDBManager();
        }
        return dbMgr;
    }

    synchronized public void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        // Clearing the singleton makes the next getInstance build a fresh helper named for the
        // then current user.
        dbMgr = null;
    }

    synchronized public void saveContactList(List<EaseUser> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Replaces the whole contact table. Rows missing from the new list are dropped, and an
        // empty list leaves the table empty.
        db.delete(UserDao.TABLE_NAME, null, null);
        for (EaseUser user : contactList) {
            // Uses replace rather than insert because username is the primary key. Two list
            // entries with the same username leave only the later one.
            db.replace(UserDao.TABLE_NAME, null, userValues(user));
        }
    }

    synchronized public Map<String, EaseUser> getContactList() {
        return readUsers(UserDao.TABLE_NAME);
    }

    synchronized public void saveContact(EaseUser user) {
        // Insert-or-overwrite by username. Saving a known contact rewrites all five columns, and
        // null fields become null columns.
        dbHelper.getWritableDatabase().replace(UserDao.TABLE_NAME, null, userValues(user));
    }

    synchronized public void deleteContact(String username) {
        // Deletes by primary key. An unknown username deletes nothing.
        dbHelper.getWritableDatabase().delete(UserDao.TABLE_NAME, UserDao.COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    synchronized public Map<String, EaseUser> getStrangerList() {
        return readUsers(UserDao.STRANGER_TABLE_NAME);
    }

    synchronized public void saveStranger(EaseUser user) {
        dbHelper.getWritableDatabase().replace(UserDao.STRANGER_TABLE_NAME, null, userValues(user));
    }

    synchronized public void saveRobotList(List<RobotUser> robotList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Same full replace as the contact list: the robot table ends up holding exactly the given
        // list.
        db.delete(UserDao.ROBOT_TABLE_NAME, null, null);
        for (RobotUser item : robotList) {
            ContentValues values = new ContentValues();
            values.put(UserDao.ROBOT_COLUMN_NAME_ID, item.getUsername());
            values.put(UserDao.ROBOT_COLUMN_NAME_NICK, item.getNick());
            values.put(UserDao.ROBOT_COLUMN_NAME_AVATAR, item.getAvatar());
            db.replace(UserDao.ROBOT_TABLE_NAME, null, values);
        }
    }

    synchronized public Map<String, RobotUser> getRobotList() {
        Map<String, RobotUser> users = new Hashtable<String, RobotUser>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select * from " + UserDao.ROBOT_TABLE_NAME, null);
        while (cursor.moveToNext()) {
            String username = cursor.getString(cursor.getColumnIndex(UserDao.ROBOT_COLUMN_NAME_ID));
            RobotUser user = new RobotUser(username);
            user.setNick(cursor.getString(cursor.getColumnIndex(UserDao.ROBOT_COLUMN_NAME_NICK)));
            user.setAvatar(cursor.getString(cursor.getColumnIndex(UserDao.ROBOT_COLUMN_NAME_AVATAR)));
            // Every robot gets '#' as its initial letter instead of one derived from its name, as
            // readUsers does for users.
            user.setInitialLetter("#");
            users.put(username, user);
        }
        cursor.close();
        return users;
    }

    /**
     * Saves a request and returns its row id.
     */
    public synchronized Integer saveMessage(InviteMessage message) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(InviteMessgeDao.COLUMN_NAME_FROM, message.getFrom());
        values.put(InviteMessgeDao.COLUMN_NAME_NICKNAME, message.getNickname());
        values.put(InviteMessgeDao.COLUMN_NAME_AVATAR, message.getAvatar());
        values.put(InviteMessgeDao.COLUMN_NAME_GROUP_ID, message.getGroupId());
        values.put(InviteMessgeDao.COLUMN_NAME_GROUP_NAME, message.getGroupName());
        values.put(InviteMessgeDao.COLUMN_NAME_GROUP_INVITER, message.getGroupInviter());
        values.put(InviteMessgeDao.COLUMN_NAME_REASON, message.getReason());
        values.put(InviteMessgeDao.COLUMN_NAME_TIME, message.getTime());
        // getMessagesList turns the stored ordinal back into a status by indexing values(). That
        // makes the enum's order part of the stored format.
        values.put(InviteMessgeDao.COLUMN_NAME_STATUS, message.getStatus().ordinal());
        // insert returns the new row id, or -1 on failure. That value becomes the message's id,
        // which later updateMessage calls use to find this row.
        int id = (int) db.insert(InviteMessgeDao.TABLE_NAME, null, values);
        message.setId(id);
        return id;
    }

    synchronized public void updateMessage(int msgId, ContentValues values) {
        // Changes only the columns present in values. A msgId with no row changes nothing.
        dbHelper.getWritableDatabase().update(InviteMessgeDao.TABLE_NAME, values,
                InviteMessgeDao.COLUMN_NAME_ID + " = ?", new String[]{String.valueOf(msgId)});
    }

    /**
     * All requests, newest first.
     */
    synchronized public List<InviteMessage> getMessagesList() {
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        // The id column is AUTOINCREMENT, so ids only grow. Sorting by id descending therefore
        // puts the latest inserted request first.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select * from " + InviteMessgeDao.TABLE_NAME + " order by "
                + InviteMessgeDao.COLUMN_NAME_ID + " desc", null);
        // values() is fetched once, and each row's stored ordinal indexes it directly. For
        // example, a stored 3 reads back as TYHYSQ.
        InviteMessage.InviteMesageStatus[] statuses = InviteMessage.InviteMesageStatus.values();
        while (cursor.moveToNext()) {
            InviteMessage msg = new InviteMessage();
            msg.setId(cursor.getInt(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_ID)));
            msg.setFrom(cursor.getString(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_FROM)));
            msg.setNickname(cursor.getString(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_NICKNAME)));
            msg.setAvatar(cursor.getString(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_AVATAR)));
            msg.setGroupId(cursor.getString(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_GROUP_ID)));
            msg.setGroupName(cursor.getString(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_GROUP_NAME)));
            msg.setGroupInviter(cursor.getString(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_GROUP_INVITER)));
            msg.setReason(cursor.getString(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_REASON)));
            msg.setTime(cursor.getLong(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_TIME)));
            msg.setStatus(statuses[cursor.getInt(cursor.getColumnIndex(InviteMessgeDao.COLUMN_NAME_STATUS))]);
            msgs.add(msg);
        }
        cursor.close();
        return msgs;
    }

    synchronized public void deleteMessage(String from) {
        // Removes every request from that sender, friend and group requests alike, because only
        // the from column is matched.
        dbHelper.getWritableDatabase().delete(InviteMessgeDao.TABLE_NAME, InviteMessgeDao.COLUMN_NAME_FROM + " = ?", new String[]{from});
    }

    synchronized int getUnreadNotifyCount() {
        int count = 0;
        // Only the first row read counts. An empty table gives 0.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select " + InviteMessgeDao.COLUMN_NAME_UNREAD_MSG_COUNT
                + " from " + InviteMessgeDao.UNREAD_TABLE_NAME, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    synchronized void setUnreadNotifyCount(int count) {
        ContentValues values = new ContentValues();
        values.put(InviteMessgeDao.COLUMN_NAME_UNREAD_MSG_COUNT, count);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // update touches all rows, and a first row is inserted only when none existed. As long as
        // only this method writes the table, it holds at most one row.
        if (db.update(InviteMessgeDao.UNREAD_TABLE_NAME, values, null, null) == 0) {
            db.insert(InviteMessgeDao.UNREAD_TABLE_NAME, null, values);
        }
    }

    /**
     * Shared by contacts and strangers, whose tables have the same five columns.
     */
    private ContentValues userValues(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(UserDao.COLUMN_NAME_ID, user.getUsername());
        values.put(UserDao.COLUMN_NAME_NICK, user.getNickname());
        values.put(UserDao.COLUMN_NAME_AVATAR, user.getAvatar());
        values.put(UserDao.COLUMN_NAME_MEMBERID, user.getMemberId());
        values.put(UserDao.COLUMN_NAME_MOBILE, user.getMobile());
        return values;
    }

    /**
     * Builds the username-keyed map and derives each user's initial letter with EaseCommonUtils.
     * An empty table gives an empty map.
     */
    private Map<String, EaseUser> readUsers(String table) {
        Map<String, EaseUser> users = new Hashtable<String, EaseUser>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select * from " + table, null);
        while (cursor.moveToNext()) {
            String username = cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_ID));
            EaseUser user = new EaseUser(username);
            user.setNickname(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_NICK)));
            user.setAvatar(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_AVATAR)));
            user.setMemberId(cursor.getInt(cursor.getColumnIndex(UserDao.COLUMN_NAME_MEMBERID)));
            user.setMobile(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_MOBILE)));
            EaseCommonUtils.setUserInitialLetter(user);
            users.put(username, user);
        }
        cursor.close();
        return users;
    }

    /**
     * Creates all five tables at version 1 the first time an account's database file is opened.
     */
    private static class DbOpenHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;

        DbOpenHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(userTable(UserDao.TABLE_NAME));
            db.execSQL(userTable(UserDao.STRANGER_TABLE_NAME));
            db.execSQL("CREATE TABLE " + UserDao.ROBOT_TABLE_NAME + " ("
                    + UserDao.ROBOT_COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + UserDao.ROBOT_COLUMN_NAME_NICK + " TEXT, "
                    + UserDao.ROBOT_COLUMN_NAME_AVATAR + " TEXT);");
            // AUTOINCREMENT keeps ids from being reused after deletes. That is what lets the
            // descending id order stand for newest first.
            db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " ("
                    + InviteMessgeDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_NICKNAME + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_AVATAR + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_GROUP_ID + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_GROUP_NAME + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_GROUP_INVITER + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_REASON + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_STATUS + " INTEGER, "
                    + InviteMessgeDao.COLUMN_NAME_TIME + " INTEGER);");
            db.execSQL("CREATE TABLE " + InviteMessgeDao.UNREAD_TABLE_NAME + " ("
                    + InviteMessgeDao.COLUMN_NAME_UNREAD_MSG_COUNT + " INTEGER);");
        }

        /**
         * Contacts and strangers share one schema with username as primary key. The key is what
         * lets replace overwrite a user by username.
         */
        private static String userTable(String table) {
            return "CREATE TABLE " + table + " ("
                    + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + UserDao.COLUMN_NAME_NICK + " TEXT, "
                    + UserDao.COLUMN_NAME_AVATAR + " TEXT, "
                    + UserDao.COLUMN_NAME_MEMBERID + " INTEGER, "
                    + UserDao.COLUMN_NAME_MOBILE + " TEXT);";
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
