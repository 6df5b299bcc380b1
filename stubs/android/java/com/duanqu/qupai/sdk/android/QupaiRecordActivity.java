package com.duanqu.qupai.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Qupai recorder screen (a camera device, not served). There is no camera: it
 * writes a small video file and a thumbnail picture into the app's cache dir (cache/qupai/) and
 * returns RESULT_OK with the Qupai result bundle under "qupai.edit.result": "path" (String),
 * "thumbnail" (String[]) and "duration" (long, ms). Declared in the app's manifest.
 */
public class QupaiRecordActivity extends Activity {

    public static final String RESULT_KEY = "qupai.edit.result";
    public static final String XTRA_PATH = "path";
    public static final String XTRA_THUMBNAIL = "thumbnail";
    public static final String XTRA_DURATION = "duration";

    private static final long DURATION = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(getCacheDir(), "qupai");
        dir.mkdirs();
        String name = "record_" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        File thumbnail = new File(dir, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(video);
            out.write(("Qupai stand-in recording " + name + ", " + DURATION + " ms\n").getBytes("UTF-8"));
            out.close();
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
            out = new FileOutputStream(thumbnail);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bundle result = new Bundle();
        result.putString(XTRA_PATH, video.getAbsolutePath());
        result.putStringArray(XTRA_THUMBNAIL, new String[]{thumbnail.getAbsolutePath()});
        result.putLong(XTRA_DURATION, DURATION);
        setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, result));
        finish();
    }
}
