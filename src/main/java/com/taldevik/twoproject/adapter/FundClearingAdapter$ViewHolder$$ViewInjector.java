/*
 * Wires the six view fields of a FundClearingAdapter row holder to the views of its inflated row,
 * and sets them all back to null in reset.
 */
package com.taldevik.twoproject.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class FundClearingAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FundClearingAdapter.ViewHolder target, Object source) {
    // Every lookup is required, so item_fundclearing must contain all six ids, including cb_select
    // and tv_giftDetail. If any id is absent, the holder constructor fails with the quoted field
    // name.
    target.cbSelect = (CheckBox) finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.tvOrderNumber = (TextView) finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    target.tvGiftName = (TextView) finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'");
    target.tvGiftDetail = (TextView) finder.findRequiredView(source, R.id.tv_giftDetail, "field 'tvGiftDetail'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvGiftNum = (TextView) finder.findRequiredView(source, R.id.tv_giftNum, "field 'tvGiftNum'");
  }

  public static void reset(FundClearingAdapter.ViewHolder target) {
    target.cbSelect = null;
    target.tvOrderNumber = null;
    target.tvGiftName = null;
    target.tvGiftDetail = null;
    target.tvPrice = null;
    target.tvGiftNum = null;
  }
}
