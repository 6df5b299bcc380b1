/*
 * Shares a single OkHttp client with 30-second timeouts for both blocking and callback-style
 * calls.
 */
package com.taldevik.utils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The one OkHttp client that ApiClient sends its requests through.
 */
public class HttpClient {

    private static final OkHttpClient client = new OkHttpClient();

    static {
        // The static block sets the timeouts when the class loads, before any call can be made.
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * 同步请求
     */
    public static Response execute(Request request) throws IOException {
        // Blocks the calling thread until a response arrives or a timeout or IO error throws.
        return client.newCall(request).execute();
    }

    /**
     * 异步请求，结果在OkHttp的线程上回调
     */
    public static void enqueue(Request request, Callback callback) {
        // Returns at once; the response or failure reaches callback later.
        client.newCall(request).enqueue(callback);
    }
}
