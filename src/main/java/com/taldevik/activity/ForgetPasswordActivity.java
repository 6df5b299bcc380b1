/*
 * Resets a forgotten password in two steps, an SMS verification code and then the password change.
 * The get-code button checks the phone field, looks up the member by phone, keeps the first
 * matching member id in Memberid, and then requests the SMS. A successful SMS request starts the
 * button countdown and stores the returned smsId. Submit validates every field and requires smsid,
 * looks up the member again, and only then sends the update with Memberid, smsid, the code and the
 * new password. Memberid and smsid are the state shared by these asynchronous callbacks, so the
 * code request must succeed before submit can proceed.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldevik.bean.FriendList;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.CountZero;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

/*****
 * 忘记密码
 *****/

public class ForgetPasswordActivity extends SuperActivity implements View.OnClickListener {
    private Button btn_getcode;
    private EditText edit_phone;
    private EditText yzm_editText;
    private EditText new_pwd_edit;
    private Button btnSubmit;
    /**
     * Wraps the get-code button; startCountdown is called only after the server confirms the SMS
     * was sent.
     */
    private CountZero countZero;
    /**
     * Member id from the last successful phone lookup; it starts empty and is overwritten by each
     * lookup before the next request uses it.
     */
    private String Memberid = "";
    /**
     * Stays null until a code request succeeds, and BtnSubmit refuses to continue while it is
     * null.
     */
    private String smsid;
    private Button btn_right;
    private SharedPreferencesUtil spUtil;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public String setTitle() {
        return "忘记密码";
    }

    @Override
    public void initActivityBody() {
        initView();
        initEvent();
    }

    /**
     * Checks run in order and only the first failure is shown, so the empty-field checks win over
     * the length checks: an empty phone gives "enter phone number", not "enter a correct phone
     * number".
     */
    public void BtnSubmit() {
        if (edit_phone.getText().toString().equals("")) {
            ToastUtils.showToast(ForgetPasswordActivity.this, "请输入手机号码");
        } else if (yzm_editText.getText().toString().equals("")) {
            ToastUtils.showToast(ForgetPasswordActivity.this, "请输入验证码");
        } else if (new_pwd_edit.getText().toString().equals("")) {
            ToastUtils.showToast(ForgetPasswordActivity.this, "请输入新密码");
        } else if (new_pwd_edit.getText().length() < 6) {
            ToastUtils.showToast(ForgetPasswordActivity.this, "新密码不能小于6位");
        } else if (edit_phone.getText().length() != 11) {
            ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确的手机号码");
        } else if (yzm_editText.getText().length() != 6) {
            ToastUtils.showToast(ForgetPasswordActivity.this, "验证码为6位数");
        } else if (smsid == null) {
            ToastUtils.showToast(ForgetPasswordActivity.this, "请获取短信验证码");
        } else {
            // The member is looked up again here rather than reusing Memberid, so the update uses
            // the id that matches the phone currently typed.
            SavePwd();
        }
    }


