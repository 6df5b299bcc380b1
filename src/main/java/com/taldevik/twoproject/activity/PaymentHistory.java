/*
 * Lists the signed-in member's past fee payments. onCreate reads the member id from shared
 * preferences, links the empty-state text to the list, and calls getDatas, which fetches the
 * history and uses Gson to parse it into the rows of a PaymentHistoryAdapter. Until that adapter
 * is set, or when it has no rows, the list shows tvEmpty instead.
 */
package com.taldevik.twoproject.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.PaymentHistoryAdapter;
import com.taldevik.twoproject.bean.PaymentHistoryBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

public class PaymentHistory extends SuperActivity {

    ListView lvPaymentHistory;
    TextView tvEmpty;

    private SharedPreferencesUtil spUtil;
    private String memberid;
    private List<PaymentHistoryBean.LISTBean> list;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_paymenthistory;
    }

    @Override
    public String setTitle() {
        return "缴费历史";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID", new String[0]);

        // ListView shows tvEmpty whenever its adapter is null or empty, so the text appears both
        // while the request is pending and when the member has no records.
        lvPaymentHistory.setEmptyView(tvEmpty);

        getDatas();
    }

    /**
     * Requests the history for memberid only. A response Gson cannot parse, or one that yields a
     * null bean, throws inside the try and shows the no-history toast, leaving the list on its
     * empty view.
     */
    public void getDatas() {
        ApiClient.INSTANCE.getData(
                "memberid", memberid,
                "http://www.payservice.example/HRTLWF.APP/service/pay/findHisInfo.do",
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
                            PaymentHistoryBean bean = gson.fromJson(result, PaymentHistoryBean.class);
                            list = bean.getRecords();
                            PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(PaymentHistory.this, list);
                            lvPaymentHistory.setAdapter(adapter);
                        } catch (Exception e) {
                            Toast.makeText(PaymentHistory.this, "没有历史缴费数据", Toast.LENGTH_SHORT).show();
                        }

                    }

                });
    }
}
