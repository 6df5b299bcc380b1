/*
 * Binds Fragment_AD_Putting's list and empty-state views from an inflated layout and routes taps
 * on the confirm view to its onViewClicked; reset clears the two view fields.
 */
package com.taldevik.twoproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class Fragment_AD_Putting$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Fragment_AD_Putting target, Object source) {
    target.lvAdPutting = (ListView) finder.findRequiredView(source, R.id.lv_ad_putting, "field 'lvAdPutting'");
    target.layoutEmpty = (LinearLayout) finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    View view;
    // The confirm view is not kept in a field, so reset has nothing to clear for it; the
    // debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {target.onViewClicked();
        }
      });
  }

  public static void reset(Fragment_AD_Putting target) {
    target.lvAdPutting = null;
    target.layoutEmpty = null;
  }
}
