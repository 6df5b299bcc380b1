/*
 * Connects the OneYuanPay screen's fields to its layout views. inject looks up each view by
 * resource id with findRequiredView, whose text names the field for its error when the view is
 * missing. reset sets the same four fields back to null.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OneYuanPay$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.OneYuanPay target, Object source) {
    View view;
    target.btnRight = (Button) finder.findRequiredView(source, com.taldevik.giftfly.R.id.btn_right, "field 'btnRight'");
    target.tvPayment = (TextView) finder.findRequiredView(source, com.taldevik.giftfly.R.id.tv_payment, "field 'tvPayment'");
    target.lvOneyuanpay = (ListView) finder.findRequiredView(source, com.taldevik.giftfly.R.id.lv_oneyuanpay, "field 'lvOneyuanpay'");
    view = finder.findRequiredView(source, com.taldevik.giftfly.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = (TextView) view;
    // Clicks on the confirm view go to onViewClicked through a debouncing listener, which filters
    // out rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.taldevik.activity.OneYuanPay target) {
    target.btnRight = null;
    target.tvPayment = null;
    target.lvOneyuanpay = null;
    target.tvConfirm = null;
  }
}
