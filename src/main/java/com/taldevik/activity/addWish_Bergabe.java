/*
 * Lets the user add a message and an optional recorded video before forwarding a gift described by
 * the BergadeBean passed in the intent. A save tap with neither text nor video calls the gift
 * request directly with an empty file id. Otherwise UploadVideo posts a multipart form, and the
 * file id it returns is passed to bergabeGift. On success the screen shows a toast, closes and
 * opens MyGift; every failure path ends in sendFailed, which enables save again. A shoot tap
 * checks permissions, then opens the recorder with request code 102, and onActivityResult stores
 * the video and thumbnail paths that the upload reads.
 */
package com.taldevik.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.taldevik.bean.BergadeBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.PermissionUtils;
import com.taldevik.utils.RecordResult;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.upload_download_file.OkHttpHelper;
import com.taldevik.utils.upload_download_file.UIProgressRequestListener;
import com.taldevik.view.IgnoreEmojiEditext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class addWish_Bergabe extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback
{


    private static final String TAG = "addWish_Bergabe";
    TextView giverName;
    IgnoreEmojiEditext wishes;
    ImageView giverAvatar;
    ImageView showVideo;
    ProgressBar bar;
    Button saveWish;
    private RequestBody requestBody;
    /**
     * Path of the last recorded video; when it is empty, no file parts are added to the upload.
     */
    private String videoFile;
    /**
     * Thumbnail paths from the recording result; only the first entry is shown and uploaded.
     */
    private String[] thum;
    private String wishText;
    private BergadeBean bergadeBean;
    /**
     * Set when a send starts and cleared only by sendFailed, so further save taps are ignored
     * while a send is pending. On success the activity finishes instead of clearing it.
     */
    private boolean isload = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bergabe);
        ButterKnife.inject(this);
        // The bean must be present: its avatar and nick are read here, and bergabeGift later reads
        // its ids and amounts.
        bergadeBean = (BergadeBean) getIntent().getSerializableExtra("BergadeBean");
        GiftApp.getInstance().loadImageWithMode(this, bergadeBean.avatar, giverAvatar, GiftApp.MODE_CIRCLE);
        giverName.setText(bergadeBean.nick);
    }

       //视频上传
    private void  UploadVideo()
    {
        // Save stays disabled from here on; only sendFailed enables it again.
        saveWish.setEnabled(false);
        saveWish.setSelected(true);
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // Video and thumbnail are attached together, and thum[0] is read unchecked. This relies on
        // onActivityResult setting thum in the same step as videoFile.
        if (!TextUtils.isEmpty(videoFile))
        {
            File file = new File(videoFile);
            builder.addFormDataPart("licPic", file.getName(), setVideoPash(file));
            File file1 = new File(thum[0]);
            builder.addFormDataPart("SLPIC", file1.getName(), setVideoPash(file1));
        }

        // The wish part is added only for non-empty text, so a video-only send carries just the
        // two file parts.
        if (!TextUtils.isEmpty(wishText))
        {
            builder.addFormDataPart("wish", wishText);
        }

        //addFormDataPart 添加名值对
        requestBody = builder.build();
        // Wraps the built body so the listener gets byte counts while it uploads. For example, 250
        // of 1000 bytes gives 25.0 and setProgress(25), and the bar is hidden again once done is
        // true.
        requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener()
        {
            @Override
            public void onUiProgress(long totalBytes, long currentBytes, boolean done)
            {
                float num = ((float) currentBytes * 100) / totalBytes;
                bar.setVisibility(View.VISIBLE);
                if (true == done)
                {
                    bar.setVisibility(View.INVISIBLE);
                } else
                {
                    bar.setProgress((int) num);
                }

            }
        }, requestBody);

        final Request request = new Request.Builder()
                .url("https://www.giftservice.example/app/web/giveFile/uploadVideo.do")
                .post(requestBody)
                .build();
        //注册请求
        client.newCall(request).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The body is read once as a string. STATUS decides the outcome, and on SUCCESS
                // the returned giveFileId is stored on the bean before the gift request.
                String responseStr = response.body().string();
                String state = JsonExplain.getString(responseStr, "STATUS");
                if ("SUCCESS".equals(state))
                {
                    String giveFileId = JsonExplain.getString(responseStr, "giveFileId");
                    bergadeBean.giveFileId = giveFileId;
                    bergabeGift(giveFileId);
                } else
                {
                    sendFailed();
                }

            }
        });
    }

    /**
     * 转赠礼物
     *
     * @param giveFileId 文件id
     */

    private void bergabeGift(final String giveFileId)
    {
        Log.d("addWish_Bergabe", "转增数据: " + bergadeBean.toString());
        saveWish.setEnabled(false);
        saveWish.setSelected(true);
        // Sends the bean's pack, money, quantity and both member ids together with the file id,
        // which is empty when nothing was uploaded. Only a SUCCESS status leads to
        // startGiverFeedBack; any other status or a request failure calls sendFailed.
        ApiClient.INSTANCE.giverGift(bergadeBean.packId, bergadeBean.money, bergadeBean.quantity, giveFileId,
                bergadeBean.fromid, bergadeBean.toid, "http://www.giftservice.example/app/web/giveGift/ZsGift.do",new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String t) {
                        sendFailed();
                    }

                    @Override
                    public void onSuccess(String t) {
                        String state = JsonExplain.getString(t, "STATUS");
                        Log.d("liwubao", "请求参数:" + state +
                                bergadeBean.packId +
                                bergadeBean.money +
                                bergadeBean.quantity + giveFileId +
                                bergadeBean.fromid +
                                bergadeBean.toid +
                                "http://www.giftservice.example/app/web/giveGift/ZsGift.do");
                        if ("SUCCESS".equals(state)) {
                            startGiverFeedBack();
                        } else {
                            sendFailed();
                        }
                    }
                });
    }

    /**
     * 上传或转赠失败：提示并恢复按钮，可再次转赠
     */
    private void sendFailed()
    {
        // Runs on the main thread because it is reached from network callbacks. Hiding the bar,
        // restoring the button and clearing isload together let the user try again.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                bar.setVisibility(View.INVISIBLE);
                saveWish.setEnabled(true);
                saveWish.setSelected(false);
                isload = false;
                Toast.makeText(getApplicationContext(), "转赠失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 执行视频流
     *
     * @param file 文件
     * @return 返回媒体文件
     */
    private RequestBody setVideoPash(File file)
    {
        // Sends the file as generic binary content; the same helper is used for both the video and
        // its thumbnail.
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);

    }

    private void startGiverFeedBack()
    {
        Toast.makeText(getApplicationContext(), "转赠成功", Toast.LENGTH_SHORT).show();
        // The screen finishes before MyGift starts, so going back from MyGift does not return
        // here.
        finish();
        startActivity(new Intent(getApplicationContext(), MyGift.class));
    }

    private void startRecord()
    {
        QupaiService qupaiService = QupaiManager.getQupaiService(this);
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(this);
        // Request code 102 routes the recording result to onActivityResult. The stored flag is
        // passed to the recorder and then set to false, so later launches pass false.
        qupaiService.showRecordPage(this, 102,
                util.getBoolean("Qupai_has_video_exist_in_user_list_pref", new Boolean[]{true})); // 拍摄
        util.putBoolean("Qupai_has_video_exist_in_user_list_pref", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful result for request 102 stores a new video and shows its thumbnail. Any
        // other result hides the preview but leaves videoFile and thum as they were.
        if (requestCode == 102 && RESULT_OK == resultCode)
        {
            RecordResult result = new RecordResult(data);

            String videoPath = result.getPath();
            videoFile = videoPath;
            thum = result.getThumbnail();
            GiftApp.getOrCreateInstance().loadImage(thum[0], showVideo);
            showVideo.setVisibility(View.VISIBLE);
            result.getDuration();
            FileUtil.INSTANCE.deleteQupai(videoFile);
            // 拍摄回调
            final Uri uri = Uri.parse("file://" + videoPath);
            final Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            sendBroadcast(scannerIntent);

        } else
        {
            showVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Uses the same code 102 as permissionCheck. A single denied entry shows the explanation
        // dialog and stops; recording starts only when every requested permission is granted. An
        // empty result array does nothing.
        if (requestCode == 102)
        {
            if (grantResults.length > 0)
            {
                for (int result:grantResults
                ) {
                    if (Integer.valueOf(result) != PackageManager.PERMISSION_GRANTED)
                    {
                        PermissionUtils.INSTANCE.popAlterDialog(this,getString(R.string.video_hint));
                        return;
                    }
                }
                startRecord();
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shoot_video:
//录制
                permissionCheck();
                break;
            case R.id.save_wish:
                // isload makes a second tap a no-op until sendFailed resets it.
                if (!isload) {
                    isload = true;
                    wishText = wishes.getText().toString();
                    // 转赠时判断是否有留言或者视频
                    if (TextUtils.isEmpty(wishText) && TextUtils.isEmpty(videoFile)) {
                        bergabeGift("");
                        return;
                    }
                    //如果存在，视频上传
                    UploadVideo();
                }
                break;
        }
    }

     /**
      * TargetApi is needed because checkSelfPermission and requestPermissions on Activity exist
      * only from API 23.
      */
     @TargetApi(Build.VERSION_CODES.M)
     public void permissionCheck()
     {
         // Recording needs the camera, microphone, storage write and phone state permissions. Only
         // the ones not yet granted are requested, using code 102 so that
         // onRequestPermissionsResult handles the answer.
         final String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
         if (!PermissionUtils.INSTANCE.isPermissionsAllGranted(this, PERMISSIONS_STORAGE))
         {
             List<String> denyPermissionList = new ArrayList<String>();
             for (String anArr : PERMISSIONS_STORAGE)
             {
                 if (checkSelfPermission(anArr) != PackageManager.PERMISSION_GRANTED)
                 {
                     denyPermissionList.add(anArr);
                 }
             }
             requestPermissions(denyPermissionList.toArray(new String[denyPermissionList.size()]), 102);
         } else
         {
             startRecord();
         }
     }
}
