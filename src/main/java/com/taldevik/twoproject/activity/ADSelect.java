/*
 * Shows two tabs over a ViewPager, a home-area ad fragment and a gift-selection ad fragment, both
 * built for the same code taken from the launching intent. Views must be injected before the pager
 * and tab layout are wired, and titles pair with fragments by index.
 */
package com.taldevik.twoproject.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.VP_Tatle_Adapter;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.fragment.Fragment_HomeAD;
import com.taldevik.twoproject.fragment.Fragment_SelectAD;

import java.util.ArrayList;
import java.util.List;

public class ADSelect extends SuperActivity{
    TabLayout tabLayout;
    ViewPager viewpager;
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_adselect;
    }

    @Override
    public String setTitle() {
        return "选择广告位";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // The code extra is passed unchanged to both fragments' newInstance; if the intent lacks
        // it, getStringExtra returns null.
        String code = getIntent().getStringExtra("code");
        String[] titles = {"首页区","选礼区"};
        List<Fragment> data = new ArrayList<>();
        data.add(Fragment_HomeAD.newInstance(code));
        data.add(Fragment_SelectAD.newInstance(code));

        VP_Tatle_Adapter vp_tatle_adapter = new VP_Tatle_Adapter(getSupportFragmentManager(),data,titles);
        viewpager.setAdapter(vp_tatle_adapter);
        tabLayout.setupWithViewPager(viewpager);
    }
}
