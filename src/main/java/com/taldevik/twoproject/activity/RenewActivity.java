/*
 * Lets the user renew an ad slot by choosing one price option from the list in the starting intent
 * and one of three payment methods, then paying through the server. onCreate selects the last
 * price and the balance method by default, and taps on either list move that single selection. The
 * confirm click copies the shown total into price and branches on payMack. WeChat and Alipay post
 * to their endpoints and open a payment screen with the returned order number. Balance first
 * checks for a payment password and then shows PayPasswordDialog, whose OKpay callback posts the
 * payment and finishes with result 400.
 */
package com.taldevik.twoproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.activity.SettingPasswordActivity;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.OneYuanPayAdapter;
import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.twoproject.adapter.RenewAdapter;
import com.taldevik.twoproject.bean.Fragment_AlreadyADBean;
import com.taldevik.twoproject.dialog.PayPasswordDialog;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PayPasswordDialog.ONPay so the dialog opened in checkCreateSecondPass can pass the
 * entered password back to OKpay.
 */
public class RenewActivity extends SuperActivity implements PayPasswordDialog.ONPay{

    /**
     * These four fields are package-private so RenewActivity$$ViewInjector can assign them during
     * ButterKnife.inject in onCreate.
     */
    ListViewForScrollView lvPayMoney;
    ListViewForScrollView lvPay;
    TextView tvBottomprice;
    RelativeLayout RlayoutDepositDex;

    /**
     * Row index of the chosen payment method. onViewClicked sends 0 to weChatPay, 1 to alipay and
     * every other value to the balance path; onCreate sets it to 2.
     */
    private int payMack = -1;// 支付方式默认选择：余额
    private OneYuanPayAdapter payAdapter;
    private SharedPreferencesUtil spUtil;
    private static final String TAG = "DepositActivity";
    private String memberid;
    /**
     * Set only by the confirm click from tvBottomprice, then read by all three payment requests
     * and passed on as the "money" extra.
     */
    private String price;
    private RenewAdapter renewAdapter;
    private List<Fragment_AlreadyADBean.ISADBean.PricelistBean> pricelist;
    /**
     * Index of the one pricelist entry whose isselect is true; OKpay reads that entry's period.
     */
    private int priceSign = -1;
    /**
     * Read from the intent extras; only OKpay sends it.
     */
    private String adcode;
    private String giftcode;
    /**
     * Created in checkCreateSecondPass once the server reports a password exists; OKpay's success
     * callback dismisses it.
     */
    private PayPasswordDialog passwordDialog;

