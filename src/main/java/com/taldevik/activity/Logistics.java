/*
 * Shows logistics details for the order code passed in the "orderCode" intent extra. onCreate
 * binds the views, requests the data and makes tvEmpty the list's empty view. A reply with a
 * non-empty "reason" field counts as no data, so only the reason and the order code are shown. Any
 * other reply is parsed with Gson into LogisticsBean, whose fields fill the header and a
 * LogisticsAdapter.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.LogisticsAdapter;
import com.taldevik.bean.LogisticsBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

public class Logistics extends SuperActivity {
    TextView tvLogisticsName;
    TextView tvLogisticsphone;
    TextView tvOrderCode;
    TextView tvTime;
    TextView logisticsID;
    ListView lvLogistics;
    TextView tvEmpty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until inject runs, so it has to come before queryLogistics and
        // setEmptyView.
        ButterKnife.inject(this);
        queryLogistics(getIntent().getStringExtra("orderCode"));
        lvLogistics.setEmptyView(tvEmpty);
    }

    private void queryLogistics(String orderCode) {
        ApiClient.INSTANCE.getData("orderCode", orderCode,
                "http://www.shop.example/app/web/orderInfor/queryLogistic.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String response) {
                String msg = JsonExplain.getString(response, "reason");
                // A non-empty reason means there are no tracking entries, so the method returns
                // before any Gson parsing.
                if (!TextUtils.isEmpty(msg)) {
                    tvEmpty.setText(msg);
                    tvOrderCode.setText(JsonExplain.getString(response, "orderCode"));
                    return;
                }
                LogisticsBean data = new Gson().fromJson(response, LogisticsBean.class);
                tvLogisticsName.setText(data.getCompany());
                tvLogisticsphone.setText(data.getPhone());
                tvOrderCode.setText(data.getOrderCode());
                tvTime.setText(data.getCreateTime());
                // The waybill number is shown after a fixed label.
                logisticsID.setText("运单编号   " + data.getNu());
                lvLogistics.setAdapter(new LogisticsAdapter(Logistics.this, data.getData(), data.getStatus()));
            }
        });
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public String setTitle() {
        return "物流详情";
    }

    /**
     * All setup happens in onCreate.
     */
    @Override
    public void initActivityBody() {

    }
}
