package com.taldevik.utils.upload_download_file;

/**
 * @describe 上传进度监听
 */
public interface ProgressRequestListener {
    /**
     * 上传中
     * @param totalBytes 总字节数
     * @param currentBytes 已写入bytes
     * @param done 是否全部写完
     */
    void onProgress(long totalBytes, long currentBytes, boolean done);
}