    /**
     * Posts member id, type name and price to the Alipay endpoint. On success it reads the
     * ODDNUMBERS order number from the reply and opens PayDemoActivity with it, the price and
     * State "Deposit".
     */
    private void alipay(){
        Map params1 = new HashMap();
        params1.put("memberid", memberid);
        params1.put("typename", "广告投放");
        params1.put("price", price);
        ApiClient.INSTANCE.getData(params1, "https://www.shop.example/app/service/commonpay/payByAli.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(String str) {
                Log.d(TAG, "支付宝: "+str);
                String submitURL = JsonExplain.getString(str, "alipaypost");
                String outTradeOrder = JsonExplain.getString(str, "ODDNUMBERS");
                Intent intent = new Intent(RenewActivity.this, PayDemoActivity.class);
                intent.putExtra("State", "Deposit");
                intent.putExtra("money", price);
                intent.putExtra("orderCode", outTradeOrder);
                startActivity(intent);
            }
        });
    }

    /**
     * Same request shape as alipay but to the WeChat signature endpoint. It opens
     * WXPayEntryActivity with State "platform" and the returned order number.
     */
    private void weChatPay(){
        Map map = new HashMap();
        map.put("memberid", memberid);
        map.put("typename", "广告投放");
        map.put("price", price);
        ApiClient.INSTANCE.getData(map, "https://www.shop.example/app/service/commonpay/signatureOfWX.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(String str) {
                Log.d(TAG, "微信: "+str);
                String outTradeOrder = JsonExplain.getString(str, "ODDNUMBERS");
                startActivity(new Intent(RenewActivity.this, WXPayEntryActivity.class)
                        .putExtra("State","platform")
                        .putExtra("money", price)
                        .putExtra("orderCode", outTradeOrder));
            }
        });
    }

    /**
     * Called by PayPasswordDialog with the typed password, sent as "peypw". Unlike the other two
     * payment methods, this request also carries adcode and the selected entry's period.
     */
    @Override
    public void OKpay(final String text) {
        Map map = new HashMap();
        map.put("memberid",memberid);
        map.put("typename", "广告投放");
        map.put("price", price);
        map.put("peypw",text);
        map.put("adcode", adcode);
        // priceSign is a valid index here: onCreate sets it to the last index, and list taps only
        // move it to a tapped position.
        map.put("period", pricelist.get(priceSign).getPeriod());
        ApiClient.INSTANCE.getData(map, "https://www.shop.example/app/service/commonpay/payByBalance.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String str) {
                // The dialog closes on any server reply. A status other than the success text is
                // shown to the user as a toast; on success ADActivity reloads the ads (result 400).
                passwordDialog.dismiss();
                Log.d(TAG, "onSuccess: "+str);
                String status = JsonExplain.getString(str,"STATUS");
                if (!TextUtils.equals(status, "成功")){
                    Toast.makeText(RenewActivity.this,status,Toast.LENGTH_SHORT).show();
                } else {
                    setResult(400);
                    finish();
                }
            }
        });
    }

    /**
     * Offered when the server reports no payment password. "Yes" opens SettingPasswordActivity
     * with request code 1 and "no" only closes the dialog; the payment itself is not retried here.
     */
    public void ShowPasswordAleart() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您还没有设置支付密码,是否设置?");
        builder.setTitle("");
        builder.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent = new Intent();
                        intent.setClass(RenewActivity.this, SettingPasswordActivity.class);
                        startActivityForResult(intent,1);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Asks the server whether this member has a payment password. Only a FlAG of SUCCESS is acted
     * on: status "true" opens PayPasswordDialog with this activity as its ONPay, and any other
     * status calls ShowPasswordAleart. Any other flag, or a failure, leaves the screen unchanged.
     */
    public void checkCreateSecondPass(){
        ApiClient.INSTANCE.checkCreateSecondPass(memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String str) {
                String flag = JsonExplain.getString(str, "FlAG");
                if (flag.equals("SUCCESS")){
                    String status = JsonExplain.getString(str, "status");
                    if(status.equals("true")){
                        passwordDialog = new PayPasswordDialog();
                        passwordDialog.setOnPay(RenewActivity.this);
                        passwordDialog.show(getSupportFragmentManager(),"WithdrawActivity");

                    }else {
                        ShowPasswordAleart();
                    }
                }
            }
        });
    }

    /**
     * Bound to tv_confirm by the injector. With the default payMack of 2 the inner switch falls to
     * default and starts the password check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Takes the amount from the displayed total. alipay, weChatPay and OKpay send this price
                // string as it stands.
                price = tvBottomprice.getText().toString();
                switch (payMack) {
                    case 0:
                        weChatPay();
                        break;
                    case 1:
                        alipay();
                        break;
                    default:
                        checkCreateSecondPass();
                        break;
                }
                break;
        }
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    public String setTitle() {
        return "广告位续费";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_depositactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");
        RlayoutDepositDex.setVisibility(View.GONE);
        // Requires extras holding "adcode", "giftcode" and a non-empty Serializable "pricelist". A
        // missing bundle or an empty list throws before the screen is shown.
        Bundle bundle = getIntent().getExtras();
        adcode = (String) bundle.get("adcode");
        giftcode = (String) bundle.get("giftcode");
        pricelist = (List<Fragment_AlreadyADBean.ISADBean.PricelistBean>)bundle.getSerializable("pricelist");
        // Defaults to the last price. With three entries, priceSign becomes 2, entry 2 is flagged
        // and its adprice becomes the total text.
        priceSign = pricelist.size()-1;
        pricelist.get(pricelist.size()-1).isselect = true;
        renewAdapter = new RenewAdapter(this, pricelist);
        lvPayMoney.setAdapter(renewAdapter);
        tvBottomprice.setText(String.valueOf(pricelist.get(pricelist.size()-1).getAdprice()));
        lvPayMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the old flag before setting the new one so that only one entry stays
                // flagged. Example: from priceSign 2, a tap on row 0 unflags entry 2, flags entry
                // 0, sets priceSign to 0 and shows entry 0's adprice.
                if (priceSign!=-1){
                    pricelist.get(priceSign).isselect = false;
                }
                    pricelist.get(position).isselect = true;
                priceSign = position;
                tvBottomprice.setText(String.valueOf(pricelist.get(position).getAdprice()));
                renewAdapter.notifyDataSetChanged();
            }
        });

        // payLogo, payName and paySelected are aligned by index, and their order must match the
        // cases in onViewClicked: 0 is WeChat, 1 is Alipay and 2 is balance.
        int[] payLogo = {
                R.mipmap.weixin_grren,
                R.mipmap.iconfont_zfb2f,
                R.mipmap.pinmoney
        };
        String[] payName={
                "微信支付",
                "支付宝支付",
                "零钱支付"
        };
        // The true entry must match the index set just below.
        final boolean[] paySelected = {
                false,
                false,
                true
        };
        // paySelected.length-1 is 2, the balance row, so a confirm without any tap goes to
        // checkCreateSecondPass.
        this.payMack = paySelected.length-1;
        payAdapter = new OneYuanPayAdapter(this, payLogo, payName, paySelected);
        lvPay.setAdapter(payAdapter);

        lvPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener edits the same paySelected array handed to payAdapter and then asks
                // for a redraw. Example: from 2, a tap on row 0 gives {true,false,false} and
                // payMack 0, so confirm calls weChatPay.
                if (RenewActivity.this.payMack!=-1){
                    paySelected[RenewActivity.this.payMack] = false;
                }
                paySelected[position] = true;
                RenewActivity.this.payMack = position;
                payAdapter.notifyDataSetChanged();
            }
        });
    }
}
