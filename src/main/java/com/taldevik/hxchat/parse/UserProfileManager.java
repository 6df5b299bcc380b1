/*
 * Keeps the logged-in chat user's nick and avatar in two places: a cached EaseUser in memory and
 * PreferenceManager, which outlasts the process. init must run first, because every other method
 * reaches PreferenceManager.getInstance(). getCurrentUserInfo builds the cached user from the
 * SDK's current username and the stored values. The two setters update that cached object and the
 * store together. fetchCurrentUserInfo feeds server data into those setters, and reset clears both
 * layers.
 */
package com.taldevik.hxchat.parse;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.taldevik.bean.FriendList;
import com.taldevik.hxchat.utils.PreferenceManager;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import java.util.List;

/**
 * Nick and avatar of the logged-in chat user. They are kept in PreferenceManager and come from
 * the app's own server (getFriendsImage.do, by the user's mobile, which is the chat username).
 */
public class UserProfileManager {

    /**
     * Guards init so PreferenceManager is set up once per instance; later calls return true
     * without initialising it again.
     */
    private boolean sdkInited = false;
    /**
     * Cleared by reset together with the cached user; set only through setContactInfoUpdated.
     */
    private boolean contactInfoUpdated = false;
    /**
     * Built lazily by getCurrentUserInfo; it is null before the first call and again after reset.
     */
    private EaseUser currentUser;

    public UserProfileManager() {
    }

    /**
     * Synchronized together with the sdkInited check, so two threads cannot both initialise
     * PreferenceManager.
     */
    public synchronized boolean init(Context context) {
        if (sdkInited) {
            return true;
        }
        PreferenceManager.init(context);
        sdkInited = true;
        return true;
    }

    /** Set once the contacts' nicks and avatars have been fetched from the server. */
    public void setContactInfoUpdated(boolean updated) {
        contactInfoUpdated = updated;
    }

    public synchronized void reset() {
        contactInfoUpdated = false;
        // Dropping the cache and the stored values together means the next getCurrentUserInfo
        // rebuilds from an empty store, with the username as nick.
        currentUser = null;
        PreferenceManager.getInstance().setCurrentUserNick(null);
        PreferenceManager.getInstance().setCurrentUserAvatar(null);
    }

    /**
     * Synchronized so that concurrent first calls build one shared EaseUser instead of two.
     */
    public synchronized EaseUser getCurrentUserInfo() {
        if (currentUser == null) {
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = PreferenceManager.getInstance().getCurrentUserNick();
            // A missing stored nick falls back to the username, so a user 13800000000 with no
            // saved nick shows as 13800000000.
            currentUser.setNickname((nick != null) ? nick : username);
            currentUser.setAvatar(PreferenceManager.getInstance().getCurrentUserAvatar());
            // The chat username is used as the mobile number.
            currentUser.setMobile(username);
        }
        return currentUser;
    }

    public void setCurrentUserNick(String nickname) {
        // Goes through getCurrentUserInfo, so the cache is built first if needed, and then
        // persists the nick so a rebuild in a later session sees it.
        getCurrentUserInfo().setNickname(nickname);
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
    }

    public void setCurrentUserAvatar(String avatar) {
        getCurrentUserInfo().setAvatar(avatar);
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }

    /**
     * Asks the server for the logged-in user's nick and avatar and keeps them.
     */
    public void fetchCurrentUserInfo() {
        // The request is keyed by the SDK's current username. Start and failure callbacks do
        // nothing, so on failure the stored profile stays as it was.
        ApiClient.INSTANCE.PhoneSelectUserinfo(EMClient.getInstance().getCurrentUser(), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String string) {

            }

            @Override
            public void onSuccess(String string) {
                FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
                // Only a parsed response whose STATUS is "SUCCESS" is used; a null parse result or
                // any other status leaves the profile unchanged.
                if (friendList != null && "SUCCESS".equals(friendList.getSTATUS())) {
                    List<FriendList.JsonMapEntity.FriendsEntity> friends = friendList.getJsonMap().getFriends();
                    if (friends != null && !friends.isEmpty()) {
                        // The first friends entry is taken as the current user. It is written
                        // through the setters so the cache and preferences stay in step.
                        setCurrentUserNick(friends.get(0).getMbrName());
                        setCurrentUserAvatar(friends.get(0).getPic());
                    }
                }
            }
        });
    }
}
