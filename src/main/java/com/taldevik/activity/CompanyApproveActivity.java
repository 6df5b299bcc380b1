/*
 * Lets a member submit a company-verification request made of a company name and a licence image
 * picked from the gallery. Tapping the image view starts a picker under RESULT_ZZ_IMAGE.
 * onActivityResult turns the returned Uri into a file path, stores it in Zzpicpaths and previews
 * it. The submit button proceeds only when the name is non-empty and a path is set.
 * checkAuthentication then uploads the member id, path and name, and on a SUCCESS status returns
 * result code 520 to the caller and finishes.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpUtils;

public class CompanyApproveActivity extends SuperActivity implements View.OnClickListener {

    Button btnSubmit;
    EditText edit_company_name;
    ImageView iv_zhizhao;
    SharedPreferencesUtil preferencesUtil;
    /**
     * Read from shared preferences under MEMBERID in initView and sent with the submission.
     */
    String memberId;


    /**
     * Request code that ties the gallery pick started in onClick to the matching branch in
     * onActivityResult.
     */
    public static final int RESULT_ZZ_IMAGE = 2020;
    String Zzpicpaths;
    Button btn_right;

    @Override
    public void initActivityBody() {
        initView();
        inEvent();
    }

    public void inEvent() {
        iv_zhizhao.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

    }

    //提交认证
    public void checkAuthentication() {
        OkHttpUtils.getInstance().submitVideo(" http://www.gift.example/HRTApp/web/authentication/checkAuthentication.do",
                memberId, Zzpicpaths,
                edit_company_name.getText().toString(), new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onStart3() {
                        // The loading dialog opened here is closed in the failure branch and in
                        // both success branches below.
                        showLoading("正在提交...");
                    }

                    @Override
                    public void onFailure3(String error) {
                        closeLoading();
                        ToastUtils.showToast(CompanyApproveActivity.this,"提交失败");
                    }
                    @Override
                    public void onSuccess(String result) {
                        String statusCode = JsonExplain.getString(result, "STATUS");
                        if (statusCode.equals("SUCCESS")) {//提交成功
                            ToastUtils.showToast(CompanyApproveActivity.this,"提交成功");
                            // Set before finishing so the caller can tell a successful submission
                            // apart from a plain back press.
                            setResult(520);
                            closeLoading();
                            finish();
                        } else {
                            closeLoading();
                            ToastUtils.showToast(CompanyApproveActivity.this,"提交失败");
                        }
                    }
                });
    }

    public void initView() {
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        edit_company_name = (EditText) findViewById(R.id.edit_company_name);
        memberId = preferencesUtil.getString("MEMBERID");
        iv_zhizhao = (ImageView) findViewById(R.id.iv_zhizhao);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null intent leaves the earlier image and
        // path untouched.
        if (requestCode == RESULT_ZZ_IMAGE && resultCode == RESULT_OK && null != data) {
            //营业执照
            Uri selectedImage = data.getData();
            // The upload call takes a path string, so the content Uri is converted here with
            // Utils.getPath.
            Zzpicpaths = Utils.getInstance().getPath(this, selectedImage);
            Log.i("ssszz", Zzpicpaths);
            GiftApp.getInstance().loadImage(Zzpicpaths, iv_zhizhao);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zhizhao:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_ZZ_IMAGE);
                break;
            case R.id.btnSubmit:
                // Submission needs a non-empty name and a picked image; without both, only a toast
                // is shown.
                if (edit_company_name.getText().toString().length() > 0&&Zzpicpaths!=null) {
                    checkAuthentication();
                }else {
                    ToastUtils.showToast(this,"请填写完整信息");
                }
                break;
        }
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_companyapprove;
    }

    @Override
    public String setTitle() {
        return "企业认证";
    }
}
