/*
 * Shows another bartering user's profile: picture, name, and whether they are certified. Type and
 * memberId come from the launching intent, and the signed-in member id comes from shared
 * preferences. Because initView runs from onResume, every return to this screen finds the views
 * again and repeats the query. The certification row is shown only for Type "1". The server reply
 * decides which of the certified and unauthorized buttons gets the red background.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.adapter.PersonageAdapter;
import com.taldevik.bean.BarteringUserBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.LoadListview;
import com.taldevik.widget.OnGetSelector;

/**
 * 类说明
 *
 * @packageName com.taldevik.activity
 * @meno   以物换物 个人 信息
 */
public class BarteringUserdetails extends SuperActivity implements LoadListview.LoadListerer, OnGetSelector {

    private int pageIndex;
    private LoadListview lv_barteringuser;
    private TextView tv_message, tv_username;
    private ImageView iv_user;
    private SharedPreferencesUtil preferencesUtil;
    private String user_id, Type = "";
    private LinearLayout Ly_ren;
    private PersonageAdapter adapter;
    /**
     * Id of the member whose profile is queried, taken from the intent rather than from
     * preferences.
     */
    private String memberId;
    private Button certified, unauthorized;
    private Button btn_right;

    public BarteringUserdetails() {
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_barteringuserdetails;
    }

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void initActivityBody() {

    }

    public void initView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        // Read from the "MEMBERID" preference key each time initView runs.
        user_id = preferencesUtil.getString("MEMBERID");
        Type = getIntent().getStringExtra("Type");
        memberId = getIntent().getStringExtra("memberId");
        iv_user = findViewById(R.id.iv_user);
        tv_message = findViewById(R.id.tv_message);
        tv_username = findViewById(R.id.tv_username);
        Ly_ren = findViewById(R.id.Ly_ren);
        certified = findViewById(R.id.certified);
        unauthorized = findViewById(R.id.unauthorized);
        btn_right = findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        lv_barteringuser = findViewById(R.id.list_barteringuser);
        lv_barteringuser.setFocusable(false);
        // Registers this activity as the list's load listener, so the list calls load below.
        lv_barteringuser.setInterface(this);
        // Compared as a string, so only exactly "1" shows the certification row; every other value
        // hides it.
        if (Type.equals("1")) {
            Ly_ren.setVisibility(View.VISIBLE);
        } else {
            Ly_ren.setVisibility(View.GONE);
        }
        // Runs after the views are found, because the success callback writes into them.
        queryMemberInfo();
    }

    @Override
    public void load() {
        // Posts a runnable with an empty body to run after 1500 ms, so a load request changes
        // nothing on screen.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1500);
    }

    @Override
    public void Selector(int index) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the intent and preferences and repeats the network query on every resume,
        // including when returning from the dialog's SaveBarteringActivity.
        initView();
    }

    /**
     * 以物换物 用户信息查询
     */
    public void queryMemberInfo() {
        ApiClient.INSTANCE.queryMemberInfo(String.valueOf(Type), memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String t) {
                // STATUS is read from the raw response on its own, separately from the bean parse.
                String STATUS = JsonExplain.getString(t, "STATUS");
                BarteringUserBean bean = JsonExplain.fromJson(t, BarteringUserBean.class);
                // Views change only on STATUS "SUCCESS"; any other status, or onFailure, leaves
                // them as they were.
                if (STATUS.equals("SUCCESS")) {
                    // Only the first entry of the base list decides the badge. Status 1 marks the
                    // certified button red and the unauthorized button as a plain label. Any other
                    // status, or an empty list, does the reverse.
                    if (bean.getJsonMap().getBaseList().size() > 0) {
                        if (bean.getJsonMap().getBaseList().get(0).getStatus() == 1) {
                            certified.setBackgroundResource(R.drawable.btn_rect_red);
                            unauthorized.setBackgroundResource(R.drawable.bg_label);
                        } else {
                            unauthorized.setBackgroundResource(R.drawable.btn_rect_red);
                            certified.setBackgroundResource(R.drawable.bg_label);
                        }
                    } else {
                        unauthorized.setBackgroundResource(R.drawable.btn_rect_red);
                        certified.setBackgroundResource(R.drawable.bg_label);
                    }
                    // The picture and name are filled on every successful reply, whether or not
                    // the base list has entries.
                    GiftApp.getOrCreateInstance().loadBorderedCircleImage(BarteringUserdetails.this, bean.getJsonMap().getPic(), iv_user);
                    tv_username.setText(bean.getJsonMap().getMbrName());

                }
            }
        });

    }

    /**
     * 提示
     *
     * @param message        提示语
     * @param Positiveandons 标题
     * @param no             确定按钮文字
     * @param yes            取消按钮文字
     */
    public void BarteringDialog(String message, String Positiveandons, String no, String yes) {
        // This condition is always true, so every call builds and shows the dialog.
        if (0 == 0) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage(message);
            builder.setTitle(Positiveandons);
            // The positive button takes its label from the parameter named no, and the negative
            // button from yes.
            builder.setPositiveButton(no, new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setClass(BarteringUserdetails.this, SaveBarteringActivity.class);
                    // Type is put as an int 0 here, while this activity reads its own Type extra
                    // as a String.
                    intent.putExtra("Type", 0);
                    // Starts the save screen with request code 4040 and dismisses the dialog
                    // afterwards.
                    startActivityForResult(intent, 4040);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(yes, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button only closes the dialog and starts nothing.
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }
}
