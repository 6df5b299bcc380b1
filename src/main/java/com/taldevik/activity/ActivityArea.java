/*
 * Shows the coupons on offer and starts a purchase when one is tapped. onCreate binds the views,
 * reads the member id from preferences and requests the coupon list. The parsed list is stored in
 * a field and handed to ActivityAreaAdapter. A tap sends the member id and the tapped coupon's
 * code to the buy endpoint. Only a response with an empty STATUS leads on to ActivityAreaPay,
 * carrying the price, order number and code.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.ActivityAreaAdapter;
import com.taldevik.bean.ActivityAreaBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

public class ActivityArea extends SuperActivity {
    /**
     * Package-visible so ActivityArea$$ViewInjector can assign it.
     */
    ListView lvActivity;
    private List<ActivityAreaBean.LISTBean> list;
    private String memberid;
    private static final String TAG = "ActivityArea";

    @Override
    public void initActivityBody() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills lvActivity, so it has to run before the listener is attached below, or the
        // field is still null.
        ButterKnife.inject(this);
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(this);
        memberid = instance.getString("MEMBERID");
        getActivityData();
        lvActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                buyItem(position);
            }
        });
    }

    /**
     * position indexes list, the same list that backs the adapter, so it maps straight to the
     * tapped coupon. Rows exist only once the adapter is set, and the adapter is set together with
     * list.
     */
    public void buyItem(final int position) {
        ApiClient apiClient = ApiClient.INSTANCE;
        Log.d(TAG, "点击购买时传的参数: "+memberid+","+list.get(position).getCode());
        apiClient.getData("memberid", memberid, "couponcode", list.get(position).getCode(), "http://shop.example/app/service/coupon/buyNow.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.d(TAG, "判断是否购买过了: "+response);
                    String STATUS = JsonExplain.getString(response, "STATUS");
                    // An already-bought status gets a one-purchase-only toast. The two error
                    // statuses that follow are only logged, and any other non-empty status does
                    // nothing.
                    if (TextUtils.equals("已购买", STATUS)) {
                        Toast.makeText(ActivityArea.this, "此优惠券只能购买一次", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals("失败", STATUS) || TextUtils.equals("后台接口异常", STATUS)) {
                        Log.d(TAG, "未购买成功原因: " + STATUS);
                    } else if (TextUtils.isEmpty(STATUS)){
                        String NUMBERS = JsonExplain.getString(response, "NUMBERS");
                        String CODE = JsonExplain.getString(response, "CODE");
                        startActivity(new Intent(ActivityArea.this, ActivityAreaPay.class).putExtra("price",list.get(position).getMoney()).putExtra("orderCode",NUMBERS).putExtra("memberid",memberid).putExtra("code",CODE));
                    }
                } catch (Exception e){
                    Log.d(TAG, "购买优惠券异常: "+e);
                    Toast.makeText(ActivityArea.this, "购买失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String response) {

            }
        });

    }

    /**
     * Parses the response with Gson. Its LIST becomes both the field buyItem reads and the
     * adapter's data. A parse error is only logged, and the list view stays without an adapter.
     */
    public void getActivityData() {
        String url = "http://shop.example/app/service/coupon/getList.do";
        ApiClient.INSTANCE.getData(url,  new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    ActivityAreaBean bean = gson.fromJson(response, ActivityAreaBean.class);
                    list = bean.getLIST();
                    ActivityAreaAdapter adapter = new ActivityAreaAdapter(ActivityArea.this, list);
                    lvActivity.setAdapter(adapter);
                } catch (Exception e){
                    Log.d(TAG, "活动专区异常: "+e);
                }
            }
            @Override
            public void onFailure(String response) {

            }
    });
    }


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_activityarea;
    }

    @Override
    public String setTitle() {
        return "活动专区";
    }
}
