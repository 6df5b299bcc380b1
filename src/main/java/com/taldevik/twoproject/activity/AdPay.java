/*
 * Takes payment for an ad order whose member id, order code, price and period arrive as intent
 * extras. A list offers three payment methods with one selected at a time, balance by default;
 * confirming runs onViewClicked, where only the balance choice leads on. That path asks the server
 * whether a pay password exists, then either opens PayPasswordDialog, whose OKpay callback submits
 * the payment, or offers to open SettingPasswordActivity. A successful payment starts ADActivity.
 */
package com.taldevik.twoproject.activity;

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

import com.taldevik.activity.SettingPasswordActivity;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.OneYuanPayAdapter;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.dialog.PayPasswordDialog;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

public class AdPay extends SuperActivity implements PayPasswordDialog.ONPay {

    ListView lvPay;
    TextView tvPrice;
    /**
     * Index of the checked payment row, or -1 before one is chosen; it must name the only true
     * entry of isCheck.
     */
    private int payMack = -1;
    private OneYuanPayAdapter payAdapter;
    private String memberid;
    private String orderCode;
    private String price;
    private String period;
    private PayPasswordDialog passwordDialog;
    private final static  String TAG = "AdPay";

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_adpay;
    }

    @Override
    public String setTitle() {
        return "广告位缴费";
    }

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
        period = intent.getStringExtra("period");
        tvPrice.setText("\u00A5"+price);

        /*************支付方式*************/
        int[] payIco = new int[] {R.mipmap.weixin_grren,R.mipmap.iconfont_zfb2f, R.mipmap.pinmoney};
        String[] payTitle = new String[]{"微信支付","支付宝支付","零钱支付"};
        // Rows 0, 1 and 2 follow the icons and titles in the same order; the last row starts
        // checked and payMack is set to match, so it is 2 at start.
        final boolean[] isCheck = new boolean[]{false,false,true};
        payMack = isCheck.length - 1;
        payAdapter = new OneYuanPayAdapter(AdPay.this,payIco,payTitle,isCheck);
        lvPay.setAdapter(payAdapter);
        lvPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single check: tapping row 0 while payMack is 2 clears isCheck[2], sets
                // isCheck[0] and makes payMack 0 before the list redraws.
                if(payMack != -1) isCheck[payMack] = false;
                isCheck[position] = true;
                payMack = position;
                payAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked() {
        // Row 0 falls through to row 1's break, so neither starts a payment; any other index,
        // including the default 2, goes to the balance check.
        switch (payMack){
            case 0:
                //微信支付
            case 1:
                break;
            default:
                checkCreateSecondPass();
                break;
        }
    }

    /**
     * 零钱支付
     */
    public void checkCreateSecondPass(){
        ApiClient.INSTANCE.checkCreateSecondPass(memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Only a FlAG of SUCCESS continues: status "true" opens the password dialog with
                // this activity as its ONPay listener, any other status offers to create a
                // password, and any other flag does nothing.
                String flag = JsonExplain.getString(result,"FlAG");
                if(flag.equals("SUCCESS")){
                    String status = JsonExplain.getString(result,"status");
                    if(status.equals("true")){
                        passwordDialog = new PayPasswordDialog();
                        passwordDialog.setOnPay(AdPay.this);
                        passwordDialog.show(getSupportFragmentManager(),"PaymentActivity");
                    }else{
                        ShowPasswordAleart();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
    public void ShowPasswordAleart(){
        if(0 == 0){
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("您还没有设置支付密码,是否设置?");
            builder.setTitle("");
            // Yes opens SettingPasswordActivity with request code 1 before closing the dialog; No
            // only closes it.
            builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {
                    Intent i = new Intent();
                    i.setClass(AdPay.this, SettingPasswordActivity.class);
                    startActivityForResult(i, 1);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            builder.create().show();
        }
    }

    /***
     * 点击支付回调
     * @param passWord
     */
    @Override
    public void OKpay(String passWord) {
        // The entered password travels as peypw alongside the order code and price read from the
        // launching intent.
        Map<String,String> payParam = new HashMap<>();
        payParam.put("memberid",memberid);
        payParam.put("typename","广告投放");
        payParam.put("orderCode",orderCode);
        payParam.put("price",price);
        payParam.put("peypw",passWord);
        ApiClient.INSTANCE.getData(payParam, "https://www.service.example/APP/service/commonpay/payByBalance.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The password dialog is closed whatever the answer; success means STATUS equals
                // the success text, otherwise the returned STATUS is shown as the toast message.
                passwordDialog.dismiss();
                Log.d(TAG,"onSuccess: "+result);
                String status = JsonExplain.getString(result,"STATUS");
                if(TextUtils.equals(status,"成功")){
                    Toast.makeText(AdPay.this,"支付成功",Toast.LENGTH_SHORT).show();
                    // ADActivity is started to show the placed ads, and this activity is not
                    // finished here.
                    startActivity(new Intent(AdPay.this,ADActivity.class));
                }else{
                    Toast.makeText(AdPay.this,status,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
