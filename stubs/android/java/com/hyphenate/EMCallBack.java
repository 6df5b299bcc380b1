package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK's EMCallBack (the SDK is not served): the callback of an
 * operation without a result value.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
