package com.taldevik.hxchat.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.taldevik.activity.LoginActivity;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;

/**
 * Opened by DemoHelper when the chat service ends this login: boolean extra "conflict" (logged
 * in on another device), "account_removed" or "user_forbidden". It says so, logs out of the app
 * and the chat, and opens the login screen.
 */
public class Circle extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message;
        if (getIntent().getBooleanExtra("account_removed", false)) {
            message = "此帐号已被移除，请重新登录";
        } else if (getIntent().getBooleanExtra("user_forbidden", false)) {
            message = "此帐号已被禁用，请联系客服";
        } else {
            message = "帐号在其他设备登录，请重新登录";
        }

        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getInstance(this);
        spUtil.clearUser();
        spUtil.putInt(Constant.LOGIN_STATE, 0);
        spUtil.putString("pwd", null);
        DemoHelper.getInstance().logout(false, null);

        new AlertDialog.Builder(this)
                .setTitle("下线通知")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(Circle.this, LoginActivity.class));
                        finish();
                    }
                })
                .show();
    }
}
