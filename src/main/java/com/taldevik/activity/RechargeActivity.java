/*
 * Starts a recharge of the kind given by the Type extra, "0" or "1", by creating an order and
 * handing it to a payment screen. initActivityBody builds the views and listeners, and when a Code
 * extra is present, queryCodeByVid fetches the vId that later goes into the order. The payment
 * method comes from RechargeDialog through inputLoginInforCompleted, which stores it in
 * RechargeType. Submitting sends memberId, vId, the entered amount and Type to createVirtualOrder,
 * then opens the WeChat or Alipay screen with request code 1. A RESULT_OK from that screen
 * finishes this one with RESULT_OK too.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.RechargeDialog;

/***
 * 充值
 */
public class RechargeActivity extends SuperActivity implements View.OnClickListener, RechargeDialog.OnLoginInforCompleted {

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * The views are built before the listeners are attached, because initEvent uses RL_Recharge
     * and btnSubmit, which initView looks up.
     */
    @Override
    public void initActivityBody() {
        initView();
        initEvent();

    }

    View RL_Recharge;
    ImageView iv_log;
    TextView tv_payname;
    EditText edit_num;
    Button btnSubmit;
    RechargeDialog dialog;
    /**
     * This int defaults to 0 until the dialog reports a choice, so submitting without opening the
     * dialog takes the WeChat path.
     */
    int RechargeType;//0 微信 1 支付宝
    SharedPreferencesUtil preferencesUtil;
    Button btn_right;
    TextView tv_num;
    String memberId = "";
    String Type = ""; //0 充值金额 1 充值爱心
    /**
     * Stays empty until queryCodeByVid succeeds, and submit does not wait for it, so an early
     * submit sends an empty vId.
     */
    String vId = "";
    String Code = "";

    public void initEvent() {
        RL_Recharge.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

    }

    public void initView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        memberId = preferencesUtil.getString("MEMBERID");
        // Type selects the field label, the hint and the empty-input toast; any value other than
        // "0" or "1" leaves the layout's own text.
        Type = this.getIntent().getStringExtra("Type");
        Code = this.getIntent().getStringExtra("Code");
        dialog = new RechargeDialog();
        dialog.setOnLoginInforCompleted(this);
        btn_right = (Button) findViewById(R.id.btn_right);
        tv_num = (TextView) findViewById(R.id.tv_num);
        btn_right.setVisibility(View.GONE);
        RL_Recharge = findViewById(R.id.RL_Recharge);
        iv_log = (ImageView) findViewById(R.id.iv_log);
        tv_payname = (TextView) findViewById(R.id.tv_payname);
        edit_num = (EditText) findViewById(R.id.edit_num);
        edit_num.addTextChangedListener(mTextWatcher);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        // Without a Code extra no lookup is made, and vId stays empty.
        if (Code != null) {
            queryCodeByVid(Code);
        }
        switch (Type) {
            case "0":
                tv_num.setText("金额");
                edit_num.setHint("请输入充值金额");
                break;
            case "1":
                tv_num.setText("爱心");
                edit_num.setHint("请输入充值爱心");
                break;
        }

    }
//编辑框监听
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            this.lastText = s;

            // Collapses a typed "00" to "0". setText re-enters this watcher, but "0" no longer
            // matches, so it stops after one round.
            if (edit_num.getText().toString().equals("00")){
                edit_num.setText("0");
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            selectionStart = edit_num.getSelectionStart();
            selectionEnd = edit_num.getSelectionEnd();

        }
    };

    /**
     * RechargeDialog calls this with the picked row: 0 shows WeChat and 1 shows Alipay. Any
     * position is stored, though only 0 and 1 lead to a payment screen on submit.
     */
    @Override
    public void inputLoginInforCompleted(int position) {
        if (position == 0) {
            iv_log.setImageResource(R.mipmap.weixin_grren);
            tv_payname.setText("微信");
        } else if (position == 1) {
            iv_log.setImageResource(R.mipmap.iconfont_zfb);
            tv_payname.setText("支付宝");
        }
        RechargeType = position;
    }

    @Override
    public String setTitle() {
        return "充值";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the payment screen started from onClick; passing RESULT_OK on lets
        // this activity's caller react to a completed recharge.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Empty input and a lone "0" are rejected here, with a toast chosen by Type.
                if (edit_num.getText().toString() != null && !edit_num.getText().toString().equals("0") && !edit_num.getText().toString().equals("")) {
                    String Num = edit_num.getText().toString();
                    // Removes one leading zero: "05" becomes "5", while "007" becomes "07", since
                    // only the first character is dropped.
                    if (Num.substring(0, 1).equals("0")){
                        Num = Num.substring(1,Num.length());
                    }
                    // The server reply supplies the orderCode and total_fee that are handed on to
                    // the payment screen.
                    ApiClient.INSTANCE.createVirtualOrder(memberId, vId, Num, Type, new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String response) {
                            ToastUtils.showToast(RechargeActivity.this, "充值失败");
                        }

                        @Override
                        public void onSuccess(String response) {
                            if (JsonExplain.getString(response, "STATUS").equals("SUCCESS")) {
                                String orderCode = JsonExplain.getString(response, "orderCode");
                                String total_fee = JsonExplain.getString(response, "total_fee");

                                // Both branches pass the same extras and request code 1; they
                                // differ only in the target activity.
                                switch (RechargeType) {
                                    case 0:
                                        Intent intent = new Intent();
                                        intent.setClass(RechargeActivity.this, WXPayEntryActivity.class);
                                        intent.putExtra("orderCode", orderCode);
                                        intent.putExtra("State", "Recharge");
                                        intent.putExtra("indent", "indent");
                                        intent.putExtra("money", total_fee);
                                        startActivityForResult(intent, 1);
                                        break;
                                    case 1:  //支付宝
                                        Intent Al = new Intent();
                                        Al.putExtra("orderCode", orderCode);
                                        Al.putExtra("State", "Recharge");
                                        Al.putExtra("indent", "indent");
                                        Al.putExtra("money", total_fee);
                                        Al.setClass(RechargeActivity.this, PayDemoActivity.class);
                                        startActivityForResult(Al, 1);
                                        break;

                                }
                            } else {
                                ToastUtils.showToast(RechargeActivity.this, "充值失败");
                            }
                        }
                    });
                } else {
                    switch (Type) {
                        case "1":
                            ToastUtils.showToast(RechargeActivity.this, "请输入爱心数量");
                            break;
                        case "0":
                            ToastUtils.showToast(RechargeActivity.this, "请输入金额");
                            break;
                    }
                }
                break;
            case R.id.RL_Recharge:
                // A DialogFragment throws if it is shown again while already added, so a second
                // tap while it is open is ignored.
                if (!dialog.isAdded()) {
                    Log.i("dsds", "dgdgd");
                    dialog.show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Reads vId from the nested path jsonMap, then baseEntity, then vId of a SUCCESS reply. A
     * failure is ignored, and vId keeps its value.
     */
    public void queryCodeByVid(String id) {
        ApiClient.INSTANCE.queryCodeByVid(id, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onSuccess(String response) {
                if (JsonExplain.getString(response, "STATUS").equals("SUCCESS")) {
                    String jsonMap = JsonExplain.getString(response, "jsonMap");
                    String baseEntity = JsonExplain.getString(jsonMap, "baseEntity");
                    vId = JsonExplain.getString(baseEntity, "vId");
                }
            }
        });
    }
}
