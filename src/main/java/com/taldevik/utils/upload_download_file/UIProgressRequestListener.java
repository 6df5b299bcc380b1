/*
 * Moves upload progress from the thread that writes the request body onto the main thread.
 * onProgress packs the three values into a message for a main-looper handler, and its
 * handleMessage unpacks them and calls the subclass's onUiProgress. The handler holds the listener
 * only through a weak reference, so queued messages are dropped once the listener has been
 * collected.
 */
package com.taldevik.utils.upload_download_file;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * @describe 处理上传进度到主线程的监听器 --主线程
 */
public abstract class UIProgressRequestListener implements ProgressRequestListener{

    private UIHandler handler = new UIHandler(Looper.getMainLooper(), this);

    @Override
    public void onProgress(long totalBytes, long currentBytes, boolean done) {

        // Message.obtain takes a message from the shared pool instead of allocating one per chunk.
        // Note that the model's constructor takes current bytes before total bytes.
        Message msg = Message.obtain();
        msg.obj = new ProgressModel(currentBytes, totalBytes, done);
        // 进度更新消息
        msg.what = 8193;
        handler.sendMessage(msg);
    }


    /**
     * 静态Handler 内部类，防止内存泄露
     */
    private static class UIHandler extends Handler{

        private WeakReference<UIProgressRequestListener> listenerWeakReference = null;

        public UIHandler(Looper looper, UIProgressRequestListener listener){
            super(looper);
            listenerWeakReference = new WeakReference<UIProgressRequestListener>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages carrying the same code that onProgress sets are unpacked; any other
            // message goes to the default Handler behaviour.
            if(msg.what == 8193){
                ProgressModel temp = (ProgressModel) msg.obj;
                //若弱引用非空,则对其操作
                if(listenerWeakReference != null){
                    UIProgressRequestListener listener = listenerWeakReference.get();
                    if (listener != null) {
                        listener.onUiProgress(temp.getContentLength(), temp.getCurrentBytes(), temp.isDone());
                    }
                }
            }else{
                super.handleMessage(msg);
            }
        }
    }

    public abstract void onUiProgress(long ContentLength, long CurrentBytes, boolean done);

}
