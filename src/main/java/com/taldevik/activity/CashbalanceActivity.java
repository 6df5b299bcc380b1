/*
 * Converts the user's hearts into account balance. initActivityBody binds views, reads the member
 * id from shared preferences and the heart count and vId from intent extras, then fetches the
 * conversion ratio that sets the minimum exchange. On submit, onClick checks the entered count
 * against that minimum and the user's hearts before calling loveToBalance, which on SUCCESS sets
 * RESULT_OK and finishes. Minprice stays 0 until the ratio request succeeds, so a submit before
 * then accepts any count from 0 up to the user's hearts.
 */
package com.taldevik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

/**
 * 爱心兑换余额页面
 */
public class CashbalanceActivity extends SuperActivity implements View.OnClickListener {


    private Button btn_WithdrawSubmit;
    private EditText edit_summmery;
    private Button btn_right;
    private SharedPreferencesUtil preferencesUtil;
    /**
     * Read from the MEMBERID preference in initView and sent with every exchange request.
     */
    private String memberId = "";
    /**
     * 兑换比例
     */
    private String other_price;
    /**
     * 兑换的最小金额
     */
    private double Minprice = 0;
    /**
     * 用户有多少心
     */
    private String lovequantity;
    /**
     * Taken from the "vId" intent extra and passed unchanged to loveToBalance.
     */
    private String vId;

    @Override
    public void initActivityBody() {
        // initView must run first because initEvent attaches listeners to views that initView
        // looks up.
        initView();
        initEvent();

    }

    public void initEvent() {
        edit_summmery.addTextChangedListener(mTextWatcher);
        btn_WithdrawSubmit.setOnClickListener(this);
    }

    public void initView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(CashbalanceActivity.this);
        memberId = preferencesUtil.getString("MEMBERID");
        lovequantity = getIntent().getStringExtra("lovequantity");

        btn_WithdrawSubmit = (Button) findViewById(R.id.btn_WithdrawSubmit);
        edit_summmery = (EditText) findViewById(R.id.edit_summmery);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_right = (Button) findViewById(R.id.btn_right);
        // The shared right-hand header button is hidden on this screen.
        btn_right.setVisibility(View.GONE);
        vId = getIntent().getStringExtra("vId");
        getConversionRatio();
    }

    /**
     * Of the three callbacks, only onTextChanged alters the text: input of exactly "00" is
     * collapsed to "0".
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.lastText = s;
            // The setText here fires the watcher again, but the new text "0" fails the check, so
            // it does not recurse further.
            if (edit_summmery.getText().toString().equals("00")) {
                edit_summmery.setText("0");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = edit_summmery.getSelectionStart();
            selectionEnd = edit_summmery.getSelectionEnd();
        }

    };

    /**
     * onFailure is empty, so if this request fails Minprice stays 0 and no minimum is enforced.
     */
    public void getConversionRatio() {
        ApiClient.INSTANCE.getData("http://www.shop.example/app/web/common/getConversion.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onSuccess(String t) {
                        other_price = JsonExplain.getString(t, "other_price");
                        // The ratio arrives as a string and is parsed to a double, for example
                        // "10" gives Minprice 10.0.
                        if (other_price != null) {
                            Minprice = Double.parseDouble(other_price);
                        }

                    }
                });
    }

    public void loveToBalance(String vId, String quantity) {
        // onStart shows the loading indicator and each outcome closes it, on success just before
        // finish.
        ApiClient.INSTANCE.loveToBalance(memberId, vId, quantity, "circle",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                        showLoading("正在兑换....");
                    }

                    @Override
                    public void onFailure(String e) {
                        closeLoading();
                    }

                    @Override
                    public void onSuccess(String t) {
                        String status = JsonExplain.getString(t, "STATUS");
                        if (status.equals("SUCCESS")) {
                            ToastUtils.showToast(CashbalanceActivity.this, "兑换余额成功");
                            // RESULT_OK tells the caller that the balance changed.
                            CashbalanceActivity.this.setResult(RESULT_OK);
                            closeLoading();
                            finish();
                        } else {
                            closeLoading();
                            ToastUtils.showToast(CashbalanceActivity.this, "兑换失败");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_WithdrawSubmit:
                // The raw field text; an empty field is rejected before any parsing.
                String trim = edit_summmery.getText().toString();
                if (trim.length() == 0) {
                    ToastUtils.showToast(CashbalanceActivity.this, "请输入兑换爱心个数");
                } else {
                    int quantity = Integer.parseInt(trim);
                    int mylove = Integer.parseInt(lovequantity);
                    // The minimum heart count is ten times the ratio, truncated to int: ratio "10"
                    // gives 100, ratio 2.55 gives 25, ratio 0 gives 0. With a minimum of 100 and
                    // 200 hearts, entering 50 shows the too-low toast, 250 shows the not-enough
                    // toast, and 120 calls loveToBalance.
                    int minLove = (int) (Minprice * 10);
                    if (quantity >= minLove) {
                        if (mylove >= quantity) {
                            // The original text, not the parsed int, is sent, so input such as
                            // "012" goes to the server as typed.
                            loveToBalance(vId, trim);
                        } else {
                            ToastUtils.showToast(CashbalanceActivity.this, "您的爱心不足");
                        }
                    } else {
                        ToastUtils.showToast(CashbalanceActivity.this, "兑换爱心不能低于" + minLove);
                    }

                }
                break;

            default:
                break;
        }

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_cashbalcance;
    }

    @Override
    public String setTitle() {
        return "兑换余额";
    }
}
