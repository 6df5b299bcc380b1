package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMCallOptions (the SDK is not served): audio/video call
 * settings, kept as set (calls need a device and are not made by the stand-in).
 */
public class EMCallOptions {

    private int minVideoKbps;
    private int maxVideoKbps;
    private int maxVideoFrameRate;
    private int audioSampleRate;
    private int videoWidth;
    private int videoHeight;
    private boolean fixedVideoResolution;
    private boolean sendPushIfOffline;

    public void setMinVideoKbps(int kbps) {
        minVideoKbps = kbps;
    }

    public void setMaxVideoKbps(int kbps) {
        maxVideoKbps = kbps;
    }

    public void setMaxVideoFrameRate(int frameRate) {
        maxVideoFrameRate = frameRate;
    }

    public void setAudioSampleRate(int sampleRate) {
        audioSampleRate = sampleRate;
    }

    public void setVideoResolution(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void enableFixedVideoResolution(boolean enabled) {
        fixedVideoResolution = enabled;
    }

    public void setIsSendPushIfOffline(boolean sendPush) {
        sendPushIfOffline = sendPush;
    }

    public boolean isSendPushIfOffline() {
        return sendPushIfOffline;
    }
}
