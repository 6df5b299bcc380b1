/*
 * Binds and unbinds the five views of ActivityAreaAdapter.ViewHolder. inject looks up each view by
 * id through ButterKnife's finder, which fails with the quoted field name if a required view is
 * missing, and casts the view into the matching holder field. reset sets all five fields back to
 * null.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class ActivityAreaAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActivityAreaAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse'");
    target.tvUse = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = (TextView) view;
  }

  /**
   * After reset, the holder's fields must not be used until inject runs again.
   */
  public static void reset(ActivityAreaAdapter.ViewHolder target) {
    target.imgPic = null;
    target.tvName = null;
    target.tvUse = null;
    target.tvPrice = null;
    target.tvBuy = null;
  }
}
