/*
 * Binds PaymentHistory's list view and empty-state text from source, with findRequiredView
 * throwing if either id is missing; reset nulls both fields.
 */
package com.taldevik.twoproject.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PaymentHistory$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaymentHistory target, Object source) {
    target.lvPaymentHistory = (ListView) finder.findRequiredView(
        source, R.id.lv_paymentHistory, "field 'lvPaymentHistory'");
    target.tvEmpty = (TextView) finder.findRequiredView(
        source, R.id.tv_empty, "field 'tvEmpty'");
  }

  public static void reset(PaymentHistory target) {
    target.lvPaymentHistory = null;
    target.tvEmpty = null;
  }
}
