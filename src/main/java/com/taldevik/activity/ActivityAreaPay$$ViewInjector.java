/*
 * Binds ActivityAreaPay's views: lv_pay and tv_price go into its two fields, and tv_confirm gets a
 * click listener that calls onViewClicked. DebouncingOnClickListener filters out rapid repeat
 * clicks, so a double tap starts only one payment. reset clears only the two fields; the listener
 * stays on the view.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class ActivityAreaPay$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.ActivityAreaPay target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pay, "field 'lvPay'");
    target.lvPay = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.taldevik.activity.ActivityAreaPay target) {
    target.lvPay = null;
    target.tvPrice = null;
  }
}
