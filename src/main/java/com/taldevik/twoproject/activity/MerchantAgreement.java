/*
 * Shows the merchant agreement screen. The consent button is enabled only while the agreement box
 * is ticked and an entry type is chosen. Both listeners in onCreate recompute that state, so the
 * order in which the user ticks and chooses does not matter. Pressing consent requests camera and
 * storage permissions through SuperActivity. okPermissionResult then opens the enterprise or
 * individual entry screen, following the chosen radio button.
 */
package com.taldevik.twoproject.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;

public class MerchantAgreement extends SuperActivity {
    private static final String TAG = "MerchantAgreement";
    CheckBox cbAgreement;
    Button btnConsent;
    RadioButton rdbEnterprise;
    RadioButton rdbIndividual;
    RadioGroup rdgRoot;
    /**
     * The camera and external-storage permissions requested on consent. Set in onCreate.
     */
    private String[] perms;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_merchantagreement;
    }

    @Override
    public String setTitle() {
      return "入驻协议";
    }

    @Override
    public void initActivityBody() {

    }

    /**
     * requestCode is ignored, and the screen is picked from the radio group at the time of the
     * callback. Anything not checked as enterprise, including no selection, leads to the
     * individual screen.
     */
    @Override
    protected void okPermissionResult(int requestCode) {
        if (rdgRoot.getCheckedRadioButtonId() == rdbEnterprise.getId()) {
            startActivity(new Intent(this, EnterpriseEnterActivity.class));
        } else {
            startActivity(new Intent(this, IndividuaEnterActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        SpannableString spannable = new SpannableString("我已阅读并同意《礼物飞商家入驻和隐私条款》");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3355"));
        // Index 7 is the opening bracket, so the bracketed terms title from there to the end is
        // drawn in the accent colour. The seven characters before it keep the default colour.
        spannable.setSpan(span, 7, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cbAgreement.setText(spannable);

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // -1 means no radio button is checked. Ticking the box alone leaves the button
                    // grey and disabled.
                    if (rdgRoot.getCheckedRadioButtonId() != -1) {
                        btnConsent.setBackground(ContextCompat.getDrawable(MerchantAgreement.this, R.drawable.btn_bg_red));
                        btnConsent.setEnabled(true);
                    } else {
                        btnConsent.setBackground(ContextCompat.getDrawable(MerchantAgreement.this, R.drawable.btn_bg_gray));
                        btnConsent.setEnabled(false);
                    }

                } else {
                    btnConsent.setBackground(ContextCompat.getDrawable(MerchantAgreement.this, R.drawable.btn_bg_gray));
                    btnConsent.setEnabled(false);
                }

            }
        });


        // Runs when a type is chosen, so it only has to check the box. It also colours the chosen
        // option red4 and the other black.
        rdgRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (cbAgreement.isChecked()) {
                    btnConsent.setBackground(ContextCompat.getDrawable(MerchantAgreement.this, R.drawable.btn_bg_red));
                    btnConsent.setEnabled(true);
                } else {
                    btnConsent.setBackground(ContextCompat.getDrawable(MerchantAgreement.this, R.drawable.btn_bg_gray));
                    btnConsent.setEnabled(false);
                }
                if (checkedId == rdbEnterprise.getId()) {
                    rdbEnterprise.setTextColor(ContextCompat.getColor(MerchantAgreement.this, R.color.red4));
                    rdbIndividual.setTextColor(ContextCompat.getColor(MerchantAgreement.this, R.color.black));
                } else {
                    rdbEnterprise.setTextColor(ContextCompat.getColor(MerchantAgreement.this, R.color.black));
                    rdbIndividual.setTextColor(ContextCompat.getColor(MerchantAgreement.this, R.color.red4));
                }
            }
        });

    }

    /**
     * Bound to btn_consent. The button can only be clicked when enabled, so both conditions hold
     * here. 100 is the request code passed with the permission request.
     */
    public void onViewClicked() {
        super.Requestpermission(perms, 100, "需要存储和相机权限");
    }
}
