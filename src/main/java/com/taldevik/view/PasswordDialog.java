/*
 * A bottom-aligned dialog fragment that takes a payment password and, once the server accepts it,
 * submits a withdrawal. onCreateView reads the member id from shared preferences and bindId and
 * summery from the fragment arguments, then init hooks up the password view. Finishing input calls
 * checkingSecondPass. On a SUCCESS flag that chains into RquestExchange, whose success path runs
 * the callback from setOnCallBack and closes the dialog. The forgot link opens the password-update
 * screen and the cancel icon dismisses.
 */
package com.taldevik.view;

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
import com.taldevik.widget.OnCallBack;

public class PasswordDialog extends DialogFragment {

  /**
   * Assigned in onStart, so the toasts in the server callbacks rely on onStart having run before a
   * reply arrives.
   */
  private Context context;
  private String summery;
  private String bindId;
  View view;
  /**
   * 密码输入框
   */
  private PasswordView pwdView;
  /**
   * Empty until onCreateView loads the stored member id.
   */
  private String memberId = "";
  private SharedPreferencesUtil preferencesUtil;
  private OnCallBack onCallBack;

  /**
   * 提现
   */
  public void RquestExchange() {
    // The reply needs STATUS and flag both equal to SUCCESS for a successful withdrawal. STATUS
    // SUCCESS with any other flag shows the daily-limit message, and any other STATUS shows
    // failure.
    ApiClient.INSTANCE.RquestExchange(memberId, bindId, summery,
        new ApiClient.HttpCallBack() {
          @Override
          public void onStart() {
          }

          @Override
          public void onFailure(String exception) {
            // On a request failure the dialog stays open, while every onSuccess branch dismisses
            // it.
            ToastUtils.showToast(context, "提现失败");
          }

          @Override
          public void onSuccess(String str) {
            String status = JsonExplain.getString(str, "STATUS");
            String flag = JsonExplain.getString(str, "flag");
            if (status.equals("SUCCESS")) {
              if (flag.equals("SUCCESS")) {
                ToastUtils.showToast(context, "提现成功");
                // The callback runs only on this path, before the dialog closes.
                onCallBack.CallBack();
                dismiss();
              } else {
                ToastUtils.showToast(context, "该日提现金额已超过");
                dismiss();
              }
            } else {
              ToastUtils.showToast(context, "提现失败");
              dismiss();
            }
          }
        });

  }

  /**
   * 判断密码是否输入正确。
   */
  public void checkingSecondPass() {
    // The typed password is passed through MD5Util.digest with the utf-8 encoding name before
    // sending, and the reply decides the next step.
    ApiClient.INSTANCE.checkingSecondPass(memberId, MD5Util
        .digest(pwdView.getStrPassword(), "utf-8"), new ApiClient.HttpCallBack() {
      @Override
      public void onStart() {
      }

      @Override
      public void onFailure(String exception) {
        ToastUtils.showToast(context, "提现失败");
      }

      @Override
      public void onSuccess(String str) {
        // Only a FlAG value of SUCCESS goes on to the withdrawal; any other value closes the
        // dialog and reports a wrong password.
        String data = JsonExplain.getString(str, "FlAG");
        if (data.equals("SUCCESS")) {
          RquestExchange();
        } else {
          dismiss();
          ToastUtils.showToast(context, "支付密码错误");
        }
      }
    });
  }

  public void init() {
    pwdView = (PasswordView) view.findViewById(R.id.pwd_view);
    //设置监听
    pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
      @Override
      public void onInputFinish() {
        //验证输入的密码是否成功，并且提现。
        checkingSecondPass();
      }
    });
    // Opening the update screen leaves this dialog showing; the result comes back under request
    // code 110.
    pwdView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UpdateSecondPassaActivity.class);
        startActivityForResult(intent, 110);
      }
    });
    pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();

      }
    });

  }//end init()


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applies the StyleBottom theme to the dialog window.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.StyleBottom);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // 底部弹出，单击背景Dialog消失
    getDialog().getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // Keeps the window at the bottom with the soft keyboard hidden, and a tap outside cancels the
    // dialog.
    getDialog().getWindow().setGravity(Gravity.BOTTOM);
    getDialog().setCanceledOnTouchOutside(true);
    view = inflater.inflate(R.layout.secondary_main, container, false);
    preferencesUtil = SharedPreferencesUtil
        .getInstance(getActivity());
    memberId = preferencesUtil.getString("MEMBERID");
    // The arguments must carry bindId and summery; both are passed unchanged to the withdrawal
    // request.
    bindId = getArguments().getString("bindId");
    summery = getArguments().getString("summery");
    // init looks up the password view inside view, so view must be inflated first.
    init();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    this.context = getActivity();
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Sets the window width to the display width, for example 1080 pixels on a 1080-wide screen,
    // and keeps the height already in the window attributes.
    getDialog().getWindow()
        .setLayout(dm.widthPixels,
            getDialog().getWindow().getAttributes().height);
  }

  /**
   * Supplies the callback that RquestExchange runs after a successful withdrawal.
   */
  public void setOnCallBack(OnCallBack onCallBack) {
    this.onCallBack = onCallBack;
  }
}
