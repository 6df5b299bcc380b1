/*
 * Gives the chat helper one place to read and write chat data. Contacts and robot users go through
 * a new UserDao made on each call, and settings, server options and sync flags go through the
 * PreferenceManager singleton. The constructor runs PreferenceManager.init with its context before
 * any method here calls PreferenceManager.getInstance.
 */
package com.taldevik.hxchat;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.taldevik.hxchat.db.UserDao;
import com.taldevik.hxchat.domain.RobotUser;
import com.taldevik.hxchat.utils.PreferenceManager;

import java.util.List;
import java.util.Map;

/**
 * DemoHelper's model: contacts and robots from the account's database, settings and sync flags
 * from PreferenceManager.
 */
public class DemoModel {
    /**
     * Context each UserDao is built on.
     */
    protected Context context = null;

    public DemoModel(Context ctx) {
        context = ctx;
        PreferenceManager.init(context);
    }

    public void saveContactList(List<EaseUser> contactList) {
        // Each contact or robot call builds a fresh UserDao on the stored context; no dao or
        // cached list is kept between calls.
        new UserDao(context).saveContactList(contactList);
    }

    public Map<String, EaseUser> getContactList() {
        return new UserDao(context).getContactList();
    }

    public void saveContact(EaseUser user) {
        new UserDao(context).saveContact(user);
    }

    public Map<String, RobotUser> getRobotList() {
        // Robots come from the same dao as contacts, keyed as the returned map holds them.
        return new UserDao(context).getRobotUser();
    }

    public void setCurrentUserName(String username) {
        // Stored in preferences, so getCurrentUsername returns it on later runs as well.
        PreferenceManager.getInstance().setCurrentUserName(username);
    }

    public String getCurrentUsername() {
        return PreferenceManager.getInstance().getCurrentUsername();
    }

    public boolean getSettingMsgNotification() {
        // The four message settings below each read one stored boolean and are not cached here.
        return PreferenceManager.getInstance().getSettingMsgNotification();
    }

    public boolean getSettingMsgSound() {
        return PreferenceManager.getInstance().getSettingMsgSound();
    }

    public boolean getSettingMsgVibrate() {
        return PreferenceManager.getInstance().getSettingMsgVibrate();
    }

    public boolean getSettingMsgSpeaker() {
        return PreferenceManager.getInstance().getSettingMsgSpeaker();
    }

    /** Users whose messages bring no notification. */
    public List<String> getDisabledIds() {
        return PreferenceManager.getInstance().getDisabledIds();
    }

    /** Groups whose messages bring no notification. */
    public List<String> getDisabledGroups() {
        return PreferenceManager.getInstance().getDisabledGroups();
    }

    public boolean isChatroomOwnerLeaveAllowed() {
        return PreferenceManager.getInstance().getSettingAllowChatroomOwnerLeave();
    }

    public boolean isDeleteMessagesAsExitGroup() {
        return PreferenceManager.getInstance().isDeleteMessagesAsExitGroup();
    }

    public boolean isAutoAcceptGroupInvitation() {
        return PreferenceManager.getInstance().isAutoAcceptGroupInvitation();
    }

    public boolean isSendPushIfOffline() {
        // Answered from PreferenceManager's isPushCall under this name.
        return PreferenceManager.getInstance().isPushCall();
    }

    /**
     * Each sync flag is one stored boolean: the setter writes it and the matching getter reads it
     * back.
     */
    public void setGroupsSynced(boolean synced) {
        PreferenceManager.getInstance().setGroupsSynced(synced);
    }

    public boolean isGroupsSynced() {
        return PreferenceManager.getInstance().isGroupsSynced();
    }

    public void setContactSynced(boolean synced) {
        PreferenceManager.getInstance().setContactSynced(synced);
    }

    public boolean isContactSynced() {
        return PreferenceManager.getInstance().isContactSynced();
    }

    public void setBlacklistSynced(boolean synced) {
        PreferenceManager.getInstance().setBlacklistSynced(synced);
    }

    public boolean isBlacklistSynced() {
        // Read from PreferenceManager's isBacklistSynced, the getter paired with
        // setBlacklistSynced above.
        return PreferenceManager.getInstance().isBacklistSynced();
    }

    public boolean isCustomServerEnable() {
        return PreferenceManager.getInstance().isCustomServerEnable();
    }

    public String getRestServer() {
        // Server addresses and the appkey come back as stored, next to their enable flags; nothing
        // here checks the flag before returning them.
        return PreferenceManager.getInstance().getRestServer();
    }

    public String getIMServer() {
        return PreferenceManager.getInstance().getIMServer();
    }

    public boolean isCustomAppkeyEnabled() {
        return PreferenceManager.getInstance().isCustomAppkeyEnabled();
    }

    public String getCustomAppkey() {
        return PreferenceManager.getInstance().getCustomAppkey();
    }

    public void setDebugMode(boolean debugMode) {
        // Only stores the flag; nothing in this class acts on it.
        PreferenceManager.getInstance().setDebugMode(debugMode);
    }
}
