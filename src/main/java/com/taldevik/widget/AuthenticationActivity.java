/*
 * Lets the user choose a certificate picture and hands its path back to the caller. The path
 * starts from the "Picpath" extra, is replaced by each successful album pick in onActivityResult,
 * and is previewed in img_paper each time. The finish button only returns once a path is known.
 */
package com.taldevik.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;

/**
 * 证件上传: picks the certificate picture for a sponsorship application from the album (extra
 * "Picpath" shows an earlier choice); 完成 returns its file path under "Picpaths" with result 1212.
 */
public class AuthenticationActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Request code that ties the album pick started in onClick to the check in onActivityResult.
     */
    private static final int RESULT_LOAD_IMAGE = 1;

    private ImageView img_paper;
    private String Picpath;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public String setTitle() {
        return "证件上传";
    }

    @Override
    public void initActivityBody() {
        Picpath = getIntent().getStringExtra("Picpath");
        img_paper = (ImageView) findViewById(R.id.img_paper);
        Button btn_choose = (Button) findViewById(R.id.btn_choose_paper);
        Button btn_right = (Button) findViewById(R.id.btn_right);
        Button btn_right2 = (Button) findViewById(R.id.btn_right2);
        // Of the two right-hand buttons in the layout, the first is hidden and the second becomes
        // the finish action handled in onClick.
        btn_right.setVisibility(View.GONE);
        btn_right2.setVisibility(View.VISIBLE);
        btn_right2.setText("完成");
        btn_right2.setOnClickListener(this);
        btn_choose.setOnClickListener(this);
        if (Picpath != null) {
            GiftApp.getInstance().loadImage(this, Picpath, img_paper);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_paper:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                break;
            case R.id.btn_right2:
                if (Picpath == null) {
                    ToastUtils.showToast(this, "请选择证件照片");
                    return;
                }
                // The caller must match result code 1212 and the "Picpaths" key when it reads this
                // result.
                setResult(1212, new Intent().putExtra("Picpaths", Picpath));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The returned Uri is turned into a file path. When that yields null, or the pick was
            // cancelled, the earlier path and preview stay as they were.
            String path = Utils.getPath(this, data.getData());
            if (path != null) {
                Picpath = path;
                GiftApp.getInstance().loadImage(this, Picpath, img_paper);
            }
        }
    }
}
