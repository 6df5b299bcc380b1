package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat SDK's EMClient (the SDK is not served: its AAR needs native
 * libraries and the vendor's servers). It plays both this client and the chat server, in memory
 * for this run (one process): accounts, contacts, groups and conversations of every account.
 * One account is logged in at a time. An event for an account (a message, a friend request, a
 * group invitation) reaches the listeners at once when that account is the logged-in one, else
 * it waits and is delivered at its next login, as the server delivers offline events. Callbacks
 * are called synchronously on the caller's thread.
 * <p>
 * The app registers its chat accounts through its own backend, which also keeps each account's
 * password the member's (register, reset, change) and is asked first: so a login creates an
 * unknown account and sets the account's password to the one given.
 */
public class EMClient {

    private static EMClient instance = new EMClient();

    private Context context;
    private EMOptions options = new EMOptions();
    private String currentUser;
    private Map<String, String> accounts = new ConcurrentHashMap<String, String>();
    private Map<String, List<Runnable>> pendingEvents = new HashMap<String, List<Runnable>>();
    private List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();

    private EMChatManager chatManager = new EMChatManager();
    private EMContactManager contactManager = new EMContactManager();
    private EMGroupManager groupManager = new EMGroupManager();
    private EMCallManager callManager = new EMCallManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context;
        this.options = options;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
        }
        accounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(EMError.INVALID_PASSWORD, "invalid password");
            return;
        }
        if (currentUser != null) {
            callback.onError(EMError.USER_ALREADY_LOGIN, "user already login");
            return;
        }
        accounts.put(username, password);
        currentUser = username;
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        List<Runnable> events;
        synchronized (pendingEvents) {
            events = pendingEvents.remove(username);
        }
        if (events != null) {
            for (Runnable event : events) {
                event.run();
            }
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    /** The logged-in account, "" when none is. */
    public String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Robots are set up in the vendor's console; this run has none. */
    public List<EMContact> getRobotsFromServer() throws HyphenateException {
        checkLoggedIn();
        return new ArrayList<EMContact>();
    }

    void checkLoggedIn() throws HyphenateException {
        if (currentUser == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "user not login");
        }
    }

    /** Runs the event now if username is logged in, else at its next login. */
    void deliver(String username, Runnable event) {
        if (username.equals(currentUser)) {
            event.run();
            return;
        }
        synchronized (pendingEvents) {
            List<Runnable> events = pendingEvents.get(username);
            if (events == null) {
                events = new ArrayList<Runnable>();
                pendingEvents.put(username, events);
            }
            events.add(event);
        }
    }
}
