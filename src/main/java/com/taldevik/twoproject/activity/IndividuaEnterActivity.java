/*
 * Collects a phone number, a name, a category and two picked images, then posts them as one
 * multipart form while a progress dialog is shown. onCreate loads the category list into list and
 * the spinner, records the chosen position in spinnerSign, and reads memberid from shared
 * preferences. The two image views open a single-image picker with request codes 4 and 5, whose
 * results fill sfz_zheng and sfz_fan. Apply sends only when all of these are set, taking typecode
 * from list at spinnerSign. A reply with STATUS "1" opens EnterFeedBack; any other status shows a
 * toast.
 */
package com.taldevik.twoproject.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.SpinnerClassifyAdapter;
import com.taldevik.twoproject.bean.EnterpriseEnterActivityBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.GlideLoader;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.upload_download_file.OkHttpHelper;
import com.taldevik.utils.upload_download_file.UIProgressRequestListener;
import com.taldevik.view.IgnoreEmojiEditext;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IndividuaEnterActivity extends SuperActivity {

    /**
     * Filled asynchronously by getClassify and stays null until that request succeeds; spinnerSign
     * indexes into it.
     */
    private List<EnterpriseEnterActivityBean.LISTBean> list;
    private String sfz_zheng;
    private String sfz_fan;
    private String memberid;
    /**
     * Holds the built form and is then replaced by the progress-reporting wrapper around it.
     */
    private RequestBody requestBody;
    private ProgressDialog progressDialog;
    /**
     * -1 means no spinner position has been reported yet, and Apply refuses to send while it stays
     * so.
     */
    private int spinnerSign = -1;
    Spinner spinnerClassify;
    IgnoreEmojiEditext edtPhoneID;
    IgnoreEmojiEditext edtBossName;
    ImageView imgSfzZheng;
    ImageView imgSfzFan;
    Button btnYes;
    private static final String TAG = "IndividuaEnterActivity";

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_individuaenteractivity;
    }

    @Override
    public void initActivityBody() {

    }

    /**
     * 申请
     */
    private void Apply() {
        String phoneID = edtPhoneID.getText().toString();
        String bossName = edtBossName.getText().toString();
        // All five inputs must be present; otherwise the alert at the end is shown and nothing is
        // sent.
        if (!TextUtils.isEmpty(phoneID) && !TextUtils.isEmpty(bossName) &&
                spinnerSign != -1 && !TextUtils.isEmpty(sfz_zheng) && !TextUtils.isEmpty(sfz_fan)) {
            String path = "https://www.giftservice.example/app/service/busine/saveInfo.do";
            OkHttpClient mOkHttpClient = new OkHttpClient();
            MultipartBody.Builder sBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            sBuilder.addFormDataPart("memberid", memberid);
            sBuilder.addFormDataPart("telephone", phoneID);
            sBuilder.addFormDataPart("menbertype", "1");
            sBuilder.addFormDataPart("realname", bossName);
            // typecode is the content of the category at the spinner's chosen position.
            sBuilder.addFormDataPart("typecode", list.get(spinnerSign).getContent());

            File file = new File(sfz_zheng);
            sBuilder.addFormDataPart("card", file.getName(), setVideoPash(file));

            File file2 = new File(sfz_fan);
            sBuilder.addFormDataPart("verso", file2.getName(), setVideoPash(file2));

            requestBody = sBuilder.build();

            // The dialog runs from 0 to 100 so it can show the percentage computed in the listener
            // below.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMax(100);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("申请资料上传中");
            progressDialog.show();
            // 将请求体包裹一层，使用该方法监听上传进度
            requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {
                @Override
                public void onUiProgress(long contentLength, long currentBytes, boolean done) {
                    float progress = currentBytes * 100.0F / contentLength;
                    if (done) {
                        progressDialog.dismiss();
                    } else {
                        progressDialog.setProgress((int) progress);
                    }
                }
            }, requestBody);
            Request request = new Request.Builder().url(path).post(requestBody).build();
            // enqueue runs the request asynchronously and calls back off the main thread, which is
            // why the dialog and toasts are touched inside runOnUiThread.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "onFailure: ", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(IndividuaEnterActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be read only once, so it is kept as a string for
                    // logging and parsing.
                    String string = response.body().string();
                    Log.d(TAG, "onResponse: " + string);
                    String status = JsonExplain.getString(string, "STATUS");
                    if (status.equals("1")) {
                        // On success the feedback screen is started, and this activity is not
                        // finished.
                        Intent intent = new Intent(IndividuaEnterActivity.this, EnterFeedBack.class);
                        startActivity(intent);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(IndividuaEnterActivity.this, "后台升级中，暂时无法申请", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } else {
            new AlertDialog.Builder(this).setMessage("所有选项都需要填写").create().show();
        }
    }

    /**
     * 创建flie的RequestBody
     */
    private RequestBody setVideoPash(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }


    /**
     * 图片选择器
     */

    private void selectorpic(int requestCode) {
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(ContextCompat.getColor(this, R.color.red4))
                .titleBgColor(ContextCompat.getColor(this, R.color.red4))
                .singleSelect()
                .filePath("/ImageSelector/Pictures")
                .showCamera()
                .requestCode(requestCode)
                .build();
        ImageSelector.open(this, imageConfig);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // The request code tells which image was picked: 4 fills sfz_zheng and 5 fills
            // sfz_fan.
            switch (requestCode) {
                case 4:
                    sfz_zheng = pathList.get(0);
                    GiftApp.getInstance().loadImage(sfz_zheng, imgSfzZheng);
                    break;
                case 5:
                    sfz_fan = pathList.get(0);
                    GiftApp.getInstance().loadImage(sfz_fan, imgSfzFan);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // The category request starts before memberid is read, and its result arrives later
        // through the callback.
        getClassify();
        memberid = SharedPreferencesUtil.getInstance(this).getString("MEMBERID");
        spinnerClassify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is stored rather than the item, so the lookup into list happens
                // only when Apply runs.
                spinnerSign = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * 获取标签
     */
    public void getClassify() {
        // A failure is ignored, leaving list null and the spinner without an adapter.
        ApiClient.INSTANCE.getData("http://www.giftservice.example/app/service/gift/findDetailInfo.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String msg) {
                EnterpriseEnterActivityBean enterpriseEnterActivityBean = new Gson().fromJson(msg, EnterpriseEnterActivityBean.class);
                // The spinner gets an adapter only when the parsed reply is non-null.
                if (enterpriseEnterActivityBean != null) {
                    list = enterpriseEnterActivityBean.getListBeans();
                    spinnerClassify.setAdapter(new SpinnerClassifyAdapter(IndividuaEnterActivity.this, list));
                }
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sfz_zheng:
                // The request code chosen here decides which image field the pick fills.
                selectorpic(4);
                break;
            case R.id.img_sfz_fan:
                selectorpic(5);
                break;
            case R.id.btn_yes:
                Apply();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog left showing by an unfinished upload, so it is not left attached to
        // the destroyed window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        super.onDestroy();

    }

    @Override
    public String setTitle() {
        return "个人入驻申请";
    }
}
