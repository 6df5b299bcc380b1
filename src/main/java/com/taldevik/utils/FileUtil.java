package com.taldevik.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Where taken photos go (init, getFileDir, fileIsExists), starting the camera into a file, and
 * removing the recorder's leftovers (INSTANCE.deleteQupai).
 */
public class FileUtil {

    public static final FileUtil INSTANCE = new FileUtil();

    private static File fileDir;

    /** Makes sure the photo folder (giftImg on the external storage) exists. */
    public static void init() {
        fileDir = new File(Environment.getExternalStorageDirectory(), "giftImg");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    public static String getFileDir() {
        return fileDir.getAbsolutePath();
    }

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /** Opens the camera, which writes its picture to file; the result comes back under requestCode. */
    public static void startActionCapture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.taldevik.giftfly.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Deletes the earlier recordings the recorder left in the folder of videoFile; the files of
     * this recording (same name, e.g. its video and thumbnail) stay.
     */
    public void deleteQupai(String videoFile) {
        File video = new File(videoFile);
        String name = video.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        File[] files = video.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.getName().startsWith(base)) {
                file.delete();
            }
        }
    }
}
