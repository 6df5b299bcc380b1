/*
 * Login screen. It checks the phone number and password, asks the server whether the number is
 * registered, then sends the login request. On a STATUS of "0" the user is also signed in to the
 * chat SDK through loginHuanXing, unless DemoHelper already reports a logged-in chat session. In
 * both cases the returned UserBean, member id, picture and the entered credentials are stored
 * through SharedPreferencesUtil, and the activity then finishes. On start, toCheckAndShow reads
 * the saved number, password and checkbox flags back to prefill the form.
 */
package com.taldevik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.db.DemoDBManager;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.Constant;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.MethodUtil;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 登陆页面
 */
public class LoginActivity extends SuperActivity implements Handler.Callback, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private EditText phone_number, password_editText;
    private TextView forget_password;

    private Button btnSubmit, rightButton2;
    private View menuLayout;
    ProgressDialog dialog;

    /**
     * memberId, uname and img are filled from the LOGIN object of the login response and then
     * written to preferences.
     */
    private String memberId;
    private CheckBox rememberpassword_checkBox1, autoaccess_checkBox2;
    private Button rightButton;
    /**
     * number and pwd hold the last credentials loaded from preferences or submitted by toLogin,
     * and toSave persists them after a successful login.
     */
    private String number;
    private String uname;// 昵称
    private String img;
    private String pwd;
    /**
     * Assigned first in initView, before toCheckAndShow reads from it. Every preference read and
     * write in this class goes through it.
     */
    private SharedPreferencesUtil spUtil;


    /**
     * Sends number and pwd to the login endpoint and branches on the STATUS field of the JSON
     * reply. "0" means success, while "-1", "-2" and "-3" each show a message and set
     * Constant.lastLoginTime to 1000. Any other STATUS value matches none of the branches.
     */
    private void LoginReq() {
        ApiClient.INSTANCE.Login(number, pwd, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {
                // Closes the loading dialog that UserVerification opened in its onStart.
                ToastUtils.showToast(LoginActivity.this, "登陆失败");
                closeLoading();
            }

            @Override
            public void onSuccess(String response) {
                String str = JsonExplain.getString(response, "STATUS");
                if (str.equals("0")) {
                    // When no chat session exists, the work of storing the login and finishing
                    // moves into the chat SDK's success callback. In that case LOGIN_STATE is only
                    // set once both logins succeed.
                    if (!DemoHelper.getInstance().isLoggedIn()) {
                        loginHuanXing(number, pwd, response);
                    } else {
                        ToastUtils.showToast((Context) LoginActivity.this, "登录成功");
                        UserBean data = JsonExplain.fromJson(response,
                                UserBean.class);
                        // A LOGIN_STATE of 1 marks the user as logged in. The id is turned into a
                        // string by appending an empty string, so an id of 42 is stored as "42".
                        spUtil.putInt(Constant.LOGIN_STATE, 1);
                        spUtil.saveUser(data);
                        memberId = data.getLOGIN().getId() + "";
                        uname = data.getLOGIN().getMbrname();
                        img = data.getLOGIN().getPic();
                        spUtil.saveUser(data);
                        spUtil.putString("userPic", img);
                        spUtil.putString("MEMBERID", memberId);//注意：接口返回id
                        // toSave reads uname, so it has to run after uname is assigned above.
                        toSave();

                        closeLoading();
                        finish();
                    }
                } else if (str.equals("-1")) {
                    ToastUtils.showToast(LoginActivity.this, "用户名或密码错误");
                    // Failure codes reset lastLoginTime to 1000, while a successful login stores
                    // the current time in toSave.
                    Constant.lastLoginTime = 1000;
                    closeLoading();
                } else if (str.equals("-2")) {
                    Constant.lastLoginTime = 1000;
                    ToastUtils.showToast(LoginActivity.this, "密码错误");
                    closeLoading();
                } else if (str.equals("-3")) {
                    Constant.lastLoginTime = 1000;
                    ToastUtils.showToast(LoginActivity.this, "系统异常");
                    closeLoading();
                }
            }
        });
    }

    /**
     * Makes a request only when number has exactly 11 characters. toLogin rejects shorter input,
     * but longer input passes that check and makes no request here.
     */
    private void UserVerification() {
        if (number.length() == 11) {
            ApiClient.INSTANCE.UserVerification(number, new ApiClient.HttpCallBack() {
                @Override
                public void onStart() {
                    // This loading dialog is the one closed by the failure and error branches
                    // here, in LoginReq and in loginHuanXing.
                    showLoading("正在登录...");
                }

                @Override
                public void onFailure(String strMsg) {
                    ToastUtils.showToast(LoginActivity.this, "检验失败，网络异常");
                    closeLoading();
                }

                @Override
                public void onSuccess(String response) {
                    // Any FLAG other than "FAIL" counts as a registered number and continues to
                    // LoginReq.
                    String str = JsonExplain.getString(response, "FLAG");
                    if (str.equals("FAIL")) {
                        closeLoading();
                        ToastUtils.showToast(LoginActivity.this, "该用户未注册");
                    } else {
                        LoginReq();
                    }
                }
            });
        }
    }

    /**
     * Looks up the views and then calls toCheckAndShow, which needs spUtil and both checkboxes
     * already assigned. The auto-login box is set to checked last, after the listeners are
     * attached.
     */
    private void initView() {
        spUtil = SharedPreferencesUtil.getInstance(this);
        phone_number = (EditText) findViewById(R.id.phone_number);
        password_editText = (EditText) findViewById(R.id.password_editText);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        menuLayout = findViewById(R.id.menulayout);

        dialog = new ProgressDialog(this);
        rememberpassword_checkBox1 = (CheckBox) findViewById(R.id.rememberpassword_checkBox1);
        autoaccess_checkBox2 = (CheckBox) findViewById(R.id.autoaccess_checkBox2);
        rightButton2 = (Button) findViewById(R.id.btn_right);
        rightButton2.setVisibility(View.GONE);
        rightButton = (Button) findViewById(R.id.btn_right2);
        forget_password = (TextView) findViewById(R.id.forget_password);
        rightButton.setVisibility(View.VISIBLE);
        toCheckAndShow();

        Utils.getInstance().disableSpaces(password_editText);

        phone_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changing the phone text to anything other than the stored number clears the
                // password field. The watcher is attached only after toCheckAndShow, so its
                // prefill does not trigger the clear.
                if (!s.toString().equals(number)) {
                    password_editText.setText("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        rememberpassword_checkBox1.setOnCheckedChangeListener(this);
        autoaccess_checkBox2.setOnCheckedChangeListener(this);

        autoaccess_checkBox2.setChecked(true);
    }




    /**
     * Return the stored or last submitted credentials, not the current text of the fields.
     */
    public String getNumber() {
        return number;
    }

    public String getPwd() {
        return pwd;
    }



    /**
     * Returns false, so no message is reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initActivityBody() {
        initView();
        initEvent();
    }

    public void initEvent() {
        btnSubmit.setOnClickListener(this);
        phone_number.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        // The cursor stays hidden until the phone field is tapped, at which point onClick shows
        // it.
        phone_number.setCursorVisible(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 118 matches the RegisterActivity launch in onClick. A registration that
        // returns RESULT_OK closes this screen as well.
        if(resultCode==RESULT_OK&&requestCode==118){
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // back
            case R.id.menulayout:
                finish();
                break;
            case R.id.btnSubmit:
                toLogin();
                break;
            case R.id.btn_right2:


                // Started for a result with code 118, so onActivityResult can close the login
                // screen afterwards.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class),118);




                break;
            case R.id.phone_number:
                phone_number.setCursorVisible(true);
                break;
            case R.id.forget_password:
                com.taldevik.utils.Utils.startActivity(this,ForgetPasswordActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity and returns false, so super.onKeyDown never sees the
                // key.
                finish();
                return false;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Signs in to the chat SDK with the same number and password as the app login. Only after that
     * succeeds does it parse the saved server response and persist the login. UI work inside the
     * SDK callbacks is posted with runOnUiThread.
     */
    private void loginHuanXing(final String http_username, final String http_password, final String response) {
        // 调用sdk登陆方法登陆聊天服务器
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(http_username);
        EMClient.getInstance().login(http_username, http_password, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.i("ssss","ggg");
                // ** manually load all local groups and
                // conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                UserBean data = JsonExplain.fromJson(response,
                        UserBean.class);
                spUtil.putInt(Constant.LOGIN_STATE, 1);
                // Stores the same values as the already-logged-in branch of LoginReq.
                memberId = data.getLOGIN().getId() + "";
                uname = data.getLOGIN().getMbrname();
                img = data.getLOGIN().getPic();
                spUtil.putString("userPic", img);
                spUtil.putString("MEMBERID", memberId);//注意：接口返回id
                spUtil.saveUser(data);
                // toSave runs after uname is assigned, because it persists uname as the nickname.
                toSave();
                // get user's info
                DemoHelper.getInstance().getUserProfileManager().fetchCurrentUserInfo();


                if (LoginActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast((Context) LoginActivity.this, "登录成功");
                            closeLoading();
                            finish();
                        }
                    });
                }

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                // The error code and message are not shown; the user sees a generic failure toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast((Context) LoginActivity.this, "登录失败");
                        closeLoading();
                    }
                });
            }
        });
    }





    /**
     * On the first run, isranlogin is missing and defaults to true. That run turns on the
     * auto-login and remember-password flags and then clears isranlogin, so this happens only
     * once. Saved values are shown only when the saved number starts with "1" and has 11
     * characters, so "13800000000" is shown but "" or "23800000000" is not. k is 0 when both the
     * number and password are non-empty. With auto-login on, both boxes are checked; with only
     * remember-password on, that box is checked only when k is 0.
     */
    private void toCheckAndShow() {

        boolean b = spUtil.getBoolean("isranlogin", true);
        if (b) {
            spUtil.putBoolean("isAutoLogin", true);
            spUtil.putBoolean("isRememberPwd", true);
            spUtil.putBoolean("isranlogin", false);
            autoaccess_checkBox2.setChecked(true);
        }
        number = spUtil.getString("number", "");
        pwd = spUtil.getString("pwd", "");
        if (number.startsWith("1")&&number.length()==11) {
            phone_number.setText(number);
            password_editText.setText(pwd);
            int k = 0;
            if (!"".equals(number) && !"".equals(pwd)) {
                k = 0;
            } else {
                k = 1;
            }
            if (spUtil.getBoolean("isAutoLogin", false)) {
                rememberpassword_checkBox1.setChecked(true);
                autoaccess_checkBox2.setChecked(true);
                if (k == 0) {
                    password_editText.setText(pwd);
                }
            } else if (spUtil.getBoolean("isRememberPwd", false)) {
                if (k == 0) {
                    rememberpassword_checkBox1.setChecked(true);
                }
                password_editText.setText(pwd);
            }
        }
    }

    /**
     * Runs its checks in order: empty phone, phone under 11 characters, empty password, then
     * password under 6 characters. The first check that fails shows a toast and stops. Only when
     * every check passes are number and pwd taken from the fields and verification started.
     */
    private void toLogin() {
        if (phone_number.getText().toString().equals("")) {
            ToastUtils.showToast((Context) this, "手机号码不能为空。");
        } else if (phone_number.getText().length() < 11) {
            ToastUtils.showToast((Context) this, "手机号码输入长度需为11位数");
        } else if (password_editText.getText().toString().equals("")) {
            closeLoading();
            ToastUtils.showToast((Context) this, "密码不能为空。");
        } else if (password_editText.getText().toString().length() < 6) {
            ToastUtils.showToast((Context) this, "密码长度最少为6位数");
        } else {
            number = phone_number.getText().toString();
            pwd = password_editText.getText().toString();
            UserVerification();
        }
    }



    /**
     * Persists both checkbox states, the credentials and the nickname, and records the current
     * time in milliseconds as lastLoginTime.
     */
    private void toSave() {
        spUtil.putBoolean("isRememberPwd", rememberpassword_checkBox1.isChecked());
        spUtil.putBoolean("isAutoLogin", autoaccess_checkBox2.isChecked());
        MethodUtil.logObject(autoaccess_checkBox2.isChecked(),getClass());
        spUtil.putString("number", number);
        spUtil.putString("pwd", pwd);
        spUtil.putString("nick", uname);
        Constant.lastLoginTime = System.currentTimeMillis();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String setTitle() {
        return "登录";
    }
}
