/*
 * Shows pending-settlement records on five tabs, each a Fragment_FundClearing, and fills all five
 * from a single request. onCreate binds the views, takes the member id from the launching intent,
 * gives the fragments and their titles to a pager adapter, and links the tab layout to the pager.
 * It then posts getData so the request starts after the pager is set up. getData sends the member
 * id, parses a FundClearingBean and hands one of its five lists to each fragment, in tab order.
 */
package com.taldevik.twoproject.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.VP_Tatle_Adapter;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.FundClearingBean;
import com.taldevik.twoproject.fragment.Fragment_FundClearing;
import com.taldevik.utils.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class FundClearingActivity extends SuperActivity {
    private static final String TAG = "FundClearingActivity";
    TabLayout tabLayout;
    ViewPager viewpager;
    private Fragment_FundClearing inweek;
    private Fragment_FundClearing fullweek;
    private Fragment_FundClearing fullmonth;
    private Fragment_FundClearing quarter;
    private Fragment_FundClearing halfyear;
    /**
     * Taken from the "memberid" extra that FundManage puts on the intent.
     */
    private String memberid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        memberid = getIntent().getStringExtra("memberid");
        // Titles must stay in the same order as the fragments added below, because the adapter
        // pairs them by index.
        String[] Tatle = {"一周内", "满一周", "满一月", "满季度", "满半年"};
        inweek = new Fragment_FundClearing();
        fullweek = new Fragment_FundClearing();
        fullmonth = new Fragment_FundClearing();
        quarter = new Fragment_FundClearing();
        halfyear = new Fragment_FundClearing();
        List<Fragment> list = new ArrayList<>();
        list.add(inweek);
        list.add(fullweek);
        list.add(fullmonth);
        list.add(quarter);
        list.add(halfyear);
        VP_Tatle_Adapter tatle_adapter = new VP_Tatle_Adapter(getSupportFragmentManager(), list, Tatle);
        viewpager.setAdapter(tatle_adapter);
        // An offscreen limit equal to the page count keeps every fragment alive, so getData can
        // fill tabs that are not visible.
        viewpager.setOffscreenPageLimit(list.size());
        tabLayout.setupWithViewPager(viewpager);
        // the tabs' lists exist once the pager is laid out
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_fundclearing;
    }

    @Override
    public String setTitle() {
        return "待结算订单";
    }

    @Override
    public void initActivityBody() {

    }

    public void getData() {
        String url = "http://www.shop.example/app/service/orderinfo/findAllAccount.do";
        // The member id is sent under the busmemid parameter.
        ApiClient.INSTANCE.getData("busmemid", memberid, url, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String body) {
                try {
                    Gson gson = new Gson();
                    FundClearingBean fundClearingBean = gson.fromJson(body, FundClearingBean.class);
                    // Lists are assigned by position. Incomes go to the first tab, expenses to the
                    // second, fees to the third, refunds to the fourth and transfers to the fifth.
                    List<Object> incomes = fundClearingBean.getIncomes();
                    List<Object> expenses = fundClearingBean.getExpenses();
                    List<Object> fees = fundClearingBean.getFees();
                    List<Object> refunds = fundClearingBean.getRefunds();
                    List<Object> transfers = fundClearingBean.getTransfers();
                    inweek.setAdapterData(incomes);
                    fullweek.setAdapterData(expenses);
                    fullmonth.setAdapterData(fees);
                    quarter.setAdapterData(refunds);
                    halfyear.setAdapterData(transfers);
                } catch (Exception ignored) {
                    Toast.makeText(FundClearingActivity.this, "未获取到待结算订单数据", Toast.LENGTH_SHORT).show();
                }
            }

            // Request failures are silently ignored, leaving every tab empty.
            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }
}
