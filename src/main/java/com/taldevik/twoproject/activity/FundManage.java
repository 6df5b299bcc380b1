/*
 * Shows the member's balance and links to the settlement and ptbz screens. onCreate reads the
 * member id from shared preferences and asks ApiClient for that member. When STATUS is "SUCCESS",
 * it formats totalMoney with GiftApp and shows it after a yuan sign; any other status shows a
 * toast. onViewClicked starts FundClearingActivity or PtbzActivity and passes the member id as the
 * "memberid" extra.
 */
package com.taldevik.twoproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.bean.UserDetailsBeans;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

public class FundManage extends SuperActivity {


    /**
     * Package-visible so the generated injector can assign it.
     */
    TextView tvBalance;
    private SharedPreferencesUtil spUtil;
    private String memberid;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_fundmanage;
    }

    @Override
    public String setTitle() {
        return "资金管理";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");
        ApiClient.INSTANCE.getMemberByid(memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String body) {
                String status = JsonExplain.getString(body, "STATUS");
                // This endpoint signals success with "SUCCESS", not the "1" that the enterprise
                // application upload checks for.
                if (status.equals("SUCCESS")) {
                    UserDetailsBeans beans = JsonExplain.fromJson(body, UserDetailsBeans.class);
                    double totalMoney = beans.getJsonMap().getTotalMoney();
                    String s = GiftApp.getInstance().formatMoney(totalMoney);
                    tvBalance.setText("¥" + s);
                } else {
                    Toast.makeText(FundManage.this, "未获取到余额", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * Receives clicks from the two layouts the injector wires up. Both target screens get the same
     * member id read in onCreate.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_fundClearing:
                startActivity(new Intent(this, FundClearingActivity.class).putExtra("memberid", memberid));
                break;
            case R.id.layout_ptbz:
                startActivity(new Intent(this, PtbzActivity.class).putExtra("memberid", memberid));
                break;
        }
    }
}
