/*
 * Shows the progress of one withdrawal. The record id comes from the "Jdid" extra and is sent as a
 * string to the exchange-details query. On a "SUCCESS" reply, the first record in the result list
 * fills the amount, the bank name with the card's last four digits, the creation time, the message
 * and the serial fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldevik.bean.QueryExchangeDeatils;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

public class WithdrawPlanActivity extends SuperActivity {

    private Button btn_right;
    private TextView tv_money;
    private TextView tv_Msg;
    private TextView tv_Reqsn;
    private TextView tv_bankName;
    private TextView tv_createTime;
    private int Jdid;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_withdrawplan;
    }

    @Override
    public String setTitle() {
        return "提现进度";
    }

    @Override
    public void initActivityBody() {

        initView();
    }

    public void initView() {

        // Defaults to 0 when the extra is missing, and 0 is still sent to the server.
        Jdid = getIntent().getIntExtra("Jdid", 0);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_Msg = (TextView) findViewById(R.id.tv_Msg);
        tv_Reqsn = (TextView) findViewById(R.id.tv_Reqsn);
        tv_bankName = (TextView) findViewById(R.id.tv_bankName);
        tv_createTime = (TextView) findViewById(R.id.tv_createTime);

        QueryExchangeDetails();
    }

    public void QueryExchangeDetails() {
        // onStart and onFailure are empty, so a failed request leaves every field blank.
        ApiClient.INSTANCE.QueryExchangeDetails(Jdid + "", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String s2) {
                String status = JsonExplain.getString(s2, "STATUS");
                if (status.equals("SUCCESS")) {

                    QueryExchangeDeatils queryExchangeDeatils = JsonExplain.fromJson(s2, QueryExchangeDeatils.class);
                    if (queryExchangeDeatils != null) {
                        // Only the first result is shown; the amount is formatted by GiftApp and
                        // prefixed with ¥.
                        String money = GiftApp.getOrCreateInstance().formatMoney(queryExchangeDeatils.getJsonMap().getResultList().get(0).getSummery());
                        tv_money.setText("¥" + money);
                        String cardNumber = queryExchangeDeatils.getJsonMap().getResultList().get(0).getCardNumber();
                        // Takes the last four characters, so the card number must have at least
                        // four; a shorter one throws StringIndexOutOfBoundsException.
                        String substring = cardNumber.substring(cardNumber.length() - 4);
                        tv_bankName.setText(queryExchangeDeatils.getJsonMap().getResultList().get(0).getBankName() + "(" + substring + ")用户名");
                        tv_createTime.setText(queryExchangeDeatils.getJsonMap().getResultList().get(0).getCreateTime());
                        tv_Msg.setText(queryExchangeDeatils.getJsonMap().getResultList().get(0).getMsg());
                        tv_Reqsn.setText(queryExchangeDeatils.getJsonMap().getResultList().get(0).getReqsn());
                    }

                }
            }
        });

    }
}
