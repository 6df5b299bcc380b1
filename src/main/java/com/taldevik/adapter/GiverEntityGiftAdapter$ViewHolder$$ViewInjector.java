/*
 * Fills a GiverEntityGiftAdapter.ViewHolder from a row view. inject finds the gift image, name,
 * quantity and root layout by id and casts each into its field, raising an error that names the
 * field when a view is absent. reset nulls all four fields.
 */
package com.taldevik.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class GiverEntityGiftAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiverEntityGiftAdapter.ViewHolder target, Object source) {
    target.giftImage = (ImageView) finder.findRequiredView(source, R.id.img_gift, "field 'imgGift'");
    target.giftName = (TextView) finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'");
    target.quantity = (TextView) finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.rootLayout = (LinearLayout) finder.findRequiredView(source, R.id.lay_root, "field 'layRoot'");
  }

  public static void reset(GiverEntityGiftAdapter.ViewHolder target) {
    target.giftImage = null;
    target.giftName = null;
    target.quantity = null;
    target.rootLayout = null;
  }
}
