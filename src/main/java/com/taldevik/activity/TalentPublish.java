/*
 * Lets the user publish a talent entry made of a title, one category picked from a server-loaded
 * grid, a recorded video with its thumbnail, and a public/private switch. onCreate loads the
 * categories and wires the category grid and the publish button. The video button runs a
 * permission check and then opens the Qupai recorder, and onActivityResult stores the returned
 * video path and thumbnails. The publish button checks that title, video and category are all set,
 * and sendTalentPic then uploads them as one multipart POST while a progress dialog shows. On
 * success the toast and finish run through runOnUiThread, returning result code 1.
 */
package com.taldevik.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.google.gson.Gson;
import com.taldevik.adapter.PublishTalentCategory;
import com.taldevik.bean.TalentCategoryBean;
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
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TalentPublish extends SuperActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "TalentPublish";
    TextView tvRight;
    IgnoreEmojiEditext etTalentTitle;
    NoScrollGridView GvImg;
    NoScrollGridView GvTalentCategory;
    ImageView imgVideopic;
    ImageView imgSelectvideo;
    ImageView imgSwitch;
    /**
     * Index of the selected category in baseList, or -1 while none is chosen; publishing requires
     * it to be set.
     */
    private int mark = -1;
    private SharedPreferencesUtil spUtil;
    private String memberid;
    private List<TalentCategoryBean.BaseListBean> baseList;
    private PublishTalentCategory talentCategoryAdapter;
    /**
     * Path of the recorded video; thum holds its thumbnail paths. Both are set together in
     * onActivityResult and stay null until a recording returns OK.
     */
    private String videoFile;
    private String[] thum;
    /**
     * Multipart body built on each publish, then replaced by the progress-reporting wrapper before
     * it is posted.
     */
    private RequestBody requestBody;
    private ProgressDialog progressDialog;
    /**
     * Phone number from preferences, sent as mobilenum; it is an empty string when nothing is
     * stored.
     */
    private String number;
    private String talentTitle;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_talentpublish;
    }

    @Override
    public String setTitle() {
        return "才艺发布";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");
        number = spUtil.getString("number", "");
        tvRight.setText("发表");
        tvRight.setVisibility(View.VISIBLE);
        getTalentCategory();
        // Keeps a single selection by clearing the previously marked item before setting the
        // tapped one. For example, tapping item 2 and then item 5 sets item 2 back to false, sets
        // item 5 to true and makes mark 5. Tapping the same item twice clears and re-sets it, so
        // it stays selected.
        GvTalentCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mark != -1)
                    baseList.get(mark).isselect = false;
                baseList.get(position).isselect = true;
                mark = position;
                talentCategoryAdapter.notifyDataSetChanged();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is trimmed, so a title made only of spaces counts as empty.
                talentTitle = etTalentTitle.getText().toString().trim();
                // All three are required: a non-empty title, a recorded video path and a chosen
                // category. If any is missing, only the hint dialog appears and nothing is sent.
                if (TextUtils.isEmpty(talentTitle) || TextUtils.isEmpty(videoFile) || mark == -1) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(TalentPublish.this);
                    CustomDialog create = builder.create();
                    View positiveButton = create.findViewById(R.id.positiveButton);
                    positiveButton.setVisibility(View.GONE);
                    builder.setTitle("提示");
                    builder.setMessage("需要标题,视频,类别才能发布");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create()
                            .show();
                } else {
                    sendTalentPic();
                }

            }
        });
    }

    /**
     * Builds and posts the multipart upload. Its preconditions come from the publish button:
     * videoFile is set, thum was set with it, and mark indexes a loaded category.
     */
    private void sendTalentPic() {
        OkHttpClient client = new OkHttpClient();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("memberid", memberid)
                .addFormDataPart("mobilenum", number)
                .addFormDataPart("ctid", String.valueOf(baseList.get(mark).getId()))
                .addFormDataPart("title", talentTitle);
        // A selected switch sends isopen 0, and an unselected one sends 1.
        if (imgSwitch.isSelected()) {
            builder.addFormDataPart("isopen", "0");
        } else {
            builder.addFormDataPart("isopen", "1");
        }
        // Only the first thumbnail is uploaded, as licPic; with no thumbnails that part is left
        // out and only the video file is sent.
        if (thum.length > 0) {
            File file1 = new File(thum[0]);
            RequestBody imageBody1 = setVideoPash(file1);
            builder.addFormDataPart("licPic", file1.getName(), imageBody1);
        }

        File file = new File(videoFile);
        RequestBody videoBody = setVideoPash(file);
        builder.addFormDataPart("videos", file.getName(), videoBody);

        requestBody = builder.build();
        // The dialog is created and shown before the call is queued, so it exists when the first
        // progress callback arrives.
        progressDialog = new ProgressDialog(TalentPublish.this);
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("才艺发布中");
        progressDialog.show();
        requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {
            @Override
            public void onUiProgress(long contentLength, long currentBytes, boolean done) {
                // Percent of bytes written: 2,500,000 of 10,000,000 bytes gives 25.0, which is set
                // as 25. The final call with done true does not move the bar.
                float result = (currentBytes * 100f) / contentLength;
                if (true != done)
                    progressDialog.setProgress((int) result);
            }
        }, requestBody);
        Request request = new Request.Builder()
                .url("http://www.service.example/app/service/talent/saveTalent.do")
                .post(requestBody)
                .build();
        // enqueue returns at once and runs the request on OkHttp's worker threads; both callbacks
        // below run there, not on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error is handled like a non-SUCCESS reply: the dialog is dismissed and
                // the failure toast is shown.
                showPublishFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole reply body as a string; STATUS must be exactly SUCCESS for the
                // publish to count.
                String result1 = response.body().string();
                String status = JsonExplain.getString(result1, "STATUS");
                if ("SUCCESS".equals(status)) {
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TalentPublish.this, "才艺发布成功", Toast.LENGTH_SHORT).show();
                            // Result code 1 is returned to the activity that started this one, and
                            // then the screen closes.
                            setResult(1);
                            finish();
                        }
                    });
                } else {
                    showPublishFailed();
                }
            }
        });

    }


    /**
     * Posts the dismissal and the failure toast to the main thread, since both callers run on an
     * OkHttp worker thread.
     */
    private void showPublishFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(TalentPublish.this, "才艺发布失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a file as a request body with the generic binary media type; it is used for both the
     * thumbnail and the video.
     */
    private RequestBody setVideoPash(File file) {
        MediaType mediaType = MediaType.parse("application/octet-stream");
        return RequestBody.create(mediaType, file);
    }

    /**
     * Loads every talent category and binds the list to the grid. On failure or a non-SUCCESS
     * reply the grid stays empty, mark stays -1, and the publish button keeps refusing.
     */
    public void getTalentCategory() {
        ApiClient.INSTANCE.getData("http://www.service.example/app/service/talent/quaryAllTalentType.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String string) {

            }

            @Override
            public void onSuccess(String string) {
                if (JsonExplain.getString(string, "STATUS").equals("SUCCESS")) {
                    Gson gson = new Gson();
                    TalentCategoryBean talentCategoryBean = gson.fromJson(string, TalentCategoryBean.class);
                    if (talentCategoryBean != null) {
                        // The item-click handler sets isselect on entries of this same list and
                        // then calls notifyDataSetChanged on this adapter.
                        baseList = talentCategoryBean.getBaseList();
                        talentCategoryAdapter = new PublishTalentCategory(TalentPublish.this, baseList);
                        GvTalentCategory.setAdapter(talentCategoryAdapter);
                    }

                }
            }
        });
    }


    /**
     * Request code used both for the permission request and for the recorder's result; each
     * callback checks it separately.
     */
    private static final int VIDEO_REQUEST = 102;


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the switch's selected state, which sendTalentPic later reads to choose the
            // isopen value.
            case R.id.img_switch:
                // 切换公开状态
                if (imgSwitch.isSelected()) {
                    imgSwitch.setSelected(false);
                    break;
                }
                imgSwitch.setSelected(true);
                break;
            case R.id.img_selectvideo:
                permissionCheck();
                break;
            default:
                break;
        }
    }

    public void permissionCheck() {

        // Recording needs camera, microphone, storage and phone-state access, and all four must be
        // granted before the recorder opens.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        boolean hasAllPermission = PermissionUtils.INSTANCE.isPermissionsAllGranted(this, permissions);
        if (hasAllPermission) {
            startRecord();
        } else {

            // Only the permissions still missing are requested. For example, if camera and storage
            // are already granted, the array holds just RECORD_AUDIO and READ_PHONE_STATE.
            List<String> deniedPermissions = new ArrayList<>();
            for (String perm : permissions) {
                if (PackageManager.PERMISSION_GRANTED !=  checkSelfPermission(perm)) {
                    deniedPermissions.add(perm);
                }
            }
            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), VIDEO_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case VIDEO_REQUEST:
                // An empty result array, as with an interrupted request, does nothing. Any single
                // denial shows the explanation dialog and stops, so recording starts only when
                // every requested permission was granted.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (Integer.valueOf(grantResult) != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.INSTANCE.popAlterDialog(this, getString(R.string.video_hint));
                            return;
                        }
                    }
                    Log.d(TAG, "onRequestPermissionsResult: 可以拍摄视频了");
                    startRecord();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the upload dialog if one was ever created, so its window is not left attached
        // to a finished activity.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 处理录制结果
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the recorder's request code is handled; a cancelled recording
        // keeps any earlier video and thumbnail.
        if (VIDEO_REQUEST == requestCode && RESULT_OK == resultCode) {

            // videoFile and thum are replaced together, so the publish check on videoFile also
            // means thum has been set.
            RecordResult result = new RecordResult(data);
            videoFile = result.getPath();
            thum = result.getThumbnail();
            // The preview appears only when at least one thumbnail exists.
            if (thum.length > 0) {
                GiftApp.getOrCreateInstance().loadImage(thum[0], imgVideopic);
                imgVideopic.setVisibility(View.VISIBLE);
            }
            result.getDuration();
            // 删除缓存文件
            FileUtil.INSTANCE.deleteQupai(videoFile);
            Uri uri = Uri.parse("file://" + videoFile);
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            sendBroadcast(scannerIntent);
        }

    }

    private void startRecord() {

        // The stored preference is read with a default of true and passed to the recorder page,
        // then set to false. Every later call therefore passes false until the preference is
        // written again.
        QupaiService qupaiService = QupaiManager.getQupaiService(this);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
        qupaiService.showRecordPage(this, VIDEO_REQUEST, sp.getBoolean("Qupai_has_video_exist_in_user_list_pref", true));
        sp.putBoolean("Qupai_has_video_exist_in_user_list_pref", false);
    }
}
