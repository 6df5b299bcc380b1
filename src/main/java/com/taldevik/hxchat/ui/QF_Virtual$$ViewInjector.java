/*
 * Binds QF_Virtual's grid, quantity field, layout and two text views from the layout source.
 * Clicks on the top-up view and on the give-gift view both go to one onViewClicked handler, which
 * switches on the clicked view's id. reset nulls the five view fields but leaves both click
 * listeners attached to their views.
 */
package com.taldevik.hxchat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class QF_Virtual$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.taldevik.hxchat.ui.QF_Virtual target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // the layout must contain every id used here.
    target.gvGift = (GridView) finder.findRequiredView(source, R.id.gv_gift, "field 'gvGift'");
    target.edtQuantity = (EditText) finder.findRequiredView(source, R.id.edt_quantity, "field 'edtQuantity'");
    target.rv1 = (RelativeLayout) finder.findRequiredView(source, R.id.rv_1, "field 'rv1'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvSum = (TextView) finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_topup, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_givergift, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(com.taldevik.hxchat.ui.QF_Virtual target) {
    target.gvGift = null;
    target.edtQuantity = null;
    target.rv1 = null;
    target.tvEmpty = null;
    target.tvSum = null;
  }
}
