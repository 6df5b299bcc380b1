/*
 * Connects the btn_reapply view of CmpusupApplyfor_NO to its onViewClicked method through a
 * debouncing click listener. No fields are bound, so reset has nothing to clear. findRequiredView
 * fails if the layout lacks that button.
 */
package com.taldevik.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class CmpusupApplyfor_NO$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.CmpusupApplyfor_NO target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_reapply, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.taldevik.activity.CmpusupApplyfor_NO target) {
  }
}
