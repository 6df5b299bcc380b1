/*
 * Keeps every account's friend set and blacklist in two maps, each set created on first use by
 * contactsOf or blacklistOf. Each event for another account goes through EMClient.deliver, so it
 * runs on the caller's thread at once, or at that account's next login, instead of arriving from
 * the SDK's servers. One listener field serves whichever account is logged in when an event runs.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Hyphenate chat SDK's EMContactManager (the SDK is not served): the friend
 * lists and blacklists of this run's accounts. A friend request reaches the other account's
 * EMContactListener (onContactInvited) when it is logged in, else at its next login; when that
 * client accepts invitations always (EMOptions), it is accepted at once. Accepting makes both
 * accounts contacts and tells the requester (onFriendRequestAccepted, onContactAdded).
 */
public class EMContactManager {

    private Map<String, Set<String>> contacts = new ConcurrentHashMap<String, Set<String>>();
    private Map<String, Set<String>> blacklists = new ConcurrentHashMap<String, Set<String>>();
    private EMContactListener contactListener;

    EMContactManager() {
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    public void removeContactListener(EMContactListener listener) {
        if (contactListener == listener) {
            contactListener = null;
        }
    }

    public void addContact(final String toAddUsername, final String reason) throws HyphenateException {
        final EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        final String from = client.getCurrentUser();
        if (isBlocked(toAddUsername, from)) {
            return;
        }
        client.deliver(toAddUsername, new Runnable() {
            @Override
            public void run() {
                if (client.getOptions().getAcceptInvitationAlways()) {
                    makeContacts(toAddUsername, from);
                } else if (contactListener != null) {
                    contactListener.onContactInvited(from, reason);
                }
            }
        });
    }

    public void acceptInvitation(String username) throws HyphenateException {
        EMClient.getInstance().checkLoggedIn();
        makeContacts(EMClient.getInstance().getCurrentUser(), username);
    }

    public void declineInvitation(String username) throws HyphenateException {
        final EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        final String decliner = client.getCurrentUser();
        client.deliver(username, new Runnable() {
            @Override
            public void run() {
                if (contactListener != null) {
                    contactListener.onFriendRequestDeclined(decliner);
                }
            }
        });
    }

    public void deleteContact(String username) throws HyphenateException {
        final EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        final String current = client.getCurrentUser();
        contactsOf(current).remove(username);
        contactsOf(username).remove(current);
        client.deliver(username, new Runnable() {
            @Override
            public void run() {
                if (contactListener != null) {
                    contactListener.onContactDeleted(current);
                }
            }
        });
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        EMClient.getInstance().checkLoggedIn();
        return new ArrayList<String>(contactsOf(EMClient.getInstance().getCurrentUser()));
    }

    /**
     * The both flag is ignored: only the logged-in account's own set changes. In the SDK, true
     * also keeps the listed user from receiving this account's messages.
     */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        EMClient.getInstance().checkLoggedIn();
        blacklistOf(EMClient.getInstance().getCurrentUser()).add(username);
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        EMClient.getInstance().checkLoggedIn();
        blacklistOf(EMClient.getInstance().getCurrentUser()).remove(username);
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        EMClient.getInstance().checkLoggedIn();
        return getBlackListUsernames();
    }

    public List<String> getBlackListUsernames() {
        return new ArrayList<String>(blacklistOf(EMClient.getInstance().getCurrentUser()));
    }

    /** Whether owner has blacklisted other. */
    boolean isBlocked(String owner, String other) {
        return blacklistOf(owner).contains(other);
    }

    /** The logged-in accepter and the requester become contacts; both sides hear of it. */
    private void makeContacts(final String accepter, final String requester) {
        contactsOf(accepter).add(requester);
        contactsOf(requester).add(accepter);
        if (contactListener != null) {
            contactListener.onContactAdded(requester);
        }
        EMClient.getInstance().deliver(requester, new Runnable() {
            @Override
            public void run() {
                if (contactListener != null) {
                    contactListener.onFriendRequestAccepted(accepter);
                    contactListener.onContactAdded(accepter);
                }
            }
        });
    }

    private synchronized Set<String> contactsOf(String username) {
        Set<String> set = contacts.get(username);
        if (set == null) {
            set = ConcurrentHashMap.newKeySet();
            contacts.put(username, set);
        }
        return set;
    }

    private synchronized Set<String> blacklistOf(String username) {
        Set<String> set = blacklists.get(username);
        if (set == null) {
            set = ConcurrentHashMap.newKeySet();
            blacklists.put(username, set);
        }
        return set;
    }
}
