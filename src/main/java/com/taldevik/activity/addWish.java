/*
 * Screen where a giver writes a wish and can record a video. It shows the avatar and nick passed
 * in and checks camera, audio, storage and phone-state permissions. It then opens the recording
 * page with request code 102. A successful recording keeps the video path and thumbnails and asks
 * the media scanner to index the file. Saving puts the wish text, the first thumbnail path and the
 * video path into the launching Intent and returns RESULT_OK.
 */
package com.taldevik.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.PermissionUtils;
import com.taldevik.utils.RecordResult;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.IgnoreEmojiEditext;

import java.util.ArrayList;
import java.util.List;

public class addWish extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    TextView giverNick;
    IgnoreEmojiEditext wishes;
    Button saveWish;
    ImageView giverAvatar;
    ImageView showVideo;
    /**
     * The launching Intent, reused as the result Intent when saving.
     */
    private Intent intent;
    private String wishText;
    private String videoFile;
    /**
     * Thumbnails from the last recording; only index 0 is ever used.
     */
    private String[] thum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giver_dialog);
        // Must follow setContentView so the injector can find the views.
        ButterKnife.inject(this);
        intent = getIntent();
        String avatar = intent.getStringExtra("avatar");
        String nick = intent.getStringExtra("nick");
        GiftApp.getInstance().loadImageWithMode(this, avatar, giverAvatar, GiftApp.MODE_CIRCLE);
        giverNick.setText(nick);
        saveWish.setTag("确定");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shoot_video:
                permissionCheck();
                break;
            case R.id.save_wish:
                wishText = wishes.getText().toString();
                intent.putExtra("wishes", wishText);
                // Without a recording, thum is null, so picPath is omitted and videoFile is sent
                // as null.
                if (null != thum && 0 != thum.length) {
                    intent.putExtra("picPath", thum[0]);
                }
                intent.putExtra("videoFile", videoFile);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Used for the permission request; startRecord uses the same number 102 as the activity
     * request code, and the two are answered by separate callbacks.
     */
    private static final int REQUEST_CODE_PERMISSION = 102;

    public void permissionCheck() {

        List<String> permissionlList = new ArrayList<>();
        String[] permissionStrings = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        if (PermissionUtils.INSTANCE.isPermissionsAllGranted(this, permissionStrings)) {
            startRecord();
            return;
        }

        // Requests only the permissions still missing.
        for (String val : permissionStrings) {
            if (checkSelfPermission(val) != PackageManager.PERMISSION_GRANTED) {
                permissionlList.add(val);
            }
        }

        String[] permissions = new String[permissionlList.size()];
        requestPermissions(permissionlList.toArray(permissions), REQUEST_CODE_PERMISSION);
    }

    private void startRecord() {
        QupaiService mQupaiService = QupaiManager.getQupaiService(this);
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(this);
        // Defaults to true on first use; it is stored as false after the page opens, so later
        // calls pass false.
        boolean has_video = instance.getBoolean("Qupai_has_video_exist_in_user_list_pref", true);

        mQupaiService.showRecordPage(this, 102, has_video);

        instance.putBoolean("Qupai_has_video_exist_in_user_list_pref", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled recording leaves the previous video and thumbnail untouched.
        if (102 == requestCode && RESULT_OK == resultCode) {

            RecordResult recordResult = new RecordResult(data);
            videoFile = recordResult.getPath();
            thum = recordResult.getThumbnail();
            GiftApp.getOrCreateInstance().loadImage(thum[0], showVideo);
            recordResult.getDuration();
            FileUtil.INSTANCE.deleteQupai(videoFile);
            // The broadcast lets the media scanner index the new file.
            Uri uri = Uri.parse("file://" + videoFile);
            Intent broadIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            broadIntent.setData(uri);
            sendBroadcast(broadIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // An empty result array, which a cancelled request returns, does nothing.
                if (grantResults.length > 0) {
                    for (int val : grantResults) {
                        // Any single denial shows the hint dialog and skips recording.
                        if (val != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.INSTANCE.popAlterDialog(this, getString(R.string.video_hint));
                            return;
                        }
                    }
                    startRecord();
                }
                break;
        }
    }

}
