/*
 * Takes a member through paying one fee, named by the "paymentname" extra. getPrice loads the
 * fee's price options into lvPrice and preselects the last one, and lvPay offers WeChat Pay,
 * Alipay and balance, with balance preselected. Two indexes carry the choice: priceSign points
 * into list and payMack into the payment rows, and the amount is read back from tvBottomprice when
 * confirm is pressed. WeChat and Alipay hand the returned order code to their payment screens;
 * balance first checks for a payment password, then asks for it through PayPasswordDialog, which
 * calls OKpay, or offers to set one.
 */
package com.taldevik.twoproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SettingPasswordActivity;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.OneYuanPayAdapter;
import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.twoproject.adapter.PaymentPriceAdapter;
import com.taldevik.twoproject.bean.DepositActivityBean;
import com.taldevik.twoproject.dialog.PayPasswordDialog;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缴费
 */
public class PaymentActivity extends SuperActivity implements PayPasswordDialog.ONPay {

    private static final String TAG = "PaymentActivity";

    TextView tvtitle;
    ListViewForScrollView lvPrice;
    ListViewForScrollView lvPay;
    TextView tvBottomprice;
    TextView tvConfirm;

    /**
     * Fee name from the "paymentname" extra; it is shown as the title, sent with every request,
     * and compared with "服务缴费" to decide whether a period is sent.
     */
    private String typename;
    /**
     * Defaults to -1 when the extra is absent, and is only passed on unchanged to the next screen.
     */
    private int index;                      //从Intent传递过来的值
    private PaymentPriceAdapter priceAdapter;
    private OneYuanPayAdapter payAdapter;
    /**
     * Position in list of the chosen price row; it is -1 until getPrice succeeds and then points
     * at the last row.
     */
    private int priceSign = -1;              //价格选择标识
    /**
     * 0 is WeChat Pay and 1 is Alipay; every other value, including the 2 set in onCreate, takes
     * the balance path in onViewClicked.
     */
    private int payMack = -1;              //支付选择标识
    private SharedPreferencesUtil spUtil;
    private String memberid;
    /**
     * Null until the price response is parsed; the price click handler and the period lookup in
     * each pay method read it.
     */
    private List<DepositActivityBean.LISTBean> list;



    /**
     * Copy of tvBottomprice's text taken when confirm is pressed and sent as the amount.
     */
    private String price;
    /**
     * Created only when the server reports an existing payment password; the success handler in
     * OKpay dismisses it.
     */
    private PayPasswordDialog passwordDialog;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        typename = getIntent().getStringExtra("paymentname");
        index = getIntent().getIntExtra("index", -1);
        tvtitle.setText(typename);

        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID", new String[0]);

