/*
 * Base activity that fixes the setup order for its subclasses. onCreate drops the window title,
 * inflates the layout id the subclass supplies, builds the title bar from the subclass's title
 * text, and only then calls initActivityBody, so subclass code can look up views. It also wraps
 * runtime permission requests: success is reported through okPermissionResult, and a denial shows
 * a dialog with the stored hint. It owns one reusable loading dialog, which is closed when the
 * activity is destroyed.
 */
package com.taldevik.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taldevik.utils.MethodUtil;
import com.taldevik.utils.PermissionUtils;
import com.taldevik.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract  class SuperActivity extends AppCompatActivity {


    protected TextView tv_title;
    protected Button btn_right;
    private LoadingDialog loadingDialog;

    public abstract String setTitle();
    public abstract int setActivityContentLayoutId();
    public abstract void initActivityBody();
    /**
     * Hint from the latest Requestpermission call, shown if the user denies any requested
     * permission.
     */
    private String hint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android requires window features to be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = setActivityContentLayoutId();
        setContentView(layoutId);
        tv_title=MethodUtil.setupTitleBar(setTitle(),SuperActivity.this);

        initActivityBody();
    }

    /**
     * 接口回调判断权限
     */
    protected void okPermissionResult(int requestCode){}

    /**
     * 判断单个权限(版本适配)
     * @param permission
     * @return
     */
    public boolean isPermissionGranted(String permission) {

        // Below Android 6.0 permissions are granted at install time, so any permission counts as
        // granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return  checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;//是否已授予该权限
        } else {
            return true;
        }
    }

    /**
     * 返回尚未授予的权限；6.0（23）以下的系统默认全部已授予
     */
    public List<String> isPermissionsAllGranted(String[] permissions) {
        // Example: for [CAMERA, STORAGE] with only CAMERA granted, the result is [STORAGE]; a null
        // array gives an empty list.
        List<String> request = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; permissions != null && i < permissions.length; i++) {
                if (!(checkSelfPermission(permissions[i])
                        == PackageManager.PERMISSION_GRANTED)) {
                    request.add(permissions[i]);
                }
            }
        }

        return request;

    }



    @TargetApi(Build.VERSION_CODES.M)
    protected void Requestpermission(String permission, int requestCode, String hint) {
        this.hint=hint;
        // An empty permission string does nothing, so okPermissionResult is not called either.
        if(!TextUtils.isEmpty(permission)) {
            boolean permissionGranted = isPermissionGranted(permission);
            if (permissionGranted) {
                okPermissionResult(requestCode);
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    protected void Requestpermission(String[] permissions, int requestCode, String hint) {
        this.hint=hint;
        // Only the permissions still missing are requested; if none are missing, the callback runs
        // at once without a system prompt.
        if(!(permissions.length==0)) {
            List<String> permissionsAllGranted = isPermissionsAllGranted(permissions);
            if (permissionsAllGranted.size() == 0) {
                okPermissionResult(requestCode);
            } else {
                requestPermissions(permissionsAllGranted.toArray(new String[permissionsAllGranted.size()]), requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, so neither the callback nor the
        // dialog is triggered.
        if (grantResults.length == 0) {
            return;
        }
        // A single denial is enough to show the hint dialog and skip okPermissionResult; for
        // example, results [GRANTED, DENIED] show the dialog.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED){
                PermissionUtils.INSTANCE.popAlterDialog(SuperActivity.this,hint);
                return;
            }
        }
        okPermissionResult(requestCode);
    }

    protected void setTitle(String title){
        // Guarded because tv_title can be null.
        if(null != tv_title){
            tv_title.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        closeLoading();
        super.onDestroy();
    }
    public void showLoading() {
        // The dialog is created once, on first use, and reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void closeLoading(final Activity context) {
        // After 1.5 s this dismisses the dialog and finishes the given activity. If the dialog is
        // no longer showing by then, the activity is not finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    context.finish();

                }
            }
        }, 1500);
    }

}
