/*
 * Gives a ViewPager its fragment pages by index, with no page titles.
 */
package com.taldevik.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments without titles (the screens set up their tabs themselves).
 */
public class ViewPagerNotatleAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ViewPagerNotatleAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
