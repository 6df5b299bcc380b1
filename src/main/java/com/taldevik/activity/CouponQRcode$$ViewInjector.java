/*
 * Binds the imgQrcode and tvCode fields of CouponQRcode by view id, and routes clicks on
 * menulayout to onViewClicked through a debouncing listener. inject assigns the fields directly,
 * so they must stay non-private. reset sets both fields back to null, while the click listener
 * stays on the view.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class CouponQRcode$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.CouponQRcode target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_qrcode, "field 'imgQrcode'");
    target.imgQrcode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.taldevik.activity.CouponQRcode target) {
    target.imgQrcode = null;
    target.tvCode = null;
  }
}
