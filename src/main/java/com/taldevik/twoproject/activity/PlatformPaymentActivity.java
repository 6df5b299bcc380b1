/*
 * Shows the platform's payment options in a grid and routes each tap by the entry's time code.
 * onCreate reads the member id from shared preferences and starts the request. onSuccess parses
 * the reply into list and sets the adapter, and the click handler reads that same list.
 * onNewIntent marks an entry as paid when an intent with an index extra reaches this instance.
 */
package com.taldevik.twoproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.PlatformPaymentAdapter;
import com.taldevik.twoproject.bean.PlatformPaymentBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 平台缴费列表
 */

public class PlatformPaymentActivity extends SuperActivity {

    /**
     * Assigned by the view injector inside ButterKnife.inject, and null before that call.
     */
    GridView gridPay;

    private SharedPreferencesUtil spUtil;
    private String memberid;
    /**
     * Records from the last successful reply, null until onSuccess runs. The click handler and
     * onNewIntent both use it, indexed by grid position.
     */
    private List<PlatformPaymentBean.LISTBean> list;

    @Override
    public String setTitle() {
        return "平台缴费";
    }

    @Override
    public void initActivityBody() {
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_platformpayment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");

        getData();
        gridPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Codes not listed here fall through the switch, so the tap does nothing.
                switch (list.get(position).getTime()) {
                    case "0001":
                    case "0003":
                        // A count of 1 blocks a second payment: the break leaves the switch before
                        // any screen opens.
                        if (list.get(position).getCount() == 1){
                            Toast.makeText(PlatformPaymentActivity.this, "已经缴费过了", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // The grid position is sent as index, the same extra that onNewIntent
                        // reads to mark an entry paid.
                        startActivity(new Intent(PlatformPaymentActivity.this, PaymentActivity.class).putExtra("paymentname", list.get(position).getName()).putExtra("index", position));
                        break;
                    case "0002":
                        if (list.get(position).getCount() == 1){
                            Toast.makeText(PlatformPaymentActivity.this, "已经缴过保证金了", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivity(new Intent(PlatformPaymentActivity.this, DepositActivity.class).putExtra("source", "payment").putExtra("index", position));
                        break;
                    case "0004":
                        Toast.makeText(PlatformPaymentActivity.this, "暂不提供生活缴费服务", Toast.LENGTH_SHORT).show();
                        break;
                    case "0005":
                        startActivity(new Intent(PlatformPaymentActivity.this, PaymentHistory.class));
                        break;
                    case "0006":
                        startActivity(new Intent(PlatformPaymentActivity.this, ADActivity.class));
                        break;
                }
            }
        });

    }

    /**
     * Sends memberid to the list endpoint. The start and failure callbacks are empty, so after a
     * failure the grid keeps what it showed before, or stays empty.
     */
    public void getData() {
        ApiClient.INSTANCE.getData("memberid", memberid, "http://www.service.example/app/service/pay/listInfo.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errmsg) {

            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();

                try {
                    PlatformPaymentBean bean = gson.fromJson(result, PlatformPaymentBean.class);
                    // Replacing list and building a new adapter from it keeps click positions
                    // aligned with the rows shown.
                    list = bean.getRecords();
                    PlatformPaymentAdapter adapter = new PlatformPaymentAdapter(PlatformPaymentActivity.this, list);
                    gridPay.setAdapter(adapter);
                } catch (Exception e) {
                    // Any exception while parsing or binding ends here with a toast.
                    Toast.makeText(PlatformPaymentActivity.this, "后台升级中", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Sets count to 1 on the entry at index, so later taps on it in the 0001, 0002 or 0003
        // cases show the already-paid toast. The toast joins the entry's name with a success word.
        int index = intent.getIntExtra("index", -1);
        list.get(index).setCount(1);
        Toast.makeText(PlatformPaymentActivity.this, list.get(index).getName() + "成功", Toast.LENGTH_SHORT).show();

    }
}
