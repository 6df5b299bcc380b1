package com.taldevik.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ToastUtils;

/**
 * Alipay payment step. Alipay is a billing service that is not served here, so this screen is a
 * stand-in: it shows what is being paid (extras State, money or totalcount, orderCode) and a pay
 * button, and paying always fails with a message. It never sets RESULT_OK, so no order gets paid
 * through it.
 */
public class PayDemoActivity extends Activity implements View.OnClickListener {

    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_demo);
        String state = getIntent().getStringExtra("State");
        String money = getIntent().getStringExtra("money");
        if (money == null) {
            money = getIntent().getStringExtra("totalcount");
        }
        orderCode = getIntent().getStringExtra("orderCode");

        ((TextView) findViewById(R.id.tvtitle)).setText("支付宝支付");
        ((TextView) findViewById(R.id.tv_pay_subject)).setText(subjectOf(state));
        ((TextView) findViewById(R.id.tv_pay_money)).setText("¥" + money);
        ((TextView) findViewById(R.id.tv_pay_order)).setText("订单号：" + orderCode);
        findViewById(R.id.menulayout).setOnClickListener(this);
        findViewById(R.id.btn_alipay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menulayout:
                finish();
                break;
            case R.id.btn_alipay:
                ToastUtils.showToast(this, "支付失败：支付宝支付暂不可用，订单" + orderCode + "未支付");
                break;
        }
    }

    /** What the payment is for, by the State extra the paying screens pass. */
    private static String subjectOf(String state) {
        switch (String.valueOf(state)) {
            case "SendFriend":
                return "送好友";
            case "Matter":
            case "GiftPack":
                return "礼品支付";
            case "Myorder":
                return "订单支付";
            case "Recharge":
                return "爱心充值";
            case "oneyuan":
                return "一元众筹";
            case "Deposit":
                return "保证金";
            case "platform":
                return "服务缴费";
            case "coupon":
                return "优惠券";
            default:
                return "订单支付";
        }
    }
}
