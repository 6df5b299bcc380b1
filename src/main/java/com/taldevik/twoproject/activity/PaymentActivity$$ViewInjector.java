/*
 * Binds PaymentActivity's title, two list views, price label and confirm button from source, with
 * findRequiredView throwing if any id is missing. Confirm clicks go through a debouncing listener
 * to the argument-less onViewClicked, and reset nulls all five fields.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.ListViewForScrollView;

public class PaymentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaymentActivity target, Object source) {
    target.tvtitle = (TextView) finder.findRequiredView(
        source, R.id.tvtitle, "field 'tvtitle'");
    target.lvPrice = (ListViewForScrollView) finder.findRequiredView(
        source, R.id.lv_price, "field 'lvPrice'");
    target.lvPay = (ListViewForScrollView) finder.findRequiredView(
        source, R.id.lv_pay, "field 'lvPay'");
    target.tvBottomprice = (TextView) finder.findRequiredView(
        source, R.id.tv_bottomprice, "field 'tvBottomprice'");
    View view;
    // The confirm view is both kept in tvConfirm and given the click listener, which is why the
    // binding description names both a field and a method.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = (TextView) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(PaymentActivity target) {
    target.tvtitle = null;
    target.lvPrice = null;
    target.lvPay = null;
    target.tvBottomprice = null;
    target.tvConfirm = null;
  }
}