    /*****
     * 忘记密码
     ******/
    public void ForgetPassword() {
        // Sends the member id, the smsId from the code request, the typed code and the new
        // password in one call; onStart shows the loading dialog and each handled outcome closes
        // it.
        ApiClient.INSTANCE.UpdateUserPwd(Memberid, smsid, yzm_editText.getText().
                        toString(), new_pwd_edit.getText().toString
                        (), new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                        showLoading("正在修改密码...");
                    }

                    @Override
                    public void onFailure(String exception) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, "修改密码失败");
                        closeLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        String status = JsonExplain.getString(response, "STATUS");
                        // A STATUS of "0" means success; "-1" is reported as a wrong code, and "1"
                        // and "-2" as a failed change.
                        if (status.equals("0")) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, "修改密码成功");
                            // The new password and phone go into shared preferences under "pwd"
                            // and "number" before the screen closes.
                            spUtil.putString("pwd", new_pwd_edit.getText().toString());
                            spUtil.putString("number", edit_phone.getText().toString());
                            closeLoading();
                            finish();
                        } else if (status.equals("1")) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, "修改失败");
                            closeLoading();
                        } else if (status.equals("-1")) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, "验证码错误");
                            closeLoading();
                        } else if (status.equals("-2")) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, "修改失败");
                            closeLoading();
                        }
                    }
                }
        );
    }

    /**
     * Runs the phone lookup; when it returns SUCCESS with at least one entry, it takes the first
     * entry's member id and calls ForgetPassword. A non-SUCCESS status or an empty list ends the
     * flow without a message.
     */
    public void SavePwd() {
        ApiClient.INSTANCE.PhoneSelectUserinfo(edit_phone.getText().toString(), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String exception) {
                ToastUtils.showToast(ForgetPasswordActivity.this, "修改密码失败");
            }

            @Override
            public void onSuccess(String response) {
                String status = JsonExplain.getString(response, "STATUS");
                if (status.equals("SUCCESS")) {
                    FriendList list = JsonExplain.fromJson(response, FriendList.class);
                    if (list.getJsonMap().getFriends().size() > 0) {
                        Memberid = String.valueOf(list.getJsonMap().getFriends().get(0).getMemberId());
                        ForgetPassword();
                    }
                }

            }
        });

    }

    //修改密码获取验证码
    public void sendUpdatepwdSms() {
        // Asks for the SMS code with the phone and Memberid, so getUserInfo must set Memberid
        // first.
        ApiClient.INSTANCE.SendSms(edit_phone.getText().toString(), Memberid, "6", "", "", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String exception) {
                ToastUtils.showToast(ForgetPasswordActivity.this, "获取验证码失败");
            }

            @Override
            public void onSuccess(String response) {
                String status = JsonExplain.getString(response, "STATUS");
                String flag = JsonExplain.getString(response, "FLAG");
                // STATUS and FLAG must both be SUCCESS; a SUCCESS status with another FLAG is
                // reported as the hourly or daily SMS limit.
                if (status.equals("SUCCESS")) {
                    if (flag.equals("SUCCESS")) {
                        countZero.startCountdown();
                        // The smsId saved here is what later unlocks BtnSubmit and goes with the
                        // password update.
                        smsid = JsonExplain.getString(response, "smsId");
                    } else {
                        ToastUtils.showToast(ForgetPasswordActivity.this, "一小时内只能获取五条短信，一天只能获取十条短信");
                    }
                } else {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "获取验证码失败");
                }
            }
        });
    }

    /*****
     * 获取验证码
     ******/
    public void getUserInfo() {
        // Runs the first step of the get-code button: a phone lookup whose first result supplies
        // Memberid before sendUpdatepwdSms runs.
        ApiClient.INSTANCE.PhoneSelectUserinfo(edit_phone.getText().toString(), new ApiClient.HttpCallBack() {

            @Override
            public void onFailure(String exception) {
                ToastUtils.showToast(ForgetPasswordActivity.this, "获取验证码失败");
            }

            @Override
            public void onSuccess(String response) {
                String status = JsonExplain.getString(response, "STATUS");
                if (status.equals("SUCCESS")) {
                    FriendList list = JsonExplain.fromJson(response, FriendList.class);
                    if (list.getJsonMap().getFriends().size() > 0) {
                        Memberid = String.valueOf(list.getJsonMap().getFriends().get(0).getMemberId());
                        sendUpdatepwdSms();
                    }
                } else {
                    // Any non-SUCCESS status from the lookup is shown as "this number is not
                    // registered".
                    ToastUtils.showToast(ForgetPasswordActivity.this, "您输入的号码未注册");
                }

            }

            @Override
            public void onStart() {

            }
        });

    }

    public void initView() {
        spUtil=SharedPreferencesUtil.getInstance(this);
        btn_getcode = (Button) findViewById(R.id.btn_getcode);
        // The countdown is bound to the get-code button, so that button is what the countdown
        // drives.
        countZero=new CountZero(btn_getcode);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        yzm_editText = (EditText) findViewById(R.id.yzm_editText);
        btn_right = (Button) findViewById(R.id.btn_right);
        // The title bar's right button is hidden on this screen.
        btn_right.setVisibility(View.GONE);
        new_pwd_edit = (EditText) findViewById(R.id.new_pwd_edit);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
    }

    public void initEvent() {
        btn_getcode.setOnClickListener(this);
        edit_phone.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:  //修改密码
                BtnSubmit();
                break;
            case R.id.btn_getcode://获取验证码
                // The code request only needs a non-empty 11-character phone, a smaller check than
                // submit does.
                if (edit_phone.getText().toString().equals("")) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "请输入手机号码!");
                } else if (edit_phone.getText().length() != 11) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确的手机号码!");
                } else {
                    getUserInfo();
                    break;
                }
                break;
        }
    }
}
