/*
 * Lets the user pick how to pay for a coupon order passed on by ActivityArea. onCreate reads the
 * member id, order number, price and coupon code from the intent, shows the price and lists two
 * payment options with the second preselected. payMack holds the index of the chosen option. The
 * confirm button routes by payMack: 0 and 1 each open their own payment activity with the same
 * extras, and any other value leads to a payment password check. If a password exists,
 * PayPasswordDialog collects it and OKpay pays from the balance; otherwise the user is offered the
 * password setup screen.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.adapter.OneYuanPayAdapter;
import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.twoproject.dialog.PayPasswordDialog;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

public class ActivityAreaPay extends SuperActivity implements PayPasswordDialog.ONPay{
    /**
     * Package-visible so ActivityAreaPay$$ViewInjector can assign these two views.
     */
    ListView lvPay;
    TextView tvPrice;
    /**
     * Index of the selected row in the options list; -1 means none is selected.
     */
    private int payMack = -1;
    private String orderCode;
    private String memberid;
    private String price;
    private String code;
    private static final String TAG = "ActivityAreaPay";
    private SharedPreferencesUtil preferencesUtil;
    private PayPasswordDialog passwordDialog;
    private OneYuanPayAdapter payAdapter;
    private UserBean userBean;

    @Override
    public void initActivityBody() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        memberid = intent.getStringExtra("memberid");
        orderCode = intent.getStringExtra("orderCode");
        price = intent.getStringExtra("price");
        code = intent.getStringExtra("code");
        tvPrice.setText("¥" + price);
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        userBean = preferencesUtil.getUser();
        int[] icons = {R.mipmap.weixin_grren, R.mipmap.iconfont_zfb2f};
        String[] titles = {"微信支付", "支付宝支付"};
        // Declared final so the anonymous click listener below can change its entries.
        final boolean[] selected = {false, true};
        // With two options this is 1, the second option, which is the entry marked true above.
        payMack = selected.length - 1;
        payAdapter = new OneYuanPayAdapter(this, icons, titles, selected);
        lvPay.setAdapter(payAdapter);
        lvPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The old choice is cleared first so that exactly one entry stays true, and then
                // the list is redrawn. For example, tapping row 0 while 1 is selected gives {true,
                // false} and payMack 0.
                if (payMack != -1) {
                    selected[payMack] = false;
                }
                selected[position] = true;
                payMack = position;
                payAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server whether the member already has a payment password. "yes" opens the password
     * dialog with this activity as its ONPay callback; any other status offers to set one up.
     */
    public void checkCreateSecondPass() {
        ApiClient apiClient = ApiClient.INSTANCE;
        apiClient.checkCreateSecondPass(memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                String STATUS = JsonExplain.getString(response, "STATUS");
                if (STATUS.equals("yes")) {
                    passwordDialog = new PayPasswordDialog();
                    passwordDialog.setOnPay(ActivityAreaPay.this);
                    passwordDialog.show(getSupportFragmentManager(), "PaymentActivity");
                } else {
                    ShowPasswordAleart();
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    public void ShowPasswordAleart() {
        if (0 == 0) {
            final CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("您还没有设置支付密码,是否设置?");
            builder.setTitle("");
            builder.setPositiveButton("是",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setClass(ActivityAreaPay.this, SettingPasswordActivity.class);
                            // Opens the password setup screen with request code 1.
                            startActivityForResult(intent, 1);
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("否",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Routes by payMack: 0 and 1 are the two list rows, and the password route is taken only for
     * any other value.
     */
    public void onViewClicked() {
        if (payMack == 0) {
            weChatPay();
        } else if (payMack == 1) {
            alipay();
        } else {
            checkCreateSecondPass();
        }

    }

    /**
     * 支付宝支付
     */
    private void alipay() {
        // Both payment screens get the same extras, with State "coupon" and the price under the
        // key money.
        startActivity(new Intent(this, PayDemoActivity.class).putExtra("State", "coupon").putExtra("money", price).putExtra("code", code).putExtra("orderCode", orderCode));
    }

    /**
     * 微信支付
     */
    private void weChatPay() {
        startActivity(new Intent(this, WXPayEntryActivity.class).putExtra("State", "coupon").putExtra("money", price).putExtra("code", code).putExtra("orderCode", orderCode));
    }

    @Override
    public void OKpay(String password) {

        Map<String, String> map = new HashMap<>();
        map.put("memberid", memberid);
        map.put("typename", "优惠券");
        map.put("price", price);
        map.put("numbers", orderCode);
        map.put("code", code);
        map.put("peypw", password);
        String url = "https://shop.example/app/service/commonpay/payByBalance.do";
        ApiClient apiClient = ApiClient.INSTANCE;
        apiClient.getData(map, url, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // passwordDialog is assigned in checkCreateSecondPass before the dialog is shown,
                // so it is set whenever this callback runs; the dialog is dismissed on every
                // outcome.
                passwordDialog.dismiss();
                Log.d(TAG, "onSuccess: " + response);
                String STATUS = JsonExplain.getString(response, "STATUS");
                if (TextUtils.equals(STATUS, "成功")) {
                    Toast.makeText(ActivityAreaPay.this, "支付成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ActivityAreaPay.this, MyCoupon.class));
                }else if (TextUtils.equals(STATUS, "1")) {
                    Toast.makeText(ActivityAreaPay.this, "支付密码不正确", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(STATUS, "2")) {
                    Toast.makeText(ActivityAreaPay.this, "余额不足", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String response) {
                passwordDialog.dismiss();
                Toast.makeText(ActivityAreaPay.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_adpay;
    }

    @Override
    public String setTitle() {
        return "支付方式";
    }
}
