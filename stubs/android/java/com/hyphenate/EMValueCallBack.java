package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK's EMValueCallBack (the SDK is not served): the callback of
 * an operation that delivers a value.
 */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
