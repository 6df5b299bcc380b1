/*
 * Binds Redpacket_Entity's title button, gift grid, empty text, quantity field, give button and
 * rv1 layout from the source. It routes give-button clicks to the activity's onClick, and reset
 * nulls all six fields.
 */
package com.taldevik.hxchat.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Redpacket_Entity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Redpacket_Entity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) view;
    view = finder.findRequiredView(source, R.id.gv_gift, "field 'gvGift'");
    target.gvGift = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_quantity, "field 'edtQuantity'");
    target.edtQuantity = (EditText) view;
    // The debouncing listener ignores rapid repeat taps, so a quick double press runs the
    // validation and result flow in onClick once.
    view = finder.findRequiredView(source, R.id.btn_givergift, "field 'btnGivergift' and method 'onClick'");
    target.btnGivergift = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_1, "field 'rv1'");
    target.rv1 = (RelativeLayout) view;
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the view.
   */
  public static void reset(Redpacket_Entity target) {
    target.btnRight = null;
    target.gvGift = null;
    target.tvEmpty = null;
    target.edtQuantity = null;
    target.btnGivergift = null;
    target.rv1 = null;
  }
}
