/*
 * Lets the logged-in member set a six-digit payment password. initActivityBody reads the member id
 * from shared preferences, finds the inputs, hides the header's right button and registers this
 * activity as the submit button's listener. onClick validates both fields and only then sends the
 * password with the stored member id to the server. A RESULT of "1" returns result code 520 to the
 * caller and closes the screen.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

public class SettingPasswordActivity extends SuperActivity implements View.OnClickListener {
    private SharedPreferencesUtil preferencesUtil;
    private String memberid;
    private EditText edit_password;
    private EditText edit_notarizePassword;
    private Button btnSubmit;
    private Button btn_right;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_settingpassword;
    }

    @Override
    public void initActivityBody() {
        initView();
        initEvent();
    }

    @Override
    public String setTitle() {
        return "设置支付密码";
    }

    public void initEvent() {
        btnSubmit.setOnClickListener(this);
    }

    public void initView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        // The member id read here is the one createSecondPass later sends with the password.
        memberid = preferencesUtil.getString("MEMBERID");
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_notarizePassword = (EditText) findViewById(R.id.edit_notarizePassword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                String edit_pass = edit_password.getText().toString();
                String edit_notarize = edit_notarizePassword.getText().toString();
                // Checks run in order: empty first field, then both lengths exactly 6, then
                // equality. For example "123456" and "123465" pass the length check and fail the
                // match, while a filled first field with an empty confirmation fails the length
                // check.
                if (!edit_pass.equals("")) {
                    if (edit_pass.length() == 6 && edit_notarize.length() == 6) {
                        if (edit_pass.equals(edit_notarize)) {
                            createSecondPass(edit_pass);
                        } else ToastUtils.showToast(SettingPasswordActivity.this, "确认密码与密码不一致,请重新输入");
                    } else {
                        ToastUtils.showToast(SettingPasswordActivity.this, "支付密码长度为6位");
                    }
                } else {
                    ToastUtils.showToast(SettingPasswordActivity.this, "密码不能为空~");
                }
                break;

        }
    }

    public void createSecondPass(String second) {
        ApiClient.INSTANCE.createSecondPass(memberid, second, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String t) {
                String result = JsonExplain.getString(t, "RESULT");
                // Any RESULT other than "1" or "0", or a failed request, shows nothing and leaves
                // the screen open.
                if (result.equals("1")) {
                    setResult(520);
                    finish();
                    ToastUtils.showToast(SettingPasswordActivity.this, "创建成功");

                } else if (result.equals("0")) {
                    ToastUtils.showToast(SettingPasswordActivity.this, "创建失败~");
                }
            }
        });

    }
}
