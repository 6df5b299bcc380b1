/*
 * Binds GiverVirtualGift's layout views into its fields and sends clicks on the top-up text, the
 * send button and the menu layout to target.onClick. The listeners are debouncing ones that drop
 * rapid repeat clicks. Lookups use findRequiredView, so a missing id stops injection with an error
 * naming the field.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class GiverVirtualGift$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiverVirtualGift target, Object source) {
    View view;
    target.tvSum = (TextView) finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_topup, "field 'tvTopup' and method 'onClick'");
    target.tvTopup = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.gvGift = (GridView) finder.findRequiredView(source, R.id.gv_gift, "field 'gvGift'");
    target.edtQuantity = (EditText) finder.findRequiredView(source, R.id.edt_quantity, "field 'edtQuantity'");
    view = finder.findRequiredView(source, R.id.btn_givergift, "field 'btnGivergift' and method 'onClick'");
    target.btnGivergift = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Bound for its click only, so there is no field for it and reset skips it.
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onClick'");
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
   * Clears the five view fields so the activity no longer references them; listeners remain
   * attached to the views.
   */
  public static void reset(GiverVirtualGift target) {
    target.tvSum = null;
    target.tvTopup = null;
    target.gvGift = null;
    target.edtQuantity = null;
    target.btnGivergift = null;
  }
}
