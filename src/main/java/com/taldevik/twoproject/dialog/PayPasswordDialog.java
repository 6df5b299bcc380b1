/*
 * Asks for the payment password in a bottom-anchored dialog and checks it with the server.
 * onCreateView inflates the layout, reads MEMBERID from SharedPreferences and calls init, which
 * hooks up the PasswordView. Finishing input triggers checkingSecondPass, the forget link opens
 * UpdateSecondPassaActivity and the cancel icon dismisses the dialog. checkingSecondPass sends the
 * MD5 digest of the entry and, on a SUCCESS flag, passes the plain entry to the ONPay listener.
 */
package com.taldevik.twoproject.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.taldevik.activity.UpdateSecondPassaActivity;
import com.taldevik.alipay.wechat.MD5Util;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.PasswordView;

/**
 * 描述: 支付密码验证
 */

public class PayPasswordDialog extends DialogFragment {

    View view;
    private PasswordView pwdView;
    private SharedPreferencesUtil preferencesUtil;
    /**
     * Stays empty until onCreateView reads it, so checkingSecondPass must not run earlier.
     */
    private String memberId = "";
    private ONPay onPay;
    /**
     * Set in onStart and used for toasts in the server callbacks.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StyleBottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the system soft keyboard hidden while the dialog is up.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        view = inflater.inflate(R.layout.secondary_main, container, false);
        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberId = preferencesUtil.getString("MEMBERID");
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        context = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the window to the full screen width while keeping the height already in its
        // layout attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    public interface ONPay {
        //密码验证通过
        void OKpay(String pass);
    }

    public void setOnPay(ONPay onPay) {
        this.onPay = onPay;
    }

    // 验证二级密码
    public void checkingSecondPass() {
        // The digest is taken over the UTF-8 bytes of the entered password.
        ApiClient.INSTANCE.checkingSecondPass(memberId, MD5Util.digest(pwdView.getStrPassword(), "utf-8"), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseString) {
                // The response key is read exactly as "FlAG", and any value other than SUCCESS is
                // treated as a wrong password.
                if (JsonExplain.getString(responseString, "FlAG").equals("SUCCESS")) {
                    // The listener receives the plain entry, not the digest, and this callback
                    // does not dismiss the dialog. onPay must be set before input finishes.
                    onPay.OKpay(pwdView.getStrPassword());
                } else {
                    ToastUtils.showToast(context, "支付密码错误");
                }
            }

            @Override
            public void onFailure(String Message) {
                // Transport failures show the callback's message as it is.
                ToastUtils.showToast(context, Message);
            }


        });
    }

    public void init() {
        pwdView = (PasswordView) view.findViewById(R.id.pwd_view);
        // 监听密码输入完成事件
        pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void onInputFinish() {
                checkingSecondPass();
            }
        });
        // 监听忘记密码点击
        pwdView.getForgetTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), UpdateSecondPassaActivity.class);
                // Request code 110 identifies this launch's result.
                startActivityForResult(intent, 110);
            }
        });
        // 监听取消按钮点击
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }
}
