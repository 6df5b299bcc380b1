/*
 * Fills a GiverDetailAdapter.ViewHolder from a row view. inject looks up each of the six views by
 * id and casts it into its field, and reset nulls those same fields. The string passed with each
 * id names the field in the error ButterKnife raises when a required view is absent.
 */
package com.taldevik.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class GiverDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiverDetailAdapter.ViewHolder target, Object source) {
    target.checkBox = (CheckBox) finder.findRequiredView(source, R.id.item_cb, "field 'itemCb'");
    target.giftPic = (ImageView) finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
    target.giverName = (TextView) finder.findRequiredView(source, R.id.tv_givername, "field 'tvGivername'");
    target.giftDesc = (TextView) finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'");
    target.giftQuantity = (TextView) finder.findRequiredView(source, R.id.tv_giftquantity, "field 'tvGiftquantity'");
    target.rightImage = (ImageView) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
  }

  /**
   * Drops the holder's view references, undoing inject.
   */
  public static void reset(GiverDetailAdapter.ViewHolder target) {
    target.checkBox = null;
    target.giftPic = null;
    target.giverName = null;
    target.giftDesc = null;
    target.giftQuantity = null;
    target.rightImage = null;
  }
}
