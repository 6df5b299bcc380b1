/*
 * Lets the user pick a payment method for a one-yuan order and then pay it. onCreate fills a
 * single-choice list and keeps the clicked position in mark. The confirm click, delivered by the
 * view injector, runs onViewClicked only once a method is picked. getOddNumbers then asks the
 * server for an order number and, depending on mark, opens the WeChat or Alipay screen or calls
 * paymoney. paymoney charges the wallet balance and opens OneYuanLottery on success.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.adapter.OneYuanPayAdapter;
import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

public class OneYuanPay extends SuperActivity {
    private static final String TAG = "OneYuanPay";

    Button btnRight;
    //标记支付方式
    private int mark = -1;
    ListView lvOneyuanpay;
    TextView tvConfirm;
    private SharedPreferencesUtil spurils;
    private String memberid;
    private int deId;
    TextView tvPayment;

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // deId falls back to -1 when the intent has no such extra; it is forwarded unchanged to
        // every payment screen.
        deId = getIntent().getIntExtra("deId", -1);
        spurils = SharedPreferencesUtil.getInstance(this);
        memberid = spurils.getString("MEMBERID");
        btnRight.setVisibility(View.GONE);
        int images[] = {R.mipmap.iconfont_zfb2f, R.mipmap.pinmoney};
        //支付宝，零钱
        String texts[] = {"支付宝支付", "零钱支付"};
        // Passed to the adapter together with images and texts; the listener below edits it in
        // place and then calls notifyDataSetChanged so the list redraws.
        final boolean[] checks = {false, false, false};
        final OneYuanPayAdapter adapter = new OneYuanPayAdapter(this, images, texts, checks);
        lvOneyuanpay.setAdapter(adapter);
        lvOneyuanpay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the old slot before setting the new one keeps at most one entry true.
                // For example, picking 0 and then 1 leaves {false, true, false} with mark 1.
                if (mark != -1) {
                    checks[mark] = false;
                }
                checks[position] = true;
                mark = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked() {
        // With no method picked, the click does nothing.
        if (mark != -1) {
            getOddNumbers();
        }

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_oneyuanpay;
    }

    @Override
    public String setTitle() {
        return "确认支付";
    }

    //生成一元夺宝的单号
    public void getOddNumbers() {

        ApiClient.INSTANCE.getData("http://www.giftshop.example/HRTApp/web/common/toTry.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(OneYuanPay.this, "获取单号失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t) {
                String danhao = JsonExplain.getString(t, "DANHAO");

                Log.d(TAG, "支付方式: " + mark);
                // A missing DANHAO leaves the screen as it is, with no message.
                if (danhao != null) {
                    // The WeChat path also stores the order number and deId in preferences under
                    // ishaveDH and signDeID before launching WXPayEntryActivity.
                    if (mark == -100) {//微信
                        spurils.putString("ishaveDH", danhao);
                        spurils.putInt("signDeID", deId);
                        startActivity(new Intent(OneYuanPay.this, WXPayEntryActivity.class)
                                .putExtra("State", "oneyuan")
                                .putExtra("money", "1")
                                .putExtra("payment", "1")
                                .putExtra("orderCode", danhao)
                                .putExtra("deId", deId));
                    }
                    if (mark == 0) {//支付宝
                        startActivity(new Intent(OneYuanPay.this, PayDemoActivity.class)
                                .putExtra("State", "oneyuan")
                                .putExtra("money", "1")
                                .putExtra("payment", "2")
                                .putExtra("orderCode", danhao)
                                .putExtra("deId", deId));
                    }
                    if (mark == 1) {//零钱
                        paymoney(danhao);
                    }
                }
            }
        });
    }

    //零钱支付
    private void paymoney(final String danhao) {
        // Posts the member id with a fixed price of 1 to the balance endpoint.
        ApiClient.INSTANCE.getData("memberId", memberid, "salePrice", "1", "http://www.giftshop.example//HRTApp/web/useBalance.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                // Confirm is disabled while the request runs. It is re-enabled only when the reply
                // has STATUS SUCCESS but Mes is not SUCCESS; a failure or any other STATUS leaves
                // it disabled.
                tvConfirm.setEnabled(false);

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String t) {
                String state = JsonExplain.getString(t, "STATUS");
                if (state.equals("SUCCESS")) {
                    String mgg = JsonExplain.getString(t, "Mes");
                    if (mgg.equals("SUCCESS")) {
                        Toast.makeText(OneYuanPay.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(OneYuanPay.this, OneYuanLottery.class).putExtra("payment", "4").putExtra("danhao", danhao).putExtra("deId", deId));

                    } else {
                        tvConfirm.setEnabled(true);
                        Toast.makeText(OneYuanPay.this, "余额不足，支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
