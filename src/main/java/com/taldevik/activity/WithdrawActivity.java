/*
 * Lets the member withdraw balance to a bound bank card. Startup reads the member id from
 * preferences and the balance from the launching Intent, then asks the server for bound cards and
 * shows the first one. Tapping either card row opens the card picker with request code 15, and its
 * result replaces the shown card and bindId. Submit checks card, amount range and balance, then
 * asks the server whether a payment password exists. If it does, a PasswordDialog gets bindId and
 * the typed amount and finishes this screen through CallBack; if not, the user is offered password
 * setup.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.bean.BindingBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.PasswordDialog;
import com.taldevik.widget.OnCallBack;

import java.util.List;

public class WithdrawActivity extends SuperActivity implements View.OnClickListener, OnCallBack {

    private RelativeLayout RL_AddBankCard;
    private RelativeLayout RL_Account;
    private TextView tv_BankType;
    private ImageView iv_BankImg;
    private TextView tv_Bankcard;
    private EditText edit_summmery;
    private Button btn_WithdrawSubmit;
    private Button btn_right;
    private SharedPreferencesUtil sPutils;
    /**
     * Read from the "MEMBERID" preference; both server calls send it.
     */
    private String memberId = "";
    private String vId;
    /**
     * Index into bankList chosen in the card picker; used only while handling that result.
     */
    private int position;
    /**
     * Replaced both by the server query and by the list returned from the picker.
     */
    private List<BindingBean.JsonMapBean.BindingcarsBean> bankList;
    /**
     * Empty means no card is selected; submit refuses to continue until the query or the picker
     * fills it.
     */
    private String bindId = "";
    /**
     * Parsed amount; keeps its previous value when the field is empty, but the empty-field check
     * runs before it is used.
     */
    private Double summery = 0.0;
    /**
     * Balance from the "Money" extra, 0 when absent, which submit treats as insufficient.
     */
    private Double totalMoney_double;
    /**
     * Last text seen by the amount watcher.
     */
    public String moeny;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public String setTitle() {
        return "提现";
    }

    @Override
    public void initActivityBody() {
        initView();
        initEvent();
    }

    /**
     * Both card rows open the same picker, so an empty row and a filled row behave alike.
     */
    public void initEvent() {
        RL_AddBankCard.setOnClickListener(this);
        btn_WithdrawSubmit.setOnClickListener(this);
        RL_Account.setOnClickListener(this);
        setPricePoint(edit_summmery);
    }

    /**
     * Must run before initEvent, because the listeners are attached to the views looked up here.
     */
    public void initView() {
        sPutils = SharedPreferencesUtil.getInstance(this);
        memberId = sPutils.getString("MEMBERID");
        vId = getIntent().getStringExtra("vId");
        totalMoney_double = getIntent().getDoubleExtra("Money", 0);
        tv_BankType = (TextView) findViewById(R.id.tv_BankType);
        tv_Bankcard = (TextView) findViewById(R.id.tv_Bankcard);
        iv_BankImg = (ImageView) findViewById(R.id.iv_BankImg);
        edit_summmery = (EditText) findViewById(R.id.edit_summmery);
        RL_AddBankCard = (RelativeLayout) findViewById(R.id.RL_AddBankCard);
        btn_WithdrawSubmit = (Button) findViewById(R.id.btn_WithdrawSubmit);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        RL_Account = (RelativeLayout) findViewById(R.id.RL_Account);
        edit_summmery.setHint("请输入提现金额");

        // The result arrives asynchronously; until it does, bindId stays empty and submit shows
        // the add-card toast.
        queryBingdingCar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code used by both picker launches in onClick.
            case 15:
                switch (resultCode) {
                    // Result code 1 means a card was picked; any other code keeps the current
                    // selection.
                    case 1:
                        position = data.getIntExtra("position", 0);
                        bankList = (List<BindingBean.JsonMapBean.BindingcarsBean>) data.getSerializableExtra("bankList");
                        if (bankList != null) {
                            RL_AddBankCard.setVisibility(View.GONE);
                            RL_Account.setVisibility(View.VISIBLE);
                            // Example: position 2 selects the third card, and its id becomes
                            // bindId as a string.
                            bindId = String.valueOf(bankList.get(position).getBincarId());
                            tv_BankType.setText(bankList.get(position).getBankName() + "   " + bankList.get(position).getCardType());
                            // Only the last four digits are shown; the rest are masked.
                            tv_Bankcard.setText("**** **** **** " + bankList.get(position).getNumfour());
                            GiftApp.getOrCreateInstance().loadImage(bankList.get(position).getBankPic(),iv_BankImg);

                        }
                        break;

                }

                break;
            default:
                break;
        }
    }

    /**
     * Shown when the server reports no payment password. "是" opens SettingPasswordActivity with
     * request code 1, which falls into the default branch of onActivityResult.
     */
    public void ShowPasswordAleart() {
        boolean b = false;
        if (!b) {
            final CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("您还没有设置支付密码,是否设置?");
            builder.setTitle("");
            builder.setPositiveButton("是",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setClass(WithdrawActivity.this, SettingPasswordActivity.class);
                            startActivityForResult(intent, 1);
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("否",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.RL_AddBankCard:
                Intent intent = new Intent();
                intent.setClass(this, AddBankMgActivity.class);
                intent.putExtra("Withdraw", "Withdraw");
                startActivityForResult(intent, 15);
                break;
            case R.id.btn_WithdrawSubmit:

                // The raw text is kept separately so the dialog later receives exactly what was
                // typed.
                String s = edit_summmery.getText().toString();
                if (!s.equals("") || s == null) {
                    try {
                        summery = Double.parseDouble(edit_summmery.getText().toString());
                    } catch (NumberFormatException e) {
                        // Non-numeric text becomes 0, which then fails the minimum check.
                        summery = 0.0;
                    }
                }
                // Checks run in this order: card, empty field, minimum 5, maximum 1000, balance.
                // Example: with balance 300, "250.5" passes every check, while "1200" stops at the
                // maximum.
                if (bindId.equals("")) {
                    ToastUtils.showToast(this, "请添加银行卡");

                } else if (edit_summmery.getText().toString().equals("")) {
                    ToastUtils.showToast(this, "请输入提现金额");

                } else if (summery < 5) {
                    ToastUtils.showToast(this, "提现金额最低 ¥5");
                } else if (summery > 1000) {
                    ToastUtils.showToast(this, "提现金额最高 ¥1000");
                } else {
                    // A zero balance is rejected outright; otherwise the amount may equal the
                    // balance but not exceed it.
                    if (totalMoney_double == 0 || totalMoney_double < summery) {
                        ToastUtils.showToast(this, "用户余额不足");
                    } else {
                        checkCreateSecondPass(s);
                    }

                }


                break;
            case R.id.RL_Account:
                Intent intentAccount = new Intent();
                intentAccount.setClass(this, AddBankMgActivity.class);
                intentAccount.putExtra("Withdraw", "Withdraw");
                startActivityForResult(intentAccount, 15);
                break;

        }
    }

    /**
     * onStart and onFailure do nothing, so a network failure leaves the layout unchanged without
     * any message.
     */
    public void queryBingdingCar() {

        ApiClient.INSTANCE.QueryBingdingCar(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String s2) {
                String status = JsonExplain.getString(s2, "STATUS");
                // Only a "SUCCESS" status leads to parsing the body; any other status shows a
                // failure toast.
                if (status.equals("SUCCESS")) {

                    BindingBean bindingBean = JsonExplain.fromJson(s2, BindingBean.class);
                    bankList = bindingBean.getJsonMap().getBindingcars();

                    // With no bound cards, only the add-card row is visible.
                    if (bankList.size() == 0) {
                        RL_AddBankCard.setVisibility(View.VISIBLE);
                        RL_Account.setVisibility(View.GONE);
                    } else {
                        // Defaults to the first card until the picker returns another one.
                        bindId = String.valueOf(bankList.get(0).getBincarId());
                        RL_AddBankCard.setVisibility(View.GONE);
                        RL_Account.setVisibility(View.VISIBLE);
                        tv_BankType.setText(bankList.get(0).getBankName() + "   " + bankList.get(0).getCardType());
                        tv_Bankcard.setText("**** **** **** " + bankList.get(0).getNumfour());
                        GiftApp.getOrCreateInstance().loadImage(bankList.get(0)
                                .getBankPic(), iv_BankImg);

                    }

                } else {
                    ToastUtils.showToast(WithdrawActivity.this, "查询绑定银行卡失败");

                }

            }
        });

    }

    /**
     * Called by the PasswordDialog registered in checkCreateSecondPass; it closes this screen.
     */
    @Override
    public void CallBack() {
        finish();
    }

    /**
     * A "yes" status means a payment password exists. The dialog then receives the card id and the
     * amount text as arguments.
     */
    public void checkCreateSecondPass(final String s) {
        ApiClient.INSTANCE.checkCreateSecondPass(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(String s2) {
                String status = JsonExplain.getString(s2, "STATUS");
                if (status.equals("yes")) {
                    boolean b = false;
                    if (!b) {
                        PasswordDialog passwordDialog = new PasswordDialog();
                        Bundle args = new Bundle();
                        args.putString("bindId", bindId);
                        args.putString("summery", s);
                        passwordDialog.setArguments(args);
                        passwordDialog.setOnCallBack(WithdrawActivity.this);
                        passwordDialog.show(getSupportFragmentManager(), "WithdrawActivity");

                    }

                } else {
                    ShowPasswordAleart();
                }
            }
        });

    }

    /**
     * Limits typed amounts to two decimal places.
     */
    public void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                moeny = s.toString();
                // keep at most two digits after the decimal point
                if (moeny.contains(".")) {
                    // Example: "12.345" has its dot at index 2, leaving 3 digits after it, so it
                    // is cut to substring(0, 5) = "12.34".
                    if (moeny.length() - (moeny.indexOf(".") + 1) > 2) {
                        moeny = moeny.substring(0, moeny.indexOf(".") + 3);
                        // setText fires onTextChanged again, but the trimmed text has at most two
                        // decimals, so the second pass changes nothing.
                        editText.setText(moeny);
                        // setText moves the cursor to the start, so it is put back at the end.
                        editText.setSelection(moeny.length());
                    }


                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
