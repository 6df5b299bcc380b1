/*
 * Registration screen that takes a phone number, an SMS code and a password entered twice, then
 * logs the new account in. The send-code button checks the number's length and calls MemberTemp,
 * which asks the server whether the number is free. Only when it is free does Sendcode request an
 * SMS, keep the returned smsId and start the countdown. Submit runs onRegister's checks and then
 * Register, which needs that smsId. A successful registration chains LoginReq, then loginHuanXing,
 * which logs into the chat SDK, saves the user to SharedPreferences and finishes with RESULT_OK.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.db.DemoDBManager;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.ApiClient.HttpCallBack;
import com.taldevik.utils.Constant;
import com.taldevik.utils.CountZero;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.MethodUtil;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class RegisterActivity extends SuperActivity implements View.OnClickListener {

    private Button btnSendcode;
    private Button btnSubmit;
    /**
     * Set when MemberTemp finds the number free and again when registration succeeds; toSave
     * persists it together with pwd.
     */
    private String number;
    private String pwd;
    /**
     * Stays null until Sendcode gets STATUS and FLAG both SUCCESS, and onRegister will not submit
     * while it is null; it is then sent with the registration request.
     */
    private String smsId;
    private EditText username_editText;
    private EditText yzm_editText;
    private EditText password_editText;
    private EditText ispassword_editText;
    private Button rightButton2;
    private Button rightButton;
    private String memberId;
    private String mbrName;
    private String img;
    private CheckBox checkboxRegister;
    private LinearLayout Ly_user_agreement;
    private SharedPreferencesUtil spUtil;
    /**
     * Bound to the send-code button; it is started only after the server accepts an SMS request.
     */
    private CountZero countZero;

    @Override
    public String setTitle() {
        return "注册";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initActivityBody() {
        // initView must run first because it assigns the buttons that get click listeners here.
        initView();
        btnSendcode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }
  private TextView tv_user_agreement;
    private void initView() {
	spUtil = SharedPreferencesUtil.getInstance(this);
	username_editText = (EditText) findViewById(R.id.username_editText);
	yzm_editText = (EditText) findViewById(R.id.yzm_editText);
	password_editText = (EditText) findViewById(R.id.password_editText);
	rightButton2 = (Button) findViewById(R.id.btn_right);
	// The usual right header button is hidden and the second one becomes a login link handled in
	// onClick.
	rightButton2.setVisibility(View.GONE);
	rightButton = (Button) findViewById(R.id.btn_right2);
	rightButton.setVisibility(View.VISIBLE);
	rightButton.setText("登录");
	ispassword_editText = (EditText) findViewById(R.id.ispassword_editText);
	btnSubmit = (Button) findViewById(R.id.btnSubmit);
	// 初始化获取验证码按钮
	btnSendcode = (Button) findViewById(R.id.btnSendcode);
	countZero = new CountZero(btnSendcode);
	checkboxRegister = (CheckBox) findViewById(R.id.checkbox_register);
	// Installs the focus-loss checks on the password field before the length filters are applied.
	passWord(password_editText);
	Ly_user_agreement = (LinearLayout) findViewById(R.id.Ly_user_agreement);
	Ly_user_agreement.setOnClickListener(this);
	Utils.getInstance().disableSpaces(password_editText);
	Utils.getInstance().disableSpaces(ispassword_editText);
	// 设置输入框为16位
	InputFilter[] filters = { new InputFilter.LengthFilter(16) };
	password_editText.setFilters(filters);
	ispassword_editText.setFilters(filters);
	username_editText.addTextChangedListener(new TextWatcher() {
	    @Override
	    public void onTextChanged(CharSequence s, int start, int before,
		    int count) {
		// Runs on every edit while the number has 11 or more characters, so typing the 11th digit
		// or changing any digit afterwards clears the code and both passwords.
		if (username_editText.getText().toString().length() >= 11) {
		    yzm_editText.setText("");
		    password_editText.setText("");
		    ispassword_editText.setText("");
		}
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
		    int after) {

	    }

	    @Override
	    public void afterTextChanged(Editable s) {

	    }
	});
    }

    public void Sendcode(String phoneCode) {
	// Empty input shows a prompt, exactly 11 characters sends the request and any other length is
	// rejected; for example, 10 digits gets the wrong-number toast.
	if (phoneCode.length() == 0) {
	    ToastUtils.showToast(getApplication(), "请输入手机号码");
	} else {
	    if (phoneCode.length() == 11) {
		ApiClient.INSTANCE.SendSms(phoneCode, "-1", "1", "", "",
			new HttpCallBack() {

			    @Override
			    public void onStart() {
			    }

			    @Override
			    public void onSuccess(String response) {
				String STATUS = JsonExplain.getString(response,
					"STATUS");
				// Both the STATUS and FLAG keys must be SUCCESS; a successful STATUS with another
				// FLAG shows the hourly and daily SMS limit message instead of starting the
				// countdown.
				if (STATUS.equals("SUCCESS")) {
				    String FLAG = JsonExplain.getString(
					    response, "FLAG");
				    if (FLAG.equals("SUCCESS")) {
					countZero.startCountdown();
					smsId = JsonExplain.getString(
						response, "smsId");
				    } else {
					ToastUtils
						.showToast(
							RegisterActivity.this,
							"一小时内只能获取五条短信，一天只能获取十条短信");
				    }
				} else {
				    ToastUtils.showToast(RegisterActivity.this,
					    "发送短信失败");
				}
			    }

			    @Override
			    public void onFailure(String response) {
				ToastUtils.showToast(RegisterActivity.this,
					"发送短信失败");
			    }
			});

	    } else {
		ToastUtils.showToast(getApplication(), "请输入正确的手机号码");
	    }
	}
    }

    /**
     * Availability check: FLAG FAIL means the number is already registered and moves focus back to
     * it, while FLAG SUCCESS stores the number and goes on to Sendcode. A failed request or a
     * non-SUCCESS STATUS shows nothing.
     */
    public void MemberTemp() {
	ApiClient.INSTANCE.MemberTemp(username_editText.getText().toString(),
		new HttpCallBack() {

		    @Override
		    public void onStart() {

		    }

		    @Override
		    public void onSuccess(String response) {
			String STATUS = JsonExplain.getString(response, "STATUS");
			if (STATUS.equals("SUCCESS")) {
			    String FLAG = JsonExplain.getString(response, "FLAG");
			    if (FLAG.equals("FAIL")) {
				ToastUtils.showToast(RegisterActivity.this,
					"该手机号码已注册");
				username_editText.setFocusable(true);
				username_editText.setFocusableInTouchMode(true);
				username_editText.requestFocus();
			    } else if (FLAG.equals("SUCCESS")) {
				number = username_editText.getText().toString();
				Sendcode(number);
			    }
			}
		    }

		    @Override
		    public void onFailure(String response) {

		    }
		});
    }

    /**
     * 登录环信
     * 
     * @param currentUsername
     * @param currentPassword
     * @param json
     */
    private void loginHuanXing(final String currentUsername,
	    final String currentPassword, final String json) {
	// Closes the DemoDBManager database before the current user name is switched and the chat
	// login starts.
	DemoDBManager.getInstance().closeDB();
	// 设置当前id登录名
	DemoHelper.getInstance().setCurrentUserName(currentUsername);
	// Logs into the chat service with the same number and password that the server login just
	// accepted.
	EMClient.getInstance().login(currentUsername, currentPassword,
		new EMCallBack() {

		    @Override
		    public void onSuccess() {

			// 加载所有会话到内存
			EMClient.getInstance().groupManager().loadAllGroups();
			EMClient.getInstance().chatManager()
				.loadAllConversations();
			DemoHelper.getInstance()
				.getUserProfileManager().fetchCurrentUserInfo();
			if (RegisterActivity.this != null) {
			    // The SDK callback may arrive off the main thread, so the toast, preference
			    // writes, setResult and finish are posted to the UI thread.
			    runOnUiThread(new Runnable() {
				public void run() {
				    ToastUtils.showToast(getApplication(),
					    "登录成功");
				    spUtil.putInt(
					    Constant.LOGIN_STATE, 1);
				    // json is the raw server login response handed on by LoginReq; the member id
				    // is turned into a string by adding an empty string.
				    UserBean bean = JsonExplain
					    .fromJson(json, UserBean.class);
				    spUtil.putString("MEMBERID", bean
					    .getLOGIN().getId() + "");
				    spUtil.putString("userPic", bean.getLOGIN()
					    .getPic());
				    spUtil.saveUser(bean);
				    spUtil.putString("nick", bean.getLOGIN()
					    .getMbrname());
				    // Runs after the user bean is saved; RESULT_OK tells the calling activity that
				    // registration and login both succeeded.
				    toSave();
				    setResult(RESULT_OK);
				    closeLoading();
				    finish();
				}
			    });
			}
		    }

		    @Override
		    public void onProgress(int arg0, String arg1) {

		    }

		    @Override
		    public void onError(final int code, final String message) {
			// The error code and message are not shown; the loading indicator is closed and a
			// generic failure toast appears.
			runOnUiThread(new Runnable() {
			    public void run() {
				closeLoading();
				ToastUtils.showToast(RegisterActivity.this, "登录失败");
			    }
			});
		    }
		});
    }

    /*
     * 缓存密码和时间
     */
    private void toSave() {
	// Enables remembered password and auto-login, and stores the number and pwd fields that
	// Register's success handler set just before.
	spUtil.putBoolean("isRememberPwd", true);
	spUtil.putBoolean("isAutoLogin", true);
	spUtil.putString("number", number);
	spUtil.putString("pwd", pwd);
	Constant.lastLoginTime = System
		.currentTimeMillis();
    }

    /**
     * 密码框失去焦点时校验输入
     * 
     * @param editText
     */
    public void passWord(final EditText editText) {
	// Snapshot taken at setup, when the field is normally still empty; Register overwrites it with
	// the real password.
	pwd = password_editText.getText().toString();
	editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    @Override
	    public void onFocusChange(View arg0, boolean arg1) {
		// On losing focus, the checks run in order (number, code, then length under 6), and only
		// the first problem is toasted. Nothing is blocked here.
		if (!arg1) {
		    if (username_editText.length() == 0) {
			ToastUtils.showToast(getApplication(), "请输入手机号码");
		    } else {
			if (yzm_editText.getText().length() == 0) {
			    ToastUtils.showToast(getApplication(), "请输入验证码");

			} else {
			    if (editText.getText().length() < 6) {
				ToastUtils
					.showToast(getApplication(),
						"密码长度不能少于6位");
			    }
			}
		    }
		}

	    }
	});
    }

    /**
     * 注册方法
     */
    public void Register() {
	// Sends the number, the code, the password and the smsId from the last accepted SMS request;
	// onStart shows the loading dialog.
	ApiClient.INSTANCE.isRegister(username_editText.getText().toString(),
		yzm_editText.getText().toString(), password_editText.getText()
			.toString(), smsId, new HttpCallBack() {

		    @Override
		    public void onStart() {
			showLoading("注册中...");
		    }

		    @Override
		    public void onSuccess(String response) {
			// Read from the fields when the response arrives; these values are used for the
			// follow-up login and for toSave.
			number = username_editText.getText().toString();
			pwd = password_editText.getText().toString();
			String STATUS = JsonExplain
				.getString(response, "STATUS");
			String flag = JsonExplain.getString(response, "flag");
			if (STATUS.equals("SUCCESS")) {
			    // A successful STATUS with any other flag is treated as a wrong verification code.
			    if (flag.equals("SUCCESS")) {
				closeLoading();
				ToastUtils.showToast(RegisterActivity.this,
					"注册成功");
				LoginReq(number, pwd);
			    } else {
				ToastUtils.showToast(getApplication(),
					"请输入正确的验证码");
				closeLoading();
			    }
			} else {
			    closeLoading();
			    ToastUtils.showToast(RegisterActivity.this, "后台发生异常");
			}
		    }

		    @Override
		    public void onFailure(String response) {
			ToastUtils.showToast(RegisterActivity.this, "网络连接异常");
			closeLoading();
		    }
		});
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back finishes the activity and returns false; every other key goes to the superclass.
	boolean b = false;
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    finish();
	} else {
	    b = super.onKeyDown(keyCode, event);
	}
	return b;
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	// Opens LoginActivity without finishing this screen.
	case R.id.btn_right2:
	    Intent intent1 = new Intent(this, LoginActivity.class);
	    startActivity(intent1);
	    break;
	case R.id.btnSendcode:
	    String maMobile = username_editText.getText().toString();
	    if (maMobile == null && maMobile.equals("")) {
		break;
	    }
	    // Only an 11-character number reaches MemberTemp, which in turn calls Sendcode and checks
	    // the length again.
	    if (username_editText.getText().toString().equals("")) {
		ToastUtils.showToast(getApplication(), "请输入手机号码");
	    } else {
		if (username_editText.getText().length() == 11) {
		    MemberTemp();
		} else {
		    ToastUtils
			    .showToast(getApplication(), "请输入正确的手机号码");
		}
	    }
	    break;
	case R.id.btnSubmit:
	    onRegister();
	    break;
	case R.id.Ly_user_agreement:
	    Intent intent = new Intent();
	    intent.setClass(this, Activityuseragreement.class);
	    startActivity(intent);
	    break;
	}
    }

    /**
     * The checks run in order and the first one that fails shows its toast and stops; only when
     * all pass does Register run. For example, password abc123 with confirmation abc124 passes
     * every length check and stops at the match check.
     */
    public void onRegister() {

	/**
	 * 验证两个密码是否相同
	 */
	String ispwd = ispassword_editText.getText().toString();
	// This local variable hides the pwd field, which stays unchanged here.
	String pwd = password_editText.getText().toString();
	if (username_editText.length() == 0) {
	    ToastUtils.showToast(RegisterActivity.this, "请输入手机号码");
	} else if (!Constant.isMobileNumber(username_editText.getText()
		.toString())) {
	    ToastUtils.showToast(RegisterActivity.this, "请输入正确的手机号码");
	} else if (yzm_editText.getText().length() == 0) {
	    ToastUtils.showToast(RegisterActivity.this, "请输入验证码");
	} else if (password_editText.getText().length() == 0) {
	    ToastUtils.showToast(RegisterActivity.this, "请输入密码");
	} else if (ispassword_editText.getText().length() == 0) {
	    ToastUtils.showToast(RegisterActivity.this, "请输入确认密码");
	} else if (yzm_editText.getText().length() != 6) {
	    ToastUtils.showToast(RegisterActivity.this, "验证码为6位数");
	} else if (password_editText.length() < 6) {
	    ToastUtils.showToast(RegisterActivity.this, "密码不能小于6位");
	} else if (ispassword_editText.length() < 6) {
	    ToastUtils.showToast(RegisterActivity.this, "确认密码不能小于6位");
	} else if (!pwd.equals(ispwd)) {
	    ToastUtils.showToast(RegisterActivity.this, "确认密码与密码输入不一致");
	} else if (smsId == null) {
	    ToastUtils.showToast(RegisterActivity.this, "请获取验证码");
	} else if (!checkboxRegister.isChecked()) {
	    ToastUtils
		    .showToast(this,
			    "请同意示例应用《隐私条款》才能注册！");
	} else {
	    Register();
	}

    }

    /**
     * 登录方法
     */
    private void LoginReq(final String number, final String pwd) {
	// Here success is a STATUS of "0", not "SUCCESS" as in the other responses. The whole response
	// is passed to loginHuanXing, which parses it into a UserBean.
	ApiClient.INSTANCE.Login(number, pwd, new HttpCallBack() {

	    @Override
	    public void onStart() {
		ToastUtils.showToast(RegisterActivity.this, "登录中...");
	    }

	    @Override
	    public void onSuccess(String response) {
		// 处理返回数据
		String status = JsonExplain.getString(response, "STATUS");
		mbrName = JsonExplain.getString(response, "mbrName");
		img = JsonExplain.getString(response, "pic");

		if (status.equals("0")) {
		    loginHuanXing(number, pwd, response);
		} else {
		    ToastUtils.showToast(RegisterActivity.this, "登录失败");
		}
	    }

	    @Override
	    public void onFailure(String response) {
		ToastUtils.showToast(RegisterActivity.this, "登录失败");
	    }
	});
    }
}
