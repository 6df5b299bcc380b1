/*
 * Binds CommodityClassify's list view to the view found by resource id and routes clicks on the
 * menu layout to onViewClicked through a debouncing listener; reset clears the binding again.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class CommodityClassify$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommodityClassify target, Object source) {
    target.lvClassify = (ListView) finder.findRequiredView(source, R.id.lv_classify, "field 'lvClassify'");
    View view;
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onViewClicked'");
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
   * Only the list field is cleared here; the click listener stays attached to its view.
   */
  public static void reset(CommodityClassify target) {
    target.lvClassify = null;
  }
}
