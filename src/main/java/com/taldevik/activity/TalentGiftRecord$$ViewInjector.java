/*
 * Binds the gift-record screen's views into a TalentGiftRecord. inject looks up each required view
 * by resource id, stores it in the activity's package-visible fields, and sends debounced clicks
 * on tv_right to the activity's no-argument onClick. reset nulls the same four fields.
 */
package com.taldevik.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class TalentGiftRecord$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentGiftRecord target, Object source) {
    target.lvGiftRecord = (ListView) finder.findRequiredView(source, R.id.lv_giftRecord, "field 'lvGiftRecord'");
    target.swipeGiftrecord = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_giftrecord, "field 'swipeGiftrecord'");
    target.tv1 = (TextView) finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    // The view is held in a local so it can be both assigned to tvRight and given the click
    // listener, and the lookup text names both uses.
    View view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick();
      }
    });
  }
  public static void reset(TalentGiftRecord target) {
    target.lvGiftRecord = null;
    target.swipeGiftrecord = null;
    target.tv1 = null;
    target.tvRight = null;
  }
}
