/*
 * Lets the user reset the payment password once an SMS code has been checked. The flow is strictly
 * ordered. SendMessage must succeed first, because it stores smsId. A submit click then calls
 * CheckoutYz, which calls resetSecondPass only after the server accepts the code. Each step starts
 * from the callback of the step before, so no later request is sent unless the earlier one
 * reported success. memberid and userBean are read from SharedPreferencesUtil in initView, and
 * every request depends on them.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.CountZero;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

//修改支付密码
public class UpdateSecondPassaActivity extends SuperActivity implements  View.OnClickListener {
    private Button btn_right;
    private Button btnSubmit;
    private EditText edit_password,edit_code;
    private SharedPreferencesUtil preferencesUtil;
    private UserBean userBean;
    private Button btnSendcode;
    /**
     * smsId is written only by a successful send in SendMessage. While it is still null, a submit
     * click does nothing, so a code must be requested before the password can be reset.
     */
    private String mobile,smsId;
    private String memberid;
    /**
     * Drives the countdown on the send button. It is started only after the server accepts a send
     * request.
     */
    private CountZero countZero;

    @Override
    public void initActivityBody() {
        initView();
        initEvent();
    }

    public void initEvent()
    {
        btnSubmit.setOnClickListener(this);
        btnSendcode.setOnClickListener(this);
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_updatesecondpassword;
    }

    @Override
    public String setTitle() {
        return "重置支付密码";
    }

    public void initView()
    {
        preferencesUtil= SharedPreferencesUtil.getInstance(this);
        // memberid identifies the account whose password resetSecondPass changes. userBean
        // supplies the mobile number used by both SMS requests, so it must be non-null before
        // either button is tapped.
        memberid=preferencesUtil.getString("MEMBERID");
        userBean=preferencesUtil.getUser();
        btn_right=(Button) findViewById(R.id.btn_right) ;
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSendcode=(Button)findViewById(R.id.btnSendcode);
        countZero=new CountZero(btnSendcode);
        edit_password=(EditText) findViewById(R.id.edit_password);
        edit_code=(EditText)findViewById(R.id.edit_code);
        // The shared right-hand button is hidden because this screen has its own submit button.
        btn_right.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnSubmit:
                String password=edit_password.getText().toString();
                String code=edit_code.getText().toString();
                // Both fields must be non-empty. For example, password "123456" with an empty code
                // shows the empty-input toast and sends nothing.
                if (password!=null&&!password.equals("")&&code!=null&&!code.equals(""))
                {
                    // There is no toast on this path: without an smsId from an earlier send, the
                    // click is ignored.
                    if (smsId!=null)
                    CheckoutYz(smsId,password,code);
                }
                else
                ToastUtils.showToast(this,"输入的密码或验证码不能为空");
                break;
            case R.id.btnSendcode:
              SendMessage();
                break;
        }
    }
    //再次发送短信
    public void SendMessage()
    {
        // Sends the code to the mobile number stored in the saved user. The remaining arguments
        // are passed as they stand.
        ApiClient.INSTANCE.SendSms(userBean.getLOGIN().getMobile(),memberid,"9", "", "", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(UpdateSecondPassaActivity.this, "发送短信失败");
            }

            @Override
            public void onSuccess(String msg) {
                // Two checks are made. STATUS must be SUCCESS for the request itself, then FLAG
                // must be SUCCESS for the send to be accepted. A FLAG failure shows the
                // sending-limit message instead of the generic failure.
                if (JsonExplain.getString(msg, "STATUS").equals("SUCCESS")) {
                    if (JsonExplain.getString(msg, "FLAG").equals("SUCCESS")) {
                        countZero.startCountdown();
                        // Each successful send overwrites smsId, so only the code from the latest
                        // send can pass verification.
                        smsId = JsonExplain.getString(msg, "smsId");
                    }
                    else
                        ToastUtils.showToast(UpdateSecondPassaActivity.this, "一小时内只能获取五条短信，一天只能获取十条短信");
                } else {
                    ToastUtils.showToast(UpdateSecondPassaActivity.this, "发送短信失败");
                }
            }
        });
    }

    //校验短信验证码，通过后重置密码
    public void CheckoutYz(final  String smsId, final String password, String smsCode)
    {
        // Verifies the code against smsId and the same mobile number. The password is final only
        // so that this callback can pass it on unchanged to resetSecondPass.
        ApiClient.INSTANCE.CheckoutYz(smsId, smsCode, userBean.getLOGIN().getMobile(), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(UpdateSecondPassaActivity.this, "网络异常，验证失败");
            }

            @Override
            public void onSuccess(String msg) {
                // Only FLAG decides the result here. Any other value is reported as a wrong code.
                if (JsonExplain.getString(msg, "FLAG").equals("SUCCESS"))
                {
                    ToastUtils.showToast(UpdateSecondPassaActivity.this,"验证通过");
                    resetSecondPass(password);
                }
                else
                {
                    ToastUtils.showToast(UpdateSecondPassaActivity.this,"输入的验证码错误");
                }
            }
        });
    }


    public void resetSecondPass(String password)
    {
        // The loading dialog opens in onStart and is closed on the failure path and on both
        // success branches.
        ApiClient.INSTANCE.resetSecondPass(memberid,password, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                showLoading("正在重置密码...");
            }

            @Override
            public void onFailure(String msg) {
                closeLoading();
            }

            @Override
            public void onSuccess(String msg) {
                // RESULT "1" means the reset succeeded. The activity then finishes and returns to
                // the previous screen. Any other value keeps the screen open so the user can try
                // again.
                if (JsonExplain.getString(msg, "RESULT").equals("1")) {
                    closeLoading();
                    ToastUtils.showToast(UpdateSecondPassaActivity.this,"重置密码成功");
                    finish();
                }
                else
                {
                    closeLoading();
                    ToastUtils.showToast(UpdateSecondPassaActivity.this,"重置密码失败");
                }
            }
        });

    }
}
