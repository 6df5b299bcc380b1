/*
 * Pays for a single gift order described by the SendfriendBean passed as "sb". initView shows that
 * bean in a one-row list and displays its formatted price as the total, and the three payment
 * check boxes act as a single choice. Confirming calls Sendpay, which requests an order code. It
 * then either opens the WeChat or Alipay payment screen with the bean, code and total, or pays
 * from the balance through payByBalance, which on success opens SendFriendPaydetails.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.adapter.SendFriendAdapter;
import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.bean.SendfriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SendFriendActivity extends SuperActivity implements View.OnClickListener{
    private ListView listView;
    private SendFriendAdapter Sfadapter;
    private CheckBox cb_weatch,cb_zfb,cb_purse;
    private Button Rightbt;
    private TextView tv_totalcount;
    /**
     * Unit price parsed from sb; it alone produces totalcout.
     */
    private Double pricedb;
    private int num;
    /**
     * Formatted amount shown after the currency sign and sent as the amount in both the order
     * request and the balance request.
     */
    private String totalcout;
    private SendfriendBean sb;
    /**
     * One-element list holding sb, since the adapter takes a list.
     */
    private List<SendfriendBean> listSb;
    private LinearLayout ok_pay_lay;
    private String memberid;
    @Override
    public void initActivityBody() {
        initView();
        initEvent();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_sendfriend;
    }

    @Override
    public String setTitle() {
        return "商品支付";
    }

    public void initEvent(){
        cb_weatch.setOnClickListener(this);
        cb_zfb.setOnClickListener(this);
        ok_pay_lay.setOnClickListener(this);
        cb_purse.setOnClickListener(this);
    }
    public void  initView(){
         ok_pay_lay= (LinearLayout) findViewById(R.id.ok_pay_lay);
        Rightbt= (Button) findViewById(R.id.btn_right);
        Rightbt.setVisibility(View.GONE);
        listView= (ListView) findViewById(R.id.lv_pay);
        cb_weatch= (CheckBox) findViewById(R.id.cb_weatch);
        cb_zfb= (CheckBox) findViewById(R.id.cb_zfb);
        cb_purse= (CheckBox) findViewById(R.id.cb_purse);
        ok_pay_lay= (LinearLayout) findViewById(R.id.ok_pay_lay);
        listSb=new ArrayList<>();
         // sb and its price and count strings must be present and numeric, because they are
         // dereferenced and parsed right away.
         sb= (SendfriendBean) getIntent().getSerializableExtra("sb");
        memberid=getIntent().getStringExtra("memberid");
        listSb.add(sb);
        Sfadapter=new SendFriendAdapter(this,listSb);
        listView.setAdapter(Sfadapter);
        tv_totalcount= (TextView) findViewById(R.id.tv_totalcount);
        pricedb =   Double.parseDouble(sb.getPrice());
        num=        Integer.parseInt(sb.getNum());
        // The total is formatted from pricedb only and num does not enter it, so a price of 12.5
        // with a num of 3 is still formatted from 12.5.
        totalcout = GiftApp.getOrCreateInstance().formatMoney(pricedb);
        tv_totalcount.setText("¥"+totalcout);
    }

    public void Sendpay(){
        // At least one method must be ticked before any order is created; otherwise only a prompt
        // is shown.
        if (!cb_weatch.isChecked()&&!cb_zfb.isChecked()&&!cb_purse.isChecked()){
            ToastUtils.showToast(this,"请选择支付方式");
        }else {
            // The order request carries the gift id, buyer memberid, count and totalcout.
            ApiClient.INSTANCE.getOrderID("","",totalcout,
                    "","",sb.getGiftid(),memberid,sb.getNum(), new ApiClient.HttpCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String str) {
                    String orderCode=JsonExplain.getString(str,"orderCode");
                    // Only a non-null orderCode leads on; the check boxes are read again here, at
                    // response time, to pick the payment route.
                    if(orderCode!=null){
                         if(cb_weatch.isChecked()){
                             // Both card-payment screens receive the same extras: the bean,
                             // orderCode, totalcount and State set to SendFriend.
                             Intent intent=new Intent();
                             intent.setClass(SendFriendActivity.this, WXPayEntryActivity.class);
                             Bundle b=new Bundle();
                             b.putSerializable("sb",sb);
                             intent.putExtras(b);
                             intent.putExtra("orderCode",orderCode);
                             intent.putExtra("totalcount",totalcout);
                             intent.putExtra("State","SendFriend");
                             startActivity(intent);
                         }else if(cb_zfb.isChecked()){
                             Intent intent=new Intent();
                             intent.setClass(SendFriendActivity.this, PayDemoActivity.class);
                             Bundle b=new Bundle();
                             b.putSerializable("sb",sb);
                             intent.putExtras(b);
                             intent.putExtra("orderCode",orderCode);
                             intent.putExtra("totalcount",totalcout);
                             intent.putExtra("State","SendFriend");
                             startActivity(intent);
                         }else if(cb_purse.isChecked()){
                                 // The balance route continues with the orderCode just issued.
                                 payByBalance(orderCode);
                         }else {
                             ToastUtils.showToast(SendFriendActivity.this,"订单出错！");
                         }
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }
    /**
     * Pays the order from the wallet balance. The loading dialog opened in onStart is closed on
     * both outcomes.
     */
    public  void payByBalance(final String orderCode){
        ApiClient.INSTANCE.payByBalance(memberid, orderCode,totalcout,
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                        showLoading("支付中...");
                    }

                    @Override
                    public void onSuccess(String str) {

                        // The outcome is read from the "Mes" field, and SUCCESS is its only
                        // success value.
                        String status=JsonExplain.getString(str,"Mes");
                        if (status.equals("SUCCESS")) {

                            ToastUtils.showToast(SendFriendActivity.this,"支付成功");
                            closeLoading(SendFriendActivity.this);
                            Intent intent=new Intent();
                            intent.setClass(SendFriendActivity.this,SendFriendPaydetails.class);
                            // The order code is stored on sb so the details screen receives it
                            // with the bean.
                            sb.setOrderCode(orderCode);
                            Bundle b=new Bundle();
                            b.putSerializable("sb",sb);
                            intent.putExtras(b);
                            startActivity(intent);

                        }else{
                            // Any other Mes value is reported as insufficient balance.
                            ToastUtils.showToast(SendFriendActivity.this,"余额不足");
                            closeLoading();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        closeLoading();
                        ToastUtils.showToast(SendFriendActivity.this,"支付失败");
                    }
                });
    }
    @Override
    public void onClick(View v) {
        // Ticking one method unticks the other two. Tapping the ticked box again clears it and
        // leaves none selected, which Sendpay then rejects.
        switch (v.getId()){
            case R.id.cb_weatch:
                cb_zfb.setChecked(false);
                cb_purse.setChecked(false);
                break;
            case R.id.cb_zfb:
                cb_weatch.setChecked(false);
                cb_purse.setChecked(false);
                break;
            case R.id.cb_purse:
                cb_weatch.setChecked(false);
                cb_zfb.setChecked(false);
                break;
            // The confirm layout is the only trigger for creating an order.
            case R.id.ok_pay_lay:
                Sendpay();
                break;
        }
    }
}
