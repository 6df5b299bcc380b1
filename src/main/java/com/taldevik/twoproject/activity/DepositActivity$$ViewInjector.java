/*
 * Binds DepositActivity's views when ButterKnife.inject runs. inject looks up each required view
 * by id in source and casts it into the target's package-visible fields. It also wires the confirm
 * button and the explanation row to one click handler. reset clears the three field references
 * again. Both listeners pass the clicked view, so onViewClicked can switch on its id.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.ListViewForScrollView;

public class DepositActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DepositActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_payMoney, "field 'lvPayMoney'");
    target.lvPayMoney = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.lv_pay, "field 'lvPay'");
    target.lvPay = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_bottomprice, "field 'tvBottomprice'");
    target.tvBottomprice = (TextView) view;
    // Both click targets share onViewClicked. The debouncing listener drops repeat taps that
    // arrive in quick succession.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.Rlayout_depositDex, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  public static void reset(DepositActivity target) {
    target.lvPayMoney = null;
    target.lvPay = null;
    target.tvBottomprice = null;
  }
}
