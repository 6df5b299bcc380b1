/*
 * Deposit payment screen: it fetches the deposit amounts, lets the user pick one amount and one of
 * three payment methods, and on confirm pays with WeChat, Alipay or account balance. Each list
 * keeps a single selected row through an index field (priceSign, payMack) plus per-row flags. The
 * bottom text view holds the chosen amount, and onViewClicked copies it into price before any
 * payment request. Balance payment takes two steps: checkCreateSecondPass picks between the
 * password dialog and a prompt to set a password, and the dialog then calls back into OKpay with
 * the entered password.
 */
package com.taldevik.twoproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SettingPasswordActivity;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.OneYuanPayAdapter;
import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.twoproject.adapter.DepositAdapter;
import com.taldevik.twoproject.bean.DepositActivityBean;
import com.taldevik.twoproject.dialog.PayPasswordDialog;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepositActivity extends SuperActivity implements PayPasswordDialog.ONPay{

    /**
     * Filled by DepositActivity$$ViewInjector during ButterKnife.inject in onCreate, which is why
     * these fields are package-visible; they are null before that call.
     */
    ListViewForScrollView lvPayMoney;
    ListViewForScrollView lvPay;
    TextView tvBottomprice;
    private String memberid;
    /**
     * Position of the selected payment method: 0 is WeChat, 1 is Alipay, 2 is balance. onCreate
     * sets it to 2 to match the preselected flag, and onViewClicked treats any value other than 0
     * or 1 as balance payment.
     */
    private int payMack = -1;
    private static final String TAG="DepositActivity";
    /**
     * Only the value "classify" changes behaviour. It leaves out the index extra for Alipay and
     * sends a successful balance payment to CommodityClassify.
     */
    private String source;      // 区分从哪个页面跳转过来
    private DepositAdapter depositAdapter;
    private OneYuanPayAdapter payAdapter;
    private String price;
    private List<DepositActivityBean.LISTBean> list;
    /**
     * Position of the selected amount in list, or -1. getData sets it to the last entry and the
     * amount click handler moves it.
     */
    private int priceSign = -1;
    /**
     * Created in checkCreateSecondPass just before it is shown, so OKpay's callbacks, which run
     * after the user submits, find it set.
     */
    private PayPasswordDialog passwordDialog;
    /**
     * Read from the launching intent with a default of -1 and forwarded unchanged to the payment
     * screens.
     */
    private int index;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_depositactivity;
    }

    @Override
    public String setTitle() {
        return "保证金";
    }

    @Override
    public void initActivityBody() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any use of lvPay, lvPayMoney or tvBottomprice below, because injection
        // is what fills those fields.
        ButterKnife.inject(this);
        memberid = SharedPreferencesUtil.getInstance(DepositActivity.this).getString("MEMBERID");
        source = getIntent().getStringExtra("source");
        index = getIntent().getIntExtra("index", -1);
        // The request is asynchronous, so the amount list stays empty until its success callback
        // installs the adapter.
        getData();
        int[] icons = {R.mipmap.weixin_grren, R.mipmap.iconfont_zfb2f,R.mipmap.pinmoney};
        String[] names = {"微信支付", "支付宝支付","零钱支付"};
        // Declared final so the click listener can update it; the balance entry starts selected.
        final boolean[] paySelected = {false, false,true};
        payMack = paySelected.length-1;
        payAdapter = new OneYuanPayAdapter(this, icons, names, paySelected);
        lvPay.setAdapter(payAdapter);
        lvPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the old choice before marking the new one, so only one flag is true. For
                // example, tapping Alipay from the default clears paySelected[2], sets
                // paySelected[1] and makes payMack 1.
                if (payMack != -1)
                    paySelected[payMack] = false;
                paySelected[position] = true;
                payMack = position;
                payAdapter.notifyDataSetChanged();
            }
        });
        lvPayMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after getData has installed the adapter, so list is filled here.
                // The handler keeps one selected flag and shows the tapped amount in the bottom
                // text, which later becomes the payment price.
                if (priceSign != -1)
                    list.get(priceSign).selected = false;
                list.get(position).selected = true;
                priceSign = position;
                tvBottomprice.setText(String.valueOf(list.get(position).getAmount()));
                depositAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 保证金数据
     */
    private void getData() {

        ApiClient.INSTANCE.getData(
                "typename","保证金",
                "memberid", memberid,
                "http://api.shop.example/app/service/pay/findPayType.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {

                        Gson gson = new Gson();
                        try {
                            // Any exception in parsing or selection falls to the catch, which
                            // shows the unavailable toast without installing an adapter. This
                            // includes an empty amount list, where list.size()-1 is -1.
                            DepositActivityBean bean = gson.fromJson(result, DepositActivityBean.class);
                            list = bean.getListBeans();
                            // Preselects the last amount: with three amounts, row 2 is flagged,
                            // priceSign becomes 2 and its amount appears at the bottom.
                            list.get(list.size()-1).selected = true;
                            priceSign = list.size()-1;
                            tvBottomprice.setText(String.valueOf(list.get(list.size()-1).getAmount()));
                            depositAdapter = new DepositAdapter(DepositActivity.this, list);
                            lvPayMoney.setAdapter(depositAdapter);
                        }catch (Exception e){
                            Toast.makeText(DepositActivity.this, "暂时无法使用", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        Toast.makeText(DepositActivity.this, "暂时无法使用", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The displayed amount is the selected one, so it is captured here as the price
                // that every payment method sends.
                price = tvBottomprice.getText().toString();
                switch (payMack){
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
            case R.id.Rlayout_depositDex:
                startActivity(new Intent(this, DepositExplain.class));
                break;
        }
    }

    /**
     * 支付宝
     */
    private void alipay() {

        // Sends the member id, payment type and captured price. The response supplies the order
        // number that is passed on to the Alipay screen.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("memberid", memberid);
        hashMap.put("typename", "保证金");
        hashMap.put("price", price);

        ApiClient.INSTANCE.getData(
                hashMap,
                "http://api.shop.example/app/service/commonpay/payByAli.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {

                        Log.d(TAG, "支付宝: " + result);
                        String alipaypost = JsonExplain.getString(result, "alipaypost");
                        String orderNum = JsonExplain.getString(result, "ODDNUMBERS");

                        Intent intent = new Intent(DepositActivity.this, PayDemoActivity.class);
                        intent.putExtra("State","Deposit");
                        intent.putExtra("money",price);
                        intent.putExtra("orderCode",orderNum);
                        // Unlike weChatPay, which always forwards index, this path leaves it out
                        // when source is classify.
                        if (!TextUtils.equals("classify",source))
                        intent.putExtra("index",index);
                        startActivity(intent);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
    /**
     * 微信支付
     **/
    private void weChatPay() {

        // Same request fields as alipay. The success handler passes the returned order number and
        // the price to the WeChat pay screen, with State set to platform.
        Map<String, String> oneYuanPay = new HashMap<>();
        oneYuanPay.put("memberid", memberid);
        oneYuanPay.put("typename", "保证金");
        oneYuanPay.put("price", price);

        ApiClient.INSTANCE.getData(
                oneYuanPay,
                "http://api.shop.example/app/service/commonpay/signatureOfWX.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {

                        Log.d(TAG, "微信: " + result);
                        String orderNum = JsonExplain.getString(result, "ODDNUMBERS");
                        startActivity(new Intent(DepositActivity.this, WXPayEntryActivity.class)
                                .putExtra("State", "platform")
                                .putExtra("money",price)
                                .putExtra("index", index)
                                .putExtra("orderCode", orderNum));
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

    }

    /**
     * 零钱支付
     * @param password
     */
    @Override
    public void OKpay(String password) {

        // Called by PayPasswordDialog through the ONPay interface after the user enters the
        // password. The password goes out under the peypw key, with the same member, type and
        // price fields as the other methods.
        Map<String, String> map = new HashMap<>();
        map.put("memberid", memberid);
        map.put("typename", "保证金");
        map.put("price", price);
        map.put("peypw", password);

        ApiClient.INSTANCE.getData(map, "https://api.shop.example/app/service/commonpay/payByBalance.do", new ApiClient.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed on both success and failure, so the password prompt
                // closes once the request ends.
                passwordDialog.dismiss();
                Log.d(TAG, "onSuccess: "+result);
                String str = JsonExplain.getString(result,"STATUS");
                // Only an exact match of the success status text moves on to the next screen. Any
                // other STATUS value, such as a server message, is shown as a toast.
                if (TextUtils.equals(str,"成功")){
                    // A classify source leads to CommodityClassify; every other source goes to
                    // PlatformPaymentActivity, carrying index.
                    if (TextUtils.equals("classify",source)) {
                        startActivity(new Intent(DepositActivity.this, CommodityClassify.class));
                    }else {
                        startActivity(new Intent(DepositActivity.this, PlatformPaymentActivity.class).putExtra("index",index));
                    }
                } else {
                    Toast.makeText(DepositActivity.this, str, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                passwordDialog.dismiss();
                Toast.makeText(DepositActivity.this, "暂时无法使用", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 判断用户是否设置过二级密码不是true
     */
    public void checkCreateSecondPass(){
        // Asks the server whether a payment password exists. FlAG must be SUCCESS and status the
        // string true to open the password dialog; any other status shows the set-password prompt,
        // and a FlAG other than SUCCESS does nothing.
        ApiClient.INSTANCE.checkCreateSecondPass(memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                String str = JsonExplain.getString(result,"FlAG");
                if (str.equals("SUCCESS")){
                    String status = JsonExplain.getString(result,"status");
                    if (status.equals("true")){
                        passwordDialog = new PayPasswordDialog();
                        // Registering this activity as the ONPay listener is what routes the
                        // entered password to OKpay.
                        passwordDialog.setOnPay(DepositActivity.this);
                        passwordDialog.show(getSupportFragmentManager(),"WithdrawActivity");
                    }else {
                        ShowPasswordAleart();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 如果没有设置支付密码，弹框提示用户去设置支付密码
     */
    public void ShowPasswordAleart(){
        boolean status = false;//判断用户是否设置支付密码
        if (!status) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("您还没有设置支付密码,是否设置?");
            builder.setTitle("");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setClass(DepositActivity.this, SettingPasswordActivity.class);
                    // Opens password setup with request code 1, then closes the prompt.
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

}
