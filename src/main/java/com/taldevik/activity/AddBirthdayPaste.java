/*
 * Screen for creating a birthday post. The user picks a date between today and one year ahead,
 * writes a message counted against 60 characters, may mark the post private, and attaches a
 * picture or a recorded video. onClick dispatches on view id. The picture row opens a chooser that
 * calls back Selector. Selector either launches the image picker or the recorder, or first asks
 * for permissions, and onRequestPermissionsResult launches the same thing once they are granted.
 * onActivityResult fills picPath and videoFile. issue then checks the inputs, posts everything as
 * one multipart upload with a progress dialog, and finishes with RESULT_OK when the reply says
 * SUCCESS.
 */
package com.taldevik.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.PermissionUtils;
import com.taldevik.utils.RecordResult;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpHelper;
import com.taldevik.utils.upload_download_file.UIProgressRequestListener;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.Dialog_video_image;
import com.taldevik.widget.OnGetSelector;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 添加生日贴界面
 */

public class AddBirthdayPaste extends SuperActivity  implements ActivityCompat.OnRequestPermissionsResultCallback,OnGetSelector {
    private static final String TAG = "AddBirthdayPaste";
    Button btnRight;
    TextView tvTime;
    LinearLayout layTime;
    ImageView imgPic;
    RelativeLayout layPic;
    TextView tvChatnumber;
    Button btnIssue;
    IgnoreEmojiEditext edtReason;
    ImageView imgSwitch;
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    /**
     * Set both by picking an image and by recording a video, where it takes the video's first
     * thumbnail. After a recording, that thumbnail is shown and also uploaded as the picture.
     */
    private String picPath;
    /**
     * Last code passed to Selector, -1 until the chooser is used. issue attaches the video only
     * while this is 102.
     */
    private int mark = -1;
    /**
     * Only set from a recording result, and never cleared afterwards.
     */
    private String videoFile;
    /**
     * Built in issue, then replaced by the progress-reporting wrapper that is actually posted.
     */
    private RequestBody requestBody;
    /**
     * Created fresh for each upload and dismissed in both network callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * 隐藏右边btn
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this runs, so the setup below must come after it.
        ButterKnife.inject(this);
        btnRight.setVisibility(View.GONE);
        edtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, deletions included; for example, 12 characters show as
                // 12/60.
                tvChatnumber.setText(s.length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

    }

    /**
     * 提供请求body
     */
    private RequestBody setVideoPash(File file) {
        // Sends the file's raw bytes as a generic binary part. It is used for both the picture and
        // the video parts.
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }


