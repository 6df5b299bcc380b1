/*
 * Shows a popularity ranking as two tabs, each backed by a Fragment_PopularityRanKing page built
 * for index 0 or 1. The view fields are bound by ButterKnife.inject in onCreate, and a TabLayout
 * is tied to the ViewPager through VP_Tatle_Adapter.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.taldevik.adapter.VP_Tatle_Adapter;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.fragment.Fragment_PopularityRanKing;

import java.util.ArrayList;
import java.util.List;

/**
 * 人气排行榜
 */
public class PopularityRankingActivity extends SuperActivity {


    /**
     * Package-private so that the ButterKnife injector in the same package can assign them.
     */
    Button btnRight;
    ViewPager viewpager;
    TabLayout tabLayout;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_popularityranking;
    }

    @Override
    public String setTitle() {
        return "人气排行榜";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected after super.onCreate, so the lookup runs only once the superclass
        // creation has finished.
        ButterKnife.inject(this);
        btnRight.setVisibility(View.GONE);

        List<Fragment> fragments = new ArrayList<>();
        // Titles line up with the fragments by position: "最佳人气" labels the page from
        // newInstance(0), and "土豪人气" labels newInstance(1).
        String[] tabTitles = {"最佳人气", "土豪人气"};
        fragments.add(Fragment_PopularityRanKing.newInstance(0));
        fragments.add(Fragment_PopularityRanKing.newInstance(1));


        VP_Tatle_Adapter vp_tatle_adapter = new VP_Tatle_Adapter(getSupportFragmentManager(), fragments, tabTitles);

        //将ViewPager和TabLayout绑定在一起
        viewpager.setAdapter(vp_tatle_adapter);
        // The adapter is set first because setupWithViewPager builds its tabs from the pager's
        // current adapter.
        tabLayout.setupWithViewPager(viewpager);

    }
}
