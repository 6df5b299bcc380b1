/*
 * Binds RenewActivity's two lists, its total text and the deposit info block from a layout by id,
 * and routes clicks on the confirm button to onViewClicked.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.ListViewForScrollView;

public class RenewActivity$$ViewInjector {
  /**
   * Each findRequiredView throws when its id is absent from the source; the quoted string names
   * the member in that error. The click goes through DebouncingOnClickListener, so a fast second
   * tap on confirm is not delivered.
   */
  public static void inject(ButterKnife.Finder finder, final RenewActivity target, Object source) {
    target.lvPayMoney = (ListViewForScrollView) finder.findRequiredView(source, R.id.lv_payMoney, "field 'lvPayMoney'");
    target.lvPay = (ListViewForScrollView) finder.findRequiredView(source, R.id.lv_pay, "field 'lvPay'");
    target.tvBottomprice = (TextView) finder.findRequiredView(source, R.id.tv_bottomprice, "field 'tvBottomprice'");
    target.RlayoutDepositDex = (RelativeLayout) finder.findRequiredView(source, R.id.Rlayout_depositDex, "field 'RlayoutDepositDex'");
    finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Clears the four view fields. The confirm listener stays on its view.
   */
  public static void reset(RenewActivity target) {
    target.lvPayMoney = null;
    target.lvPay = null;
    target.tvBottomprice = null;
    target.RlayoutDepositDex = null;
  }
}
