/*
 * Wraps any RequestBody in a ProgressRequestBody so that each chunk written during upload is
 * reported to the listener.
 */
package com.taldevik.utils.upload_download_file;

import okhttp3.RequestBody;

/**
 * @describe 把请求的RequestBody 重新包装，好让okio可以写入自定义监听器
 */
public class OkHttpHelper {

    public static RequestBody wrapRequestBody(ProgressRequestListener listener, RequestBody requestBody) {
        return new ProgressRequestBody(listener, requestBody);
    }
}
