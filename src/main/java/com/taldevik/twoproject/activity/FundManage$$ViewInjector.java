/*
 * Binds FundManage's balance text view and attaches debounced click listeners to the two layouts,
 * each forwarding the clicked view to onViewClicked. reset clears only tvBalance, because the
 * layouts are looked up for their listeners and have no fields.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class FundManage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FundManage target, Object source) {
    View view;
    target.tvBalance = (TextView) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.layout_fundClearing, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_ptbz, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(FundManage target) {
    target.tvBalance = null;
  }
}
