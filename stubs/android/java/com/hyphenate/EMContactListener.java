package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK's EMContactListener (the SDK is not served): contact
 * events of the logged-in account.
 */
public interface EMContactListener {

    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