        // Three parallel arrays: position i gives the icon, label and checked state of one payment
        // row, in the order WeChat, Alipay, balance that payMack relies on.
        final int[] icons = {
                R.mipmap.weixin_grren,
                R.mipmap.iconfont_zfb2f,
                R.mipmap.pinmoney
        };
        final String[] labels = {"微信支付", "支付宝支付", "零钱支付"};
        final boolean[] checked = {false, false, true};
        // Starts at 2 to match the preselected balance row, so the first tap on another row
        // unchecks it.
        payMack = checked.length - 1;
        payAdapter = new OneYuanPayAdapter(this, icons, labels, checked);
        lvPay.setAdapter(payAdapter);
        // Single selection: the previous row is unchecked before the tapped one is checked. For
        // example, tapping row 0 while payMack is 2 turns checked into {true, false, false}. The
        // adapter was given this same array, and notifyDataSetChanged asks it to redraw.
        lvPay.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                if (payMack != -1) {
                    checked[payMack] = false;
                }
                checked[position] = true;
                payMack = position;
                payAdapter.notifyDataSetChanged();
            }
        });

        // Asynchronous: list, priceSign and the price label are only filled when the response
        // arrives.
        getPrice();
        // Uses the same single-selection pattern on the beans' selected flag, and also writes the
        // tapped row's amount into tvBottomprice, the place confirm reads the price from.
        lvPrice.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (priceSign != -1) {
                    list.get(priceSign).selected = false;
                }
                list.get(position).selected = true;
                priceSign = position;

                tvBottomprice.setText(String.valueOf(list.get(position).getAmount()));
                priceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The amount sent is the label's text, not a bean's amount, so it is whatever getPrice or the
     * last price tap wrote there. payMack then picks the route; with balance still preselected
     * (2), the password check runs.
     */
    public void onViewClicked() {

            price = tvBottomprice.getText().toString();
        if (payMack == 0) {
            weChatPay();
        } else if (payMack == 1) {
            alipay();
        } else {

            checkCreateSecondPass();
        }
    }

    /**
     * Sends memberid, typename and price to the Alipay endpoint, adding period, the chosen row's
     * name, only for the "服务缴费" fee; that lookup needs list loaded and a valid priceSign. On
     * success the response's ODDNUMBERS field becomes the order code, which PayDemoActivity
     * receives with the amount, index and State "platform".
     */
    private void alipay() {
        Map<String, String> data = new HashMap<>();
        data.put("memberid", memberid);
        data.put("typename", typename);
        data.put("price", price);
        if (TextUtils.equals("服务缴费", typename)) {
            data.put("period", list.get(priceSign).getName());
        }
        ApiClient.INSTANCE.getData(
                data,
                "http://www.payservice.example/HRTLWF.APP/service/commonpay/payByAli.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String result) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "支付宝: " + result);
                        JsonExplain.getString(result, "alipaypost");
                        String orderCode = JsonExplain.getString(result, "ODDNUMBERS");
                        startActivity(
                                new Intent(PaymentActivity.this, PayDemoActivity.class)
                                        .putExtra("State", "platform")
                                        .putExtra("money", price)
                                        .putExtra("index", index)
                                        .putExtra("orderCode", orderCode));
                    }

                });
    }

    /**
     * Builds the same request as alipay, with the same period rule, and sends it to the WeChat
     * signature endpoint; the returned ODDNUMBERS order code goes to WXPayEntryActivity with State
     * "platform".
     */
    private void weChatPay() {
        Map<String, String> data = new HashMap<>();
        data.put("memberid", memberid);
        data.put("typename", typename);
        data.put("price", price);
        if (TextUtils.equals("服务缴费", typename)) {
            data.put("period", list.get(priceSign).getName());
        }
        ApiClient.INSTANCE.getData(
                data,
                "http://www.payservice.example/HRTLWF.APP/service/commonpay/signatureOfWX.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String result) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "微信: " + result);
                        String orderCode = JsonExplain.getString(result, "ODDNUMBERS");
                        startActivity(
                                new Intent(PaymentActivity.this, WXPayEntryActivity.class)
                                        .putExtra("State", "platform")
                                        .putExtra("money", price)
                                        .putExtra("index", index)
                                        .putExtra("orderCode", orderCode));
                    }

                });
    }

    /**
     * PayPasswordDialog calls this with the entered password, which is sent as "peypw" together
     * with the fields the other pay methods send, to the balance endpoint.
     */
    @Override
    public void OKpay(String password) {
        Map<String, String> data = new HashMap<>();
        data.put("memberid", memberid);
        data.put("typename", typename);
        data.put("price",price);
        if (TextUtils.equals("服务缴费", typename)) {
            data.put("period", list.get(priceSign).getName());
        }
        data.put("peypw", password);
        ApiClient.INSTANCE.getData(
                data,
                "https://www.payservice.example/HRTLWF.APP/service/commonpay/payByBalance.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String result) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The dialog closes on any successful response, before the status is
                        // checked. STATUS "成功" opens PlatformPaymentActivity with the same index;
                        // any other status text is shown as a toast.
                        passwordDialog.dismiss();
                        Log.d(TAG, "onSuccess: " + result);
                        String status = JsonExplain.getString(result, "STATUS");
                        if (TextUtils.equals(status, "成功")) {
                            startActivity(
                                    new Intent(PaymentActivity.this, PlatformPaymentActivity.class)
                                            .putExtra("index", index));
                        } else {
                            Toast.makeText(PaymentActivity.this, status, Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }


    /**
     * 支付密码的提示Aleart
     */
    public void ShowPasswordAleart() {

        if (!false) {
            CustomDialog.Builder builder = new CustomDialog.Builder(
                    PaymentActivity.this);
            builder.setMessage("您还没有设置支付密码,是否设置?");
            builder.setTitle("");
            builder.setPositiveButton("是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent intent = new Intent();
                            intent.setClass(PaymentActivity.this, SettingPasswordActivity.class);
                            startActivityForResult(intent, 1);
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("否",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Asks the server whether this member has a payment password, and acts only when FlAG is
     * "SUCCESS". A status of "true" shows PayPasswordDialog with this activity as its ONPay
     * callback, so the entered password reaches OKpay; any other status shows ShowPasswordAleart.
     */
    public void checkCreateSecondPass() {
        ApiClient.INSTANCE.checkCreateSecondPass(memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "FlAG").equals("SUCCESS")) {
                    if (JsonExplain.getString(result, "status").equals("true")) {
                        passwordDialog = new PayPasswordDialog();
                        passwordDialog.setOnPay(PaymentActivity.this);
                        passwordDialog.show(getSupportFragmentManager(), "PaymentActivity");
                    } else {
                        /*通知用户去设置密码*/
                        ShowPasswordAleart();
                    }
                }
            }
        });


    }


    /**
     * Loads the price options for memberid and typename. On success the parsed rows become list,
     * the last row is marked selected and its amount is shown, and the adapter is built on list,
     * so later flag changes appear after notifyDataSetChanged.
     */
    public void getPrice() {
        ApiClient.INSTANCE.getData(
                "memberid", memberid,
                "typename", typename,
                "http://www.payservice.example/HRTLWF.APP/service/pay/findPayType.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String result) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        try {
                            DepositActivityBean bean = gson.fromJson(result, DepositActivityBean.class);
                            list = bean.getListBeans();

                            // Preselects the last option; with three rows, priceSign becomes 2. An
                            // empty list makes get(-1) throw, which, like a parse error or a null
                            // bean, ends in the catch below.
                            list.get(list.size() - 1).selected = true;
                            priceSign = list.size() - 1;

                            priceAdapter = new PaymentPriceAdapter(PaymentActivity.this, list);
                            lvPrice.setAdapter(priceAdapter);

                            tvBottomprice.setText(String.valueOf(list.get(list.size() - 1).getAmount()));

                        } catch (Exception e) {
                            Toast.makeText(PaymentActivity.this, "暂时无法使用", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }


}
