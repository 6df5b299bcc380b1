/*
 * Binds the three views of PopularityRankingActivity by id through a ButterKnife finder, and reset
 * clears them again. The quoted text in each lookup names the field in the error that
 * findRequiredView raises when the id is missing from the layout.
 */
package com.taldevik.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PopularityRankingActivity$$ViewInjector {
  /**
   * Writes straight into the package-private fields of the target, which is why those fields
   * cannot be private.
   */
  public static void inject(ButterKnife.Finder finder, final PopularityRankingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
  }

  /**
   * Nulls the same three fields that inject sets, so the views are no longer referenced.
   */
  public static void reset(PopularityRankingActivity target) {
    target.btnRight = null;
    target.viewpager = null;
    target.tabLayout = null;
  }
}
