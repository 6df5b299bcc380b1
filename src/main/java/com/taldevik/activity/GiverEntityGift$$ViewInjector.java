/*
 * Binds the GiverEntityGift screen's views to its fields and wires its click handlers through
 * ButterKnife's Finder. inject looks up each view id in source, casts it and stores it on the
 * target. Three views (the give button, the empty-list text and the menu layout) forward clicks to
 * target.onViewClicked. reset clears the stored fields again.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class GiverEntityGift$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.GiverEntityGift target, Object source) {
    // findRequiredView fails if the id is absent from source, and the quoted text names the
    // binding in that error.
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.gvGift = (GridView) finder.findRequiredView(source, R.id.gv_gift, "field 'gvGift'");
    target.edtQuantity = (EditText) finder.findRequiredView(source, R.id.edt_quantity, "field 'edtQuantity'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_givergift, "field 'btnGivergift' and method 'onViewClicked'");
    target.btnGivergift = (Button) view;
    // DebouncingOnClickListener filters rapid repeat clicks, and the view itself is passed on so
    // that onViewClicked can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'onViewClicked'");
    target.tvEmpty = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rv1 = (RelativeLayout) finder.findRequiredView(source, R.id.rv_1, "field 'rv1'");
    // The menu layout only gets a listener and no field, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so that the activity stops holding references to the
   * bound views.
   */
  public static void reset(com.taldevik.activity.GiverEntityGift target) {
    target.btnRight = null;
    target.gvGift = null;
    target.edtQuantity = null;
    target.btnGivergift = null;
    target.tvEmpty = null;
    target.rv1 = null;
  }
}
