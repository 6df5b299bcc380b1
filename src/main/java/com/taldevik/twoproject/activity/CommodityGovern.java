/*
 * Shows two tabs of the same commodity list fragment, one created with "1" and one with "0", under
 * matching titles. A click on add-product asks for storage read permission and opens
 * IssueCommodity once it is granted.
 */
package com.taldevik.twoproject.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.VP_Tatle_Adapter;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.fragment.Fragment_commodityGovern;

import java.util.ArrayList;
import java.util.List;

public class CommodityGovern extends SuperActivity {

    TabLayout tabLayout;
    ViewPager viewpager;

    @Override
    public int setActivityContentLayoutId() {

        return R.layout.activity_commoditygovern;
    }

    @Override
    public String setTitle() {

        return "商品管理";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);


        // fragmentList and tabTitles2 are matched by index, so a new tab needs an entry in both,
        // in the same position.
        List<Fragment> fragmentList = new ArrayList<>();
        String[] tabTitles2 = {"已发布的产品", "仓库的产品"};
        fragmentList.add(Fragment_commodityGovern.newInstance("1"));
        fragmentList.add(Fragment_commodityGovern.newInstance("0"));
        viewpager.setAdapter(new VP_Tatle_Adapter(getSupportFragmentManager(), fragmentList, tabTitles2));
        tabLayout.setupWithViewPager(viewpager);

    }

    public void onViewClicked() {
        // okPermissionResult below receives the grant. It ignores requestCode, so any granted
        // request opens IssueCommodity.
        Requestpermission(Manifest.permission.READ_EXTERNAL_STORAGE, 100, "需要存储权限才能选择图片");
    }

    @Override
    protected void okPermissionResult(int requestCode) {
        startActivity(new Intent(this, IssueCommodity.class));
    }
}
