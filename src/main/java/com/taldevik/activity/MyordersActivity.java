/*
 * Builds the orders screen as six fragment pages in a ViewPager, with a TabLayout whose tabs
 * follow the pager. An optional "Flag" int extra chooses the tab shown first.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.taldevik.adapter.VP_Tatle_Adapter;
import com.taldevik.fragment.Fragment_Accomplish;
import com.taldevik.fragment.Fragment_AfterSale;
import com.taldevik.fragment.Fragment_Allorders;
import com.taldevik.fragment.Fragment_Receiving;
import com.taldevik.fragment.Fragment_Unpaid;
import com.taldevik.fragment.Fragment_shipments;
import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.List;

public class MyordersActivity extends SuperActivity {
    ViewPager vpOrders;
    TabLayout tabLayout;


    @Override
    public String setTitle() {
        return "我的订单";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills vpOrders and tabLayout, which are used right below, so the inject call must come
        // before setAdapter and setupWithViewPager.
        ButterKnife.inject(this);
        // Titles pair with the fragments added below by index, so both lists must keep the same
        // order and length.
        String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成", "售后"};
        //为viewPager添加数据
        List<Fragment> list = new ArrayList<>(); //viewPager要用到的fragment layout
        list.add(new Fragment_Allorders());
        list.add(new Fragment_Unpaid());
        list.add(new Fragment_shipments());
        list.add(new Fragment_Receiving());
        list.add(new Fragment_Accomplish());
        list.add(new Fragment_AfterSale());
        VP_Tatle_Adapter adapter = new VP_Tatle_Adapter(getSupportFragmentManager(), list, titles);
        vpOrders.setAdapter(adapter);
        // Tabs are created from the adapter's page titles, so they only exist after this call and
        // getTabAt can be used from here on.
        tabLayout.setupWithViewPager(vpOrders);
        // Flag is a tab index. The default 0 leaves the first tab; for example, 2 selects the
        // third tab. Values above 5 have no tab, so getTabAt returns null.
        int Flag = getIntent().getIntExtra("Flag", 0);
        if (Flag != 0) {
            tabLayout.getTabAt(Flag).select();
        }
    }

}
