/*
 * Binds the views of a Dialog_conversion layout into the target's fields and sends taps on both
 * buttons to its single onClick method. reset clears those same four fields. inject needs an
 * inflated layout as source, because findRequiredView fails when an id is absent.
 */
package com.taldevik.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class Dialog_conversion$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Dialog_conversion target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = (Button) view;
    // DebouncingOnClickListener drops a tap that arrives while a previous tap is still being
    // handled, so a quick double tap on a button calls onClick only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Called through ButterKnife.reset from onDestroyView, so the fragment keeps no views once its
   * view is destroyed.
   */
  public static void reset(Dialog_conversion target) {
    target.tvMoney = null;
    target.tvHint = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
