package com.taldevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevik.bean.UserBean;
import com.taldevik.hxchat.bean.ApplyMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's session store (MEMBERID, number, pwd, nick, userPic, the login state under
 * Constant.LOGIN_STATE, ...) in one SharedPreferences file. Lists and the logged-in UserBean
 * are kept as Gson text.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "giftfly";
    private static final String KEY_USER = "user";

    private SharedPreferences sp;
    private Gson gson = new Gson();

    private SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every instance reads and writes the same file, so values put through one are seen by all.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    /**
     * Returns the stored text, else the default if one is given, else null.
     */
    public String getString(String key, String... defValue) {
        return sp.getString(key, defValue.length > 0 ? defValue[0] : null);
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns the stored flag, else the default if one is given, else false.
     */
    public boolean getBoolean(String key, Boolean... defValue) {
        return sp.getBoolean(key, defValue.length > 0 ? defValue[0] : false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns the stored number, else the default if one is given, else 0.
     */
    public int getInt(String key, int... defValue) {
        return sp.getInt(key, defValue.length > 0 ? defValue[0] : 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Stores the list as JSON text under key.
     */
    public void putList(String key, List<?> list) {
        sp.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Returns the string list stored under key, or an empty list.
     */
    public List<String> getList(String key) {
        return readList(key, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Returns the friend requests stored under key, or an empty list.
     */
    public List<ApplyMessageBean> getApplyMessages(String key) {
        return readList(key, new TypeToken<List<ApplyMessageBean>>() {
        }.getType());
    }

    private <T> List<T> readList(String key, java.lang.reflect.Type type) {
        String json = sp.getString(key, null);
        if (json == null) {
            return new ArrayList<T>();
        }
        List<T> list = gson.fromJson(json, type);
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * Keeps the logged-in member's reply for getUser.
     */
    public void saveUser(UserBean user) {
        sp.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    /**
     * Returns the member saved at login, or null when nobody is logged in.
     */
    public UserBean getUser() {
        String json = sp.getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, UserBean.class);
    }

    /**
     * Forgets the saved member (logout).
     */
    public void clearUser() {
        sp.edit().remove(KEY_USER).apply();
    }
}
