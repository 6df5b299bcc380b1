/*
 * Binds AdPay's lvPay and tvPrice to the required views lv_pay and tv_price, and gives tv_confirm
 * a debounced click listener that calls onViewClicked; reset nulls the two fields but leaves that
 * listener in place.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class AdPay$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdPay target, Object source) {
    target.lvPay = (ListView) finder.findRequiredView(source, R.id.lv_pay, "field 'lvPay'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(AdPay target) {
    target.lvPay = null;
    target.tvPrice = null;
  }
}
