/*
 * Displays a coupon's QR image and code text, both taken from intent extras once injection has
 * bound the views. Leaving by the menu layout or by the back key goes through the same
 * confirmation dialog. Only its confirm button ends the activity, and it does so with result code
 * 200.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

public class CouponQRcode extends SuperActivity {


    ImageView imgQrcode;
    TextView tvCode;

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the extras are applied, because tvCode and imgQrcode are null
        // until inject sets them.
        ButterKnife.inject(this);
        String qrcode = getIntent().getStringExtra("qrcode");
        String code = getIntent().getStringExtra("datacode");
        tvCode.setText(code);
        GiftApp.getInstance().loadImage(qrcode, imgQrcode);
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_couponqrcode;
    }

    @Override
    public String setTitle() {
        return "礼物飞KFC优惠券";
    }


    public void onViewClicked() {
        showDialog();
    }

    @Override
    public void onBackPressed() {
        // super is not called here, so the activity stays open unless the dialog is confirmed.
        showDialog();
    }

    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("扫码前请勿退出，退出将默认为已使用此券，您确定要退出吗？")
                .setPositiveButton("取消", null)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(200);
                        finish();
                    }
                })
                .create();
        dialog.show();
        // getButton returns the button only after show(), so the recolouring has to follow that
        // call.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.font_color));
    }
}
