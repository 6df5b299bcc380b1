/*
 * Wallet screen that shows the member's balance and opens the wallet's sub-screens. initView reads
 * the member id, user and a stored "balance" code from shared preferences, finds the views, and
 * starts a personal-info request whose successful reply is formatted into the balance text.
 * onResume repeats that request, so the amount is refreshed when the user comes back to this
 * screen. Clicks are routed by view id. The withdraw screen receives the last fetched totalMoney,
 * and the recharge screen receives type "0" plus the stored code.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.bean.UserBean;
import com.taldevik.utils.Utils;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

public class Mpurse extends SuperActivity implements View.OnClickListener {
    private TextView tv_totalMoney;
    private String memberid = "";
    private SharedPreferencesUtil spUtils;
    private UserBean userBean;

    /**
     * Read from the "balance" preference key and only forwarded, unchanged, to the recharge
     * screen.
     */
    private String Code = "";
    private Button rightBtn;
    /**
     * Null until the first successful info reply; a withdraw click forwards whatever value is held
     * at that moment.
     */
    private Double totalMoney;

    public void getPersonalInfor() {
        ApiClient.INSTANCE.personalInfor(memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String strResult) {
                // Only a STATUS of "SUCCESS" updates the screen; other statuses and onFailure
                // leave the previous text and totalMoney as they were.
                if (JsonExplain.getString(strResult, "STATUS").equals("SUCCESS")) {
                    String jsonMap = JsonExplain.getString(strResult, "jsonMap");

                    // The amount sits inside the nested "jsonMap" object, which is fetched as a
                    // string and then parsed a second time.
                    totalMoney = JsonExplain.getDouble(jsonMap, "totalMoney");
                    String formattedMoney = GiftApp.getInstance().formatMoney(totalMoney);
                    tv_totalMoney.setText(formattedMoney);
                }

            }
        });
    }

    @Override
    public void initActivityBody() {
        // Order matters: initEvent attaches listeners to fields that are only assigned in
        // initView.
        initView();
        initEvent();
    }

    public void initEvent() {
        lay_binding.setOnClickListener(this);
        RL_Withdraw.setOnClickListener(this);
        RL_ConsumeRecord.setOnClickListener(this);
        RL_Recharge.setOnClickListener(this);
        RL_ReadBook.setOnClickListener(this);
    }

    public void initView() {
        spUtils = SharedPreferencesUtil.getInstance(this);
        memberid = spUtils.getString("MEMBERID");
        userBean = spUtils.getUser();
        Code = spUtils.getString("balance");

        tv_totalMoney = (TextView) findViewById(R.id.tv_totalMoney);
        rightBtn = (Button) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.GONE);
        lay_binding = (RelativeLayout) findViewById(R.id.lay_binding);
        RL_Withdraw = (RelativeLayout) findViewById(R.id.RL_Withdraw);
        RL_Recharge = (RelativeLayout) findViewById(R.id.RL_Recharge);
        RL_ConsumeRecord = (RelativeLayout) findViewById(R.id.RL_ConsumeRecord);
        RL_ReadBook = (RelativeLayout) findViewById(R.id.RL_ReadBook);
        // Issued after tv_totalMoney is found, so the success callback has a view to write into.
        getPersonalInfor();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetch each time the screen returns to the foreground, for example after a withdraw or
        // recharge screen closes.
        getPersonalInfor();
    }


    @Override
    public String setTitle() {
        return "我的钱包";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mpurse;
    }

    private RelativeLayout lay_binding;
    private RelativeLayout RL_Withdraw;
    private RelativeLayout RL_ConsumeRecord;
    private RelativeLayout RL_Recharge;
    private RelativeLayout RL_ReadBook;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_binding:
                Utils.startActivity(this, AddBankMgActivity.class);
                break;
            case R.id.RL_Withdraw:
                Intent intent = new Intent();
                intent.setClass(this, WithdrawActivity.class);
                // Passes the amount held now, which may be stale or null if no reply has arrived
                // yet.
                intent.putExtra("Money", totalMoney);
                startActivity(intent);
                break;
            case R.id.RL_ConsumeRecord:
                Utils.startActivity(this, DealdetailActivity.class);
                break;
            case R.id.RL_Recharge:
                Intent inn = new Intent();
                inn.setClass(this, RechargeActivity.class);
                // Recharge is opened with a fixed type "0" together with the code read in
                // initView.
                inn.putExtra("Type", "0");
                inn.putExtra("Code", Code);
                startActivity(inn);
                break;
            case R.id.RL_ReadBook:
                Utils.startActivity(this, ReadMpurseActivity.class);
                break;
        }
    }
}
