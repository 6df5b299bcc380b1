/*
 * Looks up the period and price texts and the recommend and selection images of a
 * PaymentPriceAdapter row holder, and nulls them in reset.
 */
package com.taldevik.twoproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PaymentPriceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaymentPriceAdapter.ViewHolder target, Object source) {
    // Lookups are required: a layout lacking any of these ids makes the holder constructor fail,
    // with the quoted field name in the message.
    target.tvPeriod = (TextView) finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.imgRecommend = (ImageView) finder.findRequiredView(source, R.id.img_recommend, "field 'imgRecommend'");
    target.imgIsselect2 = (ImageView) finder.findRequiredView(source, R.id.img_isselect2, "field 'imgIsselect2'");
  }

  public static void reset(PaymentPriceAdapter.ViewHolder target) {
    target.tvPeriod = null;
    target.tvPrice = null;
    target.imgRecommend = null;
    target.imgIsselect2 = null;
  }
}
