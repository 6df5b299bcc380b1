/*
 * Wraps one SharedPreferences file in a process-wide singleton. init(Context) opens the file once
 * and keeps the preferences and a single shared Editor in static fields, and getInstance hands out
 * the instance. Getters read straight from the preferences with a fixed default per key, so a key
 * never stored reads as that default. Setters put one value on the shared editor and call apply,
 * which updates the in-memory values at once and writes to disk in the background. init must run
 * before any other use.
 */
package com.taldevik.hxchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The chat settings kept in the "saveInfo" preferences: message alerts, sync flags, the current
 * user, the custom server and the call (audio/video) options.
 */
public class PreferenceManager {
    /**
     * Name of the preferences file. MODE_PRIVATE keeps it readable only by this app.
     */
    public static final String PREFERENCE_NAME = "saveInfo";
    /**
     * Static and set by the constructor. Every instance method reads through it.
     */
    private static SharedPreferences mSharedPreferences;
    private static PreferenceManager mPreferencemManager;
    /**
     * One editor is shared by every setter. Each setter applies right after its put, so no change
     * is left waiting on a later one.
     */
    private static SharedPreferences.Editor editor;

    private static final String SHARED_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";
    private static final String SHARED_KEY_SETTING_SOUND = "shared_key_setting_sound";
    private static final String SHARED_KEY_SETTING_VIBRATE = "shared_key_setting_vibrate";
    private static final String SHARED_KEY_SETTING_SPEAKER = "shared_key_setting_speaker";
    private static final String SHARED_KEY_SETTING_CHATROOM_OWNER_LEAVE = "shared_key_setting_chatroom_owner_leave";
    private static final String SHARED_KEY_SETTING_DELETE_MESSAGES_WHEN_EXIT_GROUP = "shared_key_setting_delete_messages_when_exit_group";
    private static final String SHARED_KEY_SETTING_AUTO_ACCEPT_GROUP_INVITATION = "shared_key_setting_auto_accept_group_invitation";
    private static final String SHARED_KEY_DISABLED_IDS = "shared_key_disabled_ids";
    private static final String SHARED_KEY_DISABLED_GROUPS = "shared_key_disabled_groups";

    private static final String SHARED_KEY_SETTING_GROUPS_SYNCED = "SHARED_KEY_SETTING_GROUPS_SYNCED";
    private static final String SHARED_KEY_SETTING_CONTACT_SYNCED = "SHARED_KEY_SETTING_CONTACT_SYNCED";
    private static final String SHARED_KEY_SETTING_BALCKLIST_SYNCED = "SHARED_KEY_SETTING_BALCKLIST_SYNCED";

    private static final String SHARED_KEY_CURRENTUSER_USERNAME = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static final String SHARED_KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
    private static final String SHARED_KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";

    private static final String SHARED_KEY_ENABLE_CUSTOM_SERVER = "SHARED_KEY_ENABLE_CUSTOM_SERVER";
    private static final String SHARED_KEY_REST_SERVER = "SHARED_KEY_REST_SERVER";
    private static final String SHARED_KEY_IM_SERVER = "SHARED_KEY_IM_SERVER";
    private static final String SHARED_KEY_ENABLE_CUSTOM_APPKEY = "SHARED_KEY_ENABLE_CUSTOM_APPKEY";
    private static final String SHARED_KEY_CUSTOM_APPKEY = "SHARED_KEY_CUSTOM_APPKEY";
    private static final String SHARED_KEY_DEBUG_MODE = "SHARED_KEY_DEBUG_MODE";
    private static final String SHARED_KEY_PUSH_IF_OFFLINE = "SHARED_KEY_PUSH_IF_OFFLINE";

    private static final String SHARED_KEY_CALL_MIN_VIDEO_KBPS = "SHARED_KEY_CALL_MIN_VIDEO_KBPS";
    private static final String SHARED_KEY_CALL_MAX_VIDEO_KBPS = "SHARED_KEY_CALL_MAX_VIDEO_KBPS";
    private static final String SHARED_KEY_CALL_MAX_FRAME_RATE = "SHARED_KEY_CALL_MAX_FRAME_RATE";
    private static final String SHARED_KEY_CALL_AUDIO_SAMPLE_RATE = "SHARED_KEY_CALL_AUDIO_SAMPLE_RATE";
    private static final String SHARED_KEY_CALL_VIDEO_RESOLUTION = "SHARED_KEY_CALL_VIDEO_RESOLUTION";
    private static final String SHARED_KEY_CALL_FIX_SAMPLE_RATE = "SHARED_KEY_CALL_FIX_SAMPLE_RATE";

    /** Video size used when none is set. */
    private static final String DEFAULT_VIDEO_RESOLUTION = "640x480";

    /**
     * Private, so init is the only way to create it.
     */
    private PreferenceManager(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Synchronized and null-checked, so only the first call creates the instance. Later calls,
     * even with another Context, keep the first file and editor.
     */
    public static synchronized void init(Context cxt) {
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(cxt);
        }
    }

