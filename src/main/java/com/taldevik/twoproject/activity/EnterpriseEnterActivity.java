/*
 * Collects an enterprise application and sends it, with up to six document images, as one
 * multipart upload. onCreate binds the views, reads the member id from shared preferences,
 * requests the category list that fills the spinner, and records the chosen spinner position.
 * Tapping an image view opens a single-select picker with request code 0–5. onActivityResult uses
 * that code to store the returned path in the matching field and preview it. Apply checks the
 * required inputs, builds the form, wraps it to report upload progress, sends it asynchronously
 * and reacts to the reply's STATUS.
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

public class EnterpriseEnterActivity extends SuperActivity {

    private static final String TAG = "EnterpriseEnterActivity";
    /**
     * These view fields have no modifier so the generated injector in the same package can assign
     * them.
     */
    Spinner spinnerClassify;
    IgnoreEmojiEditext edtCompanyName;
    IgnoreEmojiEditext edtPhoneID;
    IgnoreEmojiEditext edtBossName;
    ImageView imgYingye;
    ImageView imgShouquanshu;
    ImageView imgZhuangli;
    ImageView imgQitazhengshu;
    ImageView imgSfzZheng;
    ImageView imgSfzFan;
    /**
     * Read once in onCreate and sent as the memberid form field.
     */
    private String memberid;
    /**
     * Filled by getClassify. Spinner positions index into it, so it stays null until that request
     * succeeds.
     */
    private List<EnterpriseEnterActivityBean.LISTBean> list;
    private ProgressDialog progressDialog;
    /**
     * First holds the plain multipart body, then the progress-reporting wrapper around it.
     */
    private RequestBody requestBody;
    /**
     * Stays -1 until the spinner reports a selection, and Apply refuses to send while it is -1.
     */
    private int spinnerSign = -1;
    /**
     * Local paths returned by the picker, null until chosen. Apply requires yingyezhizao,
     * sfz_zheng and sfz_fan, and sends shouquanshu, zhuanlizhengshu and qitazhengshu only when
     * they are set.
     */
    private String yingyezhizao;
    private String shouquanshu;
    private String zhuanlizhengshu;
    private String qitazhengshu;
    private String sfz_zheng;
    private String sfz_fan;


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_enterpriseenteractivity;
    }

    @Override
    public String setTitle() {
        return "企业入驻申请";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result leaves the stored path and its preview unchanged.
        if (resultCode == RESULT_OK&&data!=null){
            // The picker is opened in single-select mode, so only the first path is used. For
            // example, request code 4 stores the path in sfz_zheng and shows it in imgSfzZheng.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // These codes match the ones onViewClicked passes to selectorpic. Any other code is
            // ignored.
            switch (requestCode) {
                case 0:
                    yingyezhizao=pathList.get(0);
                    GiftApp.getInstance().loadImage(yingyezhizao,imgYingye);
                    break;
                case 1:
                    shouquanshu=pathList.get(0);
                    GiftApp.getInstance().loadImage(shouquanshu,imgShouquanshu);
                    break;
                case 2:
                    zhuanlizhengshu=pathList.get(0);
                    GiftApp.getInstance().loadImage(zhuanlizhengshu,imgZhuangli);
                    break;
                case 3:
                    qitazhengshu=pathList.get(0);
                    GiftApp.getInstance().loadImage(qitazhengshu,imgQitazhengshu);
                    break;
                case 4:
                    sfz_zheng=pathList.get(0);
                    GiftApp.getInstance().loadImage(sfz_zheng,imgSfzZheng);
                    break;
                case 5:
                    sfz_fan=pathList.get(0);
                    GiftApp.getInstance().loadImage(sfz_fan,imgSfzFan);
                    break;
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getClassify and before the listener is set, since both use
        // spinnerClassify.
        ButterKnife.inject(this);
        memberid = SharedPreferencesUtil.getInstance(this).getString("MEMBERID");
        getClassify();
        spinnerClassify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerSign = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.onDestroy();

    }

    /**
     * Shared by all seven bound views. Each image id maps to a request code that onActivityResult
     * maps back to a field, and btn_yes submits the form.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_yingye:
                selectorpic(0);
                break;
            case R.id.img_shouquanshu:
                selectorpic(1);
                break;
            case R.id.img_zhuangli:
                selectorpic(2);
                break;
            case R.id.img_qitazhengshu:
                selectorpic(3);
                break;
            case R.id.img_sfz_zheng:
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
    private void Apply(){
        String companyName = edtCompanyName.getText().toString();
        String phoneID = edtPhoneID.getText().toString();
        String bossName = edtBossName.getText().toString();
        // Company name, phone, owner name, a category and three image paths are all required. If
        // any is missing, nothing is sent and a dialog names the optional items instead.
        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(phoneID) && !TextUtils.isEmpty(bossName) && spinnerSign != -1
                && !TextUtils.isEmpty(yingyezhizao) && !TextUtils.isEmpty(sfz_zheng) && !TextUtils.isEmpty(sfz_fan)) {
            OkHttpClient client = new OkHttpClient();
            String url = "http://www.shop.example/app/service/busine/saveInfo.do";
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // menbertype is always "2". typecode is the content of the category at the selected
            // position, which relies on list having been loaded.
            bodyBuilder.addFormDataPart("memberid", memberid)
                    .addFormDataPart("conpanyname", companyName)
                    .addFormDataPart("telephone", phoneID)
                    .addFormDataPart("menbertype", "2")
                    .addFormDataPart("realname", bossName)
                    .addFormDataPart("typecode", list.get(spinnerSign).getContent());
            // Each image goes as a file part named by its form key, using the file's own name and
            // an octet-stream body.
            File yingye = new File(yingyezhizao);
            bodyBuilder.addFormDataPart("business", yingye.getName(), setVideoPash(yingye));
            File sfzZheng = new File(sfz_zheng);
            bodyBuilder.addFormDataPart("card", sfzZheng.getName(), setVideoPash(sfzZheng));
            File sfzFan = new File(sfz_fan);
            bodyBuilder.addFormDataPart("verso", sfzFan.getName(), setVideoPash(sfzFan));
            // The three optional documents are added only when a path was picked.
            if (!TextUtils.isEmpty(shouquanshu)) {
                File shouquan = new File(shouquanshu);
                bodyBuilder.addFormDataPart("trade",shouquan.getName(),setVideoPash(shouquan));
            }
            if (!TextUtils.isEmpty(zhuanlizhengshu)) {
                File zhuanlizheng = new File(zhuanlizhengshu);
                bodyBuilder.addFormDataPart("patents",zhuanlizheng.getName(),setVideoPash(zhuanlizheng));
                }
            if (!TextUtils.isEmpty(qitazhengshu)) {
                File qizhengshu = new File(qitazhengshu);
                bodyBuilder.addFormDataPart("others",qizhengshu.getName(),setVideoPash(qizhengshu));

            }
            // Built first so the progress wrapper below covers the whole body, files included.
            requestBody = bodyBuilder
                    .build();
            // Shown before sending, with a 0–100 scale. Touching outside the dialog does not
            // dismiss it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMax(100);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("申请资料上传中");
            progressDialog.show();
            // The request is posted with this wrapper, so its progress callback drives the dialog.
            requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {
                @Override
                public void onUiProgress(long totalBytes, long bytesWritten, boolean done) {
                    // percentage of the body uploaded so far
                    float num = bytesWritten * 100.0f;
                    // Percentage of bytes written. For example, 2,500 of 10,000 bytes gives
                    // 250,000 / 10,000 = 25.0, so the bar shows 25. The dialog is dismissed once
                    // done is reported.
                    float v = num / totalBytes;
                    if (true == done) {
                        progressDialog.dismiss();
                    } else {
                        progressDialog.setProgress((int) (v));
                    }
                }
            }, requestBody);
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            // OkHttp runs enqueued calls and their callbacks on a worker thread. That is why
            // dialog and toast work is posted through runOnUiThread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(EnterpriseEnterActivity.this, "网络异常，申请失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is kept as a string for both logging
                    // and parsing.
                    String string = response.body().string();
                    Log.d(TAG, "onResponse: " + string);
                    String status = JsonExplain.getString(string, "STATUS");
                    // STATUS "1" opens the EnterFeedBack screen. Any other value shows a toast
                    // saying the application is unavailable for now.
                    if (status.equals("1")) {
                        startActivity(new Intent(EnterpriseEnterActivity.this, EnterFeedBack.class));
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EnterpriseEnterActivity.this, "后台升级中，暂时无法申请", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } else {
            // Names the three certificates that may be left empty and says every other item is
            // required.
            new AlertDialog.Builder(this).setMessage("专利证书,商标证书,其他证书可空，其他为必填项").create().show();
        }

    }
    /**
     * Opens a single-image picker with a camera option and red title colours, saving camera shots
     * under /ImageSelector/Pictures. The request code comes back in onActivityResult.
     */
    private void selectorpic(int requestCode){
        ImageSelector.open(EnterpriseEnterActivity.this, new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(ContextCompat.getColor(EnterpriseEnterActivity.this, R.color.red4))
                .titleBgColor(ContextCompat.getColor(EnterpriseEnterActivity.this, R.color.red4))
                .singleSelect()
                .filePath("/ImageSelector/Pictures")
                .showCamera()
                .requestCode(requestCode)
                .build());
    }

    /**
     * Wraps a file as a generic binary body. Every image part of the upload uses it.
     */
    private RequestBody setVideoPash(File file) {
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }
    /**
     * Fetches the categories. The body is parsed with Gson, and the list becomes the spinner
     * adapter's data, so spinner positions match indexes into list.
     */
    public void getClassify() {
        String url = "http://www.shop.example/app/service/gift/findDetailInfo.do";
        ApiClient.INSTANCE.getData(url, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                try {
                    EnterpriseEnterActivityBean bean = gson.fromJson(body, EnterpriseEnterActivityBean.class);
                    // A null parse result leaves list and the spinner adapter unset.
                    if (bean != null) {
                        list = bean.getListBeans();
                        spinnerClassify.setAdapter(new SpinnerClassifyAdapter(EnterpriseEnterActivity.this, list));
                    }
                } catch (Exception ignored) {
                    Toast.makeText(EnterpriseEnterActivity.this, "无法获取分类数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

}
