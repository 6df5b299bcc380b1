/*
 * Binds SeeFans's title, paging list, empty text and menu layout by id. It also wires the menu
 * layout's click to SeeFans.onClick() through a debouncing listener, and reset nulls all four
 * fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.LoadListview;

public class SeeFans$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.SeeFans target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.tvtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_attention, "field 'lvAttention'");
    target.lvAttention = (LoadListview) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.menulayout, "field 'menulayout' and method 'onClick'");
    target.menulayout = (LinearLayout) view;
    // The debouncing wrapper ignores a click that follows another too closely, so one tap finishes
    // the activity once; the clicked view is not passed on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(com.taldevik.activity.SeeFans target) {
    target.tvtitle = null;
    target.lvAttention = null;
    target.tvEmpty = null;
    target.menulayout = null;
  }
}
