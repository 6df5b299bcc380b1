/*
 * Hosts three tab fragments in one container and switches them with hide and show transactions, so
 * each keeps its views and state once added. Fragments are tagged "tab" plus their index when
 * added. After a recreate, onCreate swaps the restored instances into the array by those tags and
 * hides them, so showTab ends with just one visible. On the first launch it also records a flag
 * and opens the splash screen.
 */
package com.taldevik.giftfly;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.taldevik.activity.SplashActivity;
import com.taldevik.fragment.FragmentClassfication;
import com.taldevik.fragment.Fragment_GiftHome;
import com.taldevik.fragment.Fragment_Me;
import com.taldevik.utils.SharedPreferencesUtil;

/**
 * The launcher: three tabs, 0 home (首页), 1 choose a gift (选礼), 2 me (我的). The int extra
 * "Flag" picks the tab shown first. On the very first launch the splash pages are shown once.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Index i here, tabs[i] and the tag "tab" + i all refer to the same tab.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * -1 means nothing is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTabIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fresh instances are made every time; after a recreate they are replaced below by the
        // ones the FragmentManager restored.
        fragments = new Fragment[]{new Fragment_GiftHome(), new FragmentClassfication(), new Fragment_Me()};
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragment != null) {
                    fragments[i] = fragment;
                    // All restored fragments are hidden, because currentTabIndex is -1 again and
                    // showTab would not hide the one that was visible before.
                    restored.hide(fragment);
                }
            }
            restored.commit();
        }
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_classify), (TextView) findViewById(R.id.tv_tab_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Without the "Flag" extra the home tab, index 0, is shown.
        showTab(getIntent().getIntExtra("Flag", 0));

        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getInstance(this);
        // A missing "isFirstLaunch" value counts as true; it is set to false before the splash
        // starts, so the splash is shown only once.
        if (spUtil.getBoolean("isFirstLaunch", true)) {
            spUtil.putBoolean("isFirstLaunch", false);
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                showTab(0);
                break;
            case R.id.tv_tab_classify:
                showTab(1);
                break;
            case R.id.tv_tab_me:
                showTab(2);
                break;
        }
    }

    /**
     * Hides the current tab's fragment and shows (adding it the first time) the one at index.
     */
    public void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == currentTabIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTabIndex != -1) {
            transaction.hide(fragments[currentTabIndex]);
        }
        // Each fragment is added only once, with its tag, so a restore can find it again; later
        // switches only hide and show it.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        }
        transaction.show(fragments[index]).commit();
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab's text takes the highlight color and the other two the grey.
            tabs[i].setTextColor(i == index ? Color.parseColor("#E8504F") : Color.parseColor("#666666"));
        }
        currentTabIndex = index;
    }
}