    /**
     * init(Context) must have run first.
     */
    public synchronized static PreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            // Fails loudly with an unchecked exception instead of returning null when init has not
            // run.
            throw new RuntimeException("please init first!");
        }
        return mPreferencemManager;
    }

    public boolean getSettingMsgNotification() {
        // Notification, sound, vibrate and speaker all default to true: they count as on until
        // false is stored.
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_NOTIFICATION, true);
    }

    public boolean getSettingMsgSound() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_SOUND, true);
    }

    public boolean getSettingMsgVibrate() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_VIBRATE, true);
    }

    public boolean getSettingMsgSpeaker() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_SPEAKER, true);
    }

    public boolean getSettingAllowChatroomOwnerLeave() {
        // Also on by default.
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_CHATROOM_OWNER_LEAVE, true);
    }

    public boolean isDeleteMessagesAsExitGroup() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_DELETE_MESSAGES_WHEN_EXIT_GROUP, true);
    }

    public boolean isAutoAcceptGroupInvitation() {
        // Unlike the settings above, this one is off by default.
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_AUTO_ACCEPT_GROUP_INVITATION, false);
    }

    public List<String> getDisabledIds() {
        // The stored set is copied into a new list, so callers may change the list without
        // touching the set the preferences hold. A missing key gives an empty list. The order of
        // the set is not defined.
        return new ArrayList<String>(mSharedPreferences.getStringSet(SHARED_KEY_DISABLED_IDS, new HashSet<String>()));
    }

    public List<String> getDisabledGroups() {
        return new ArrayList<String>(mSharedPreferences.getStringSet(SHARED_KEY_DISABLED_GROUPS, new HashSet<String>()));
    }

    public void setGroupsSynced(boolean synced) {
        // The three sync flags default to false, so a fresh install reads as not synced until a
        // setter stores true.
        editor.putBoolean(SHARED_KEY_SETTING_GROUPS_SYNCED, synced);
        editor.apply();
    }

    public boolean isGroupsSynced() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_GROUPS_SYNCED, false);
    }

    public void setContactSynced(boolean synced) {
        editor.putBoolean(SHARED_KEY_SETTING_CONTACT_SYNCED, synced);
        editor.apply();
    }

    public boolean isContactSynced() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_CONTACT_SYNCED, false);
    }

    public void setBlacklistSynced(boolean synced) {
        editor.putBoolean(SHARED_KEY_SETTING_BALCKLIST_SYNCED, synced);
        editor.apply();
    }

    public boolean isBacklistSynced() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_BALCKLIST_SYNCED, false);
    }

    public void setCurrentUserName(String username) {
        editor.putString(SHARED_KEY_CURRENTUSER_USERNAME, username);
        editor.apply();
    }

    public String getCurrentUsername() {
        // Username, nickname and avatar read as null when never stored.
        return mSharedPreferences.getString(SHARED_KEY_CURRENTUSER_USERNAME, null);
    }

    public void setCurrentUserNick(String nick) {
        editor.putString(SHARED_KEY_CURRENTUSER_NICK, nick);
        editor.apply();
    }

    public String getCurrentUserNick() {
        return mSharedPreferences.getString(SHARED_KEY_CURRENTUSER_NICK, null);
    }

    public void setCurrentUserAvatar(String avatar) {
        editor.putString(SHARED_KEY_CURRENTUSER_AVATAR, avatar);
        editor.apply();
    }

    public String getCurrentUserAvatar() {
        return mSharedPreferences.getString(SHARED_KEY_CURRENTUSER_AVATAR, null);
    }

    public boolean isCustomServerEnable() {
        // Off by default. The two server addresses read as null when unset.
        return mSharedPreferences.getBoolean(SHARED_KEY_ENABLE_CUSTOM_SERVER, false);
    }

    public String getRestServer() {
        return mSharedPreferences.getString(SHARED_KEY_REST_SERVER, null);
    }

    public String getIMServer() {
        return mSharedPreferences.getString(SHARED_KEY_IM_SERVER, null);
    }

    public boolean isCustomAppkeyEnabled() {
        return mSharedPreferences.getBoolean(SHARED_KEY_ENABLE_CUSTOM_APPKEY, false);
    }

    public String getCustomAppkey() {
        // Unset reads as "" here, not null as with the other strings.
        return mSharedPreferences.getString(SHARED_KEY_CUSTOM_APPKEY, "");
    }

    public void setDebugMode(boolean debugMode) {
        // The debug flag is written here but not read by any getter in this class.
        editor.putBoolean(SHARED_KEY_DEBUG_MODE, debugMode);
        editor.apply();
    }

    public boolean isPushCall() {
        // Off by default.
        return mSharedPreferences.getBoolean(SHARED_KEY_PUSH_IF_OFFLINE, false);
    }

    /** -1: not set. */
    public int getCallMinVideoKbps() {
        // These rates and speeds default to -1. No real value can be negative, so callers can tell
        // unset from set.
        return mSharedPreferences.getInt(SHARED_KEY_CALL_MIN_VIDEO_KBPS, -1);
    }

    /** -1: not set. */
    public int getCallMaxVideoKbps() {
        return mSharedPreferences.getInt(SHARED_KEY_CALL_MAX_VIDEO_KBPS, -1);
    }

    /** -1: not set. */
    public int getCallMaxFrameRate() {
        return mSharedPreferences.getInt(SHARED_KEY_CALL_MAX_FRAME_RATE, -1);
    }

    /** -1: not set. */
    public int getCallAudioSampleRate() {
        return mSharedPreferences.getInt(SHARED_KEY_CALL_AUDIO_SAMPLE_RATE, -1);
    }

    /** "WxH", or "" when not set. */
    public String getCallVideoResolution() {
        return mSharedPreferences.getString(SHARED_KEY_CALL_VIDEO_RESOLUTION, "");
    }

    public String getDefaultVideoResolution() {
        // A fixed value, not stored. Callers can fall back to it when getCallVideoResolution
        // returns "".
        return DEFAULT_VIDEO_RESOLUTION;
    }

    public boolean isCallFixedVideoResolution() {
        // Read from the key SHARED_KEY_CALL_FIX_SAMPLE_RATE, defaulting to false.
        return mSharedPreferences.getBoolean(SHARED_KEY_CALL_FIX_SAMPLE_RATE, false);
    }
}
