package com.taldevik.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera recorder view (the device camera is not used here): it shows the
 * recording state and the elapsed seconds, and a "recording" is a small file in the app's movie
 * folder that notes its length and camera. stopRecord() finishes the file, which
 * getmVecordFile() then returns.
 */
public class MovieRecorderView extends TextView {

    private File mVecordFile;
    private int timeCount;
    private int recordMaxTime;
    private boolean recording;
    private boolean frontCamera;
    private OnRecordFinishListener onRecordFinishListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeCount++;
            showState();
            if (recordMaxTime > 0 && timeCount >= recordMaxTime) {
                stopRecord();
                if (onRecordFinishListener != null) {
                    onRecordFinishListener.onRecordFinish();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public interface OnRecordFinishListener {
        /**
         * The recording stopped by itself at its maximum length.
         */
        void onRecordFinish();
    }

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        showState();
    }

    /**
     * Starts a new recording.
     *
     * @param maxSeconds length at which the recording stops by itself and the listener is told;
     *                   0 records until stopRecord()
     */
    public void startRecord(OnRecordFinishListener onRecordFinishListener, int maxSeconds) {
        if (recording) {
            return;
        }
        this.onRecordFinishListener = onRecordFinishListener;
        recordMaxTime = maxSeconds;
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        dir.mkdirs();
        mVecordFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        timeCount = 0;
        recording = true;
        showState();
        postDelayed(tick, 1000);
    }

    /**
     * Stops the recording, if one runs, and writes its file.
     */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        removeCallbacks(tick);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mVecordFile);
            out.write(("stand-in recording: " + timeCount + " s, "
                    + (frontCamera ? "front" : "back") + " camera\n").getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            mVecordFile = null;
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        showState();
    }

    /**
     * Changes between the back and the front camera.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;
        showState();
    }

    /**
     * The file of the last recording, or null before one has been made.
     */
    public File getmVecordFile() {
        return mVecordFile;
    }

    /**
     * Seconds recorded.
     */
    public int getTimeCount() {
        return timeCount;
    }

    private void showState() {
        String camera = frontCamera ? "前置摄像头" : "后置摄像头";
        if (recording) {
            setText(camera + "\n录制中 " + timeCount + " 秒");
        } else if (mVecordFile != null) {
            setText(camera + "\n已录制 " + timeCount + " 秒");
        } else {
            setText(camera + "\n（模拟录像，不使用相机）");
        }
    }
}