    /**
     * Receives clicks from the four views wired by the injector; any other id falls through and
     * does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // A selected switch is later sent as isopen 0 and an unselected one as 1.
                if (imgSwitch.isSelected()) {
                    imgSwitch.setSelected(false);
                } else {
                    imgSwitch.setSelected(true);
                }
                break;
            case R.id.lay_time:
                // A new calendar on each open makes the picker start at the current date.
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DATE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The picker's month is zero-based, hence the +1, and no zero padding is
                        // added. For example, month index 2 and day 5 produce year-3-5.
                        tvTime.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, year, month, day);
                // The minimum must be read before the calendar is moved a year ahead. The maximum
                // is then exactly one year from now.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                calendar.set(Calendar.YEAR,year+1);
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.lay_pic:
                Dialog_video_image dialogVideoImage = new Dialog_video_image();
                dialogVideoImage.setSelector(this);
                // The dialog reports the user's choice back through Selector, because this
                // activity is registered as its selector.
                dialogVideoImage.show(getSupportFragmentManager(), "Dialog_giftdelete");
                break;
            case R.id.btn_issue:
                issue();
                break;
        }
    }

    /**
     * 添加生日贴
     */
    public void issue() {
        // onDateSet only ever writes a numeric date, so this fixed label means no date was picked.
        // A message made only of spaces also counts as empty.
        if (tvTime.getText().toString().equals("生日时间") || edtReason.getText().toString().trim().length()==0) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
            builder.setTitle("提示");
            builder.setMessage("生日日期和留言为必填");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else if(TextUtils.isEmpty(picPath)&&TextUtils.isEmpty(videoFile)){
            EaseAlertDialog easeAlertDialog = new EaseAlertDialog(this,"请添加图片或视频");
            easeAlertDialog.show();
        }else{
            Log.d(TAG, "issue: " + tvTime.getText().toString());
            SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
            String conter = edtReason.getText().toString();
            String memberId = sharedPreferencesUtil.getString("MEMBERID");
            String mobile = sharedPreferencesUtil.getString("number");
            OkHttpClient okHttpClient = new OkHttpClient();
            MultipartBody.Builder builder1 = new MultipartBody.Builder();
            //创建MultipartBody.Builder，用于添加请求的数据
            builder1.addFormDataPart("memberid", memberId)
                    .addFormDataPart("mobile", mobile)
                    .addFormDataPart("birthdaytime1", tvTime.getText().toString())
                    .addFormDataPart("remark", conter);
            // The value is inverted: selected sends 0, unselected sends 1.
            if (imgSwitch.isSelected()) {
                builder1.addFormDataPart("isopen", "0");
            } else {
                builder1.addFormDataPart("isopen", "1");
            }
            if (!TextUtils.isEmpty(picPath)) {
                File file = new File(picPath);
                builder1.addFormDataPart("pics", file.getName(), setVideoPash(file));
            }
            if (!TextUtils.isEmpty(videoFile)) {
                // A video recorded earlier stays in videoFile, but it is skipped if the chooser
                // was last used for a picture, which sets mark to 101.
                if (mark == 102) {
                    File file = new File(videoFile);
                    builder1.addFormDataPart("videos", file.getName(), setVideoPash(file));
                }
            }
            requestBody = builder1.build();
            progressDialog = new ProgressDialog(this);
            //设置进度条最大值
            progressDialog.setMax(100);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("附件上传中");
            //显示进度条
            progressDialog.show();
            UIProgressRequestListener progressRequestListener = new UIProgressRequestListener() {
                @Override
                public void onUiProgress(long contentLength, long currentBytes,
                                         boolean done) {
                    // Percent of bytes written so far. For example, 256000 of 1024000 gives 25.0,
                    // stored as 25. The final callback with done set is not applied.
                    float progress = currentBytes * 100.0F / contentLength;
                    if (true != done) {
                        progressDialog.setProgress((int) progress);
                    }
                }
            };
            // Wrapping reports progress as the multipart body is written, so the wrapped body must
            // be the one posted.
            requestBody = OkHttpHelper.wrapRequestBody(progressRequestListener, requestBody);
            Request request = new Request.Builder()
                    .url("http://www.gift.example/HRTLWF.APP/service/celebrateBirthday/saveCelebrateBirthday.do")
                    .post(requestBody)
                    .build();
            Call call = okHttpClient.newCall(request);
            // enqueue runs the call off the main thread and calls back on a background thread. For
            // that reason, the failure path switches to the UI thread before it touches the dialog
            // and the toast.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(AddBirthdayPaste.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    progressDialog.dismiss();
                    // Reads the whole reply body. Any STATUS other than SUCCESS leaves the screen
                    // open with no message.
                    String string = response.body().string();
                    String status = JsonExplain.getString(string, "STATUS");
                    if ("SUCCESS".equals(status)) {
                        Log.d(TAG, "添加生日贴成功");
                        // Tells the caller that a post was added before this screen closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 拍摄视频
     */
    private void startRecord() {
        QupaiService qupaiService = QupaiManager.getQupaiService(this);
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        // Request code 102 matches the recording case in onActivityResult. The stored flag
        // defaults to true and is cleared right after, so only the first recording on this install
        // passes true.
        qupaiService.showRecordPage(this, 102, sharedPreferencesUtil.getBoolean( "Qupai_has_video_exist_in_user_list_pref", true));
        sharedPreferencesUtil.putBoolean( "Qupai_has_video_exist_in_user_list_pref", false);
    }

    /**
     * 接受选择的类型
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void Selector(int mark) {
        // Stored before the permission checks so that issue knows which attachment kind was chosen
        // last.
        this.mark = mark;
        Intent intent = new Intent();
        if (101 == mark) {//选择图片回调
            // When granted, the picker opens at once with code 101. Otherwise a permission request
            // with the same code lets onRequestPermissionsResult open the picker.
            if (PermissionUtils.INSTANCE.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, mark);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            }

        } else {//录制视频回调
            // Any mark other than 101 means recording, which needs all four of these permissions.
            String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            if (PermissionUtils.INSTANCE.isPermissionsAllGranted(this, permissions)) {
                startRecord();
            } else {
                List<String> deniedList = new ArrayList<>();
                // Only permissions still missing are requested. For example, with the camera
                // already granted, the request holds the other three.
                for (String permission : permissions) {
                    if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permission);
                    }
                }
                requestPermissions(deniedList.toArray(new String[deniedList.size()]), 102);
            }
        }


    }

    /**
     * 处理选择图片和录制视频的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes match those used by Selector and startRecord.
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri.getScheme().equals("content")) {
                        picPath = Utils.getInstance().getPath(this, uri);
                    } else {
                        picPath = data.getDataString().replace("file://", "");
                        try {
                            picPath = URLDecoder.decode(picPath, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    GiftApp.getOrCreateInstance().loadImage(picPath, imgPic);
                    imgPic.setVisibility(View.VISIBLE);
                }
                break;
            case  102:
                if (resultCode == Activity.RESULT_OK) {
                    RecordResult result = new RecordResult(data);
                    // Both the video path and its first thumbnail are kept. The thumbnail becomes
                    // picPath, so it is shown below and uploaded as the picture.
                    videoFile = result.getPath();
                    picPath = result.getThumbnail()[0];
                    result.getDuration();
                    //                保存到本地相册
                    FileUtil.INSTANCE.deleteQupai(videoFile);
                    Uri jumpUri = Uri.parse("file://" + videoFile);
                    // The media scanner broadcast makes the recorded file visible to gallery apps.
                    Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent1.setData(jumpUri);
                    this.sendBroadcast(intent1);
                    GiftApp.getOrCreateInstance().loadImage(picPath, imgPic);
                    imgPic.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * 权限请求结果
     *
     * @param requestCode  请求id
     * @param permissions  权限
     * @param grantResults 返回数组
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a denial of the first permission shows the storage hint. Otherwise the picker
        // opens, this time with CATEGORY_OPENABLE, and that includes an empty result array.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.INSTANCE.popAlterDialog(this, getString(R.string.sd_hint));
            } else {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 101);
            }
        } else if (requestCode == 102) {//允许视频回调
            // Every requested permission must be granted: the first denial shows the video hint
            // and stops. An empty result does nothing.
            if (grantResults.length > 0) {
                for (Integer temp : grantResults) {
                    if (temp != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.INSTANCE.popAlterDialog(this, getString(R.string.video_hint));
                        return;
                    }
                }
                Log.d(TAG, "onRequestPermissionsResult: 可以拍摄视频了");
                startRecord();
            }
        }
    }

    @Override
    public int setActivityContentLayoutId() {
        // Layout holding the views that the injector looks up.
        return R.layout.activity_addbirthdaypaste;
    }

    @Override
    public String setTitle() {
        return "添加生日贴";
    }

    /**
     * Left empty because all setup happens in onCreate after injection.
     */
    @Override
    public void initActivityBody() {

    }

}
