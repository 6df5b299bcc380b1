/*
 * Binds ADActivity's tabLayout and viewpager to the required views R.id.tab_layout and
 * R.id.viewpager found in source through ButterKnife's finder; reset sets both fields back to
 * null.
 */
package com.taldevik.twoproject.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class ADActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ADActivity target, Object source) {
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
  }

  public static void reset(ADActivity target) {
    target.tabLayout = null;
    target.viewpager = null;
  }
}
