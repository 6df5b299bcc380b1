/*
 * Binds the coupon screen's tab strip and pager from the source into the activity's fields;
 * findRequiredView fails if either id is absent, and reset sets both fields back to null.
 */
package com.taldevik.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class MyCoupon$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCoupon target, Object source) {
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
  }

  public static void reset(MyCoupon target) {
    target.tabLayout = null;
    target.viewpager = null;
  }
}
