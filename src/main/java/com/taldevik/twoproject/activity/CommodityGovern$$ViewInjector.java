/*
 * Binds CommodityGovern's tab layout and view pager to the views found by resource id, and sends
 * debounced clicks on the add-product layout to onViewClicked. reset clears the two view fields
 * but leaves the listener on its view.
 */
package com.taldevik.twoproject.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class CommodityGovern$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommodityGovern target, Object source) {
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    View view;
    // The description string names this binding in the error that findRequiredView raises when the
    // id is not found in the layout.
    view = finder.findRequiredView(source, R.id.layout_addProduct, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener set in inject is not removed.
   */
  public static void reset(CommodityGovern target) {
    target.tabLayout = null;
    target.viewpager = null;
  }
}
