/*
 * Binds Fragment_FundClearing's list, empty view, select-all check box, price text and bottom bar
 * from an inflated layout by id; reset nulls all five fields.
 */
package com.taldevik.twoproject.fragment;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Fragment_FundClearing$$ViewInjector {
  /**
   * Each findRequiredView throws if its id is absent from the source, so the layout must contain
   * all five views.
   */
  public static void inject(ButterKnife.Finder finder, Fragment_FundClearing target, Object source) {
    target.lvFund = (ListView) finder.findRequiredView(source, R.id.lv_fund, "field 'lvFund'");
    target.layoutEmpty = (LinearLayout) finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.cbAll = (CheckBox) finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.RlayoutBottom = (RelativeLayout) finder.findRequiredView(source, R.id.Rlayout_bottom, "field 'RlayoutBottom'");
  }

  /**
   * Called from onDestroyView so the fragment keeps no references to the destroyed views.
   */
  public static void reset(Fragment_FundClearing target) {
    target.lvFund = null;
    target.layoutEmpty = null;
    target.cbAll = null;
    target.tvPrice = null;
    target.RlayoutBottom = null;
  }
}
