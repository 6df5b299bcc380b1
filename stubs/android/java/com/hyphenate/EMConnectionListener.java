package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK's EMConnectionListener (the SDK is not served). The
 * stand-in's connection is the in-process one: onConnected is called after each login.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
