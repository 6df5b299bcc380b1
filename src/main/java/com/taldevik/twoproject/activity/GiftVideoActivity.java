/*
 * Holds at most one video path and its thumbnail path. They start from the "videoUrl" and "picUrl"
 * extras, and the user can replace them with a new recording or clear them. selectorVideo asks for
 * permissions with code 102, and when okPermissionResult is called with that code, the recording
 * page is opened under the same code. onActivityResult then reads the recorded path and first
 * thumbnail into videoFile and thum and sets up the player. Delete clears both fields and shows a
 * default image.
 */
package com.taldevik.twoproject.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.RecordResult;
import com.taldevik.utils.SharedPreferencesUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Shows one recorded video with its thumbnail. On leaving, returns both paths with RESULT_OK,
 * even when they are null.
 */
public class GiftVideoActivity extends SuperActivity {


    /**
     * videoFile and thum always change together: set from the intent, replaced by a recording, or
     * cleared by delete.
     */
    private String videoFile, thum;
    JCVideoPlayerStandard jcvideo;
    RelativeLayout RlayoutVideo;


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_giftvideoactivity;
    }

    @Override
    public void initActivityBody() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        videoFile = getIntent().getStringExtra("videoUrl");
        thum = getIntent().getStringExtra("picUrl");
        // The player is set up and its container made visible only when a video path came in;
        // otherwise the container keeps its layout visibility.
        if (!TextUtils.isEmpty(videoFile)) {
            jcvideo.setUp(videoFile, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            GiftApp.getOrCreateInstance().loadImage(thum, jcvideo.thumbImageView);
            RlayoutVideo.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player so playback does not go on while the activity is paused.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returning true means the player handled the key itself, for example leaving
        // full screen, so the activity stays open.
        if (!JCVideoPlayer.backPress()) {
            setResult(RESULT_OK, new Intent().putExtra("videoUrl", videoFile)
                    .putExtra("picUrl", thum));
            finish();

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menulayout:
                setResult(RESULT_OK, new Intent().putExtra("videoUrl", videoFile)
                        .putExtra("picUrl", thum));
                finish();
                break;
            case R.id.img_addVideo:
                selectorVideo();
                break;
            case R.id.tv_delete:
                // Delete does nothing when no video is held.
                if (videoFile != null) {
                    videoFile = null;
                    thum = null;
                    // Re-sets the player with the now-null path and swaps in the default thumbnail
                    // image.
                    jcvideo.setUp(videoFile, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                    GiftApp.getOrCreateInstance().loadResImage(R.drawable.img_def_bgs, jcvideo.thumbImageView);
                    Toast.makeText(this, "视频已删除", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void okPermissionResult(int requestCode) {
        super.okPermissionResult(requestCode);
        if (requestCode == 102) {
            //录制接口接入入口
            QupaiService qupaiService = QupaiManager.getQupaiService(GiftVideoActivity.this);
            SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(this);

            // The flag defaults to true and is written false right after the page opens, so only
            // the first recording page ever receives true.
            boolean hasvideolist = instance.getBoolean("Qupai_has_video_exist_in_user_list_pref", true);
            // Uses request code 102 so the recording result is matched in onActivityResult.
            qupaiService.showRecordPage(GiftVideoActivity.this, 102, hasvideolist);
            instance.putBoolean("Qupai_has_video_exist_in_user_list_pref", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (102 == requestCode && RESULT_OK == resultCode) {
            RecordResult recordResult = new RecordResult(intent);
            videoFile = recordResult.getPath();
            // Only the first thumbnail is kept. videoFile is replaced even when the thumbnail is
            // empty, but the player is refreshed only when the thumbnail is non-empty.
            thum = recordResult.getThumbnail()[0];
            if (!TextUtils.isEmpty(thum)) {
                jcvideo.setUp(videoFile, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                GiftApp.getOrCreateInstance().loadImage(thum, jcvideo.thumbImageView);
                RlayoutVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void selectorVideo() {
        String videoPermissions[] = {Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,};

        // Code 102 links this request to the okPermissionResult branch that opens the recording
        // page.
        Requestpermission(videoPermissions, 102, getString(R.string.video_hint));
    }

    @Override
    public String setTitle() {
        return "产品视频";
    }
}
