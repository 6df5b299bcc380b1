/*
 * Binds MyGift's four view fields from a source through a ButterKnife Finder and routes clicks on
 * btn_right2 to MyGift.onViewClicked; reset nulls the same four fields.
 */
package com.taldevik.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class MyGift$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyGift target, Object source) {
    View view;
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    // findRequiredView fails with the given description if the id is missing, and
    // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked runs.
    view = finder.findRequiredView(source, R.id.btn_right2, "field 'btnRight2' and method 'onViewClicked'");
    target.btnRight2 = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked();
        }
      });
    target.lvGiftclassify = (ListView) finder.findRequiredView(source, R.id.lv_giftclassify, "field 'lvGiftclassify'");
    target.swipMygift = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swip_mygift, "field 'swipMygift'");
  }

  public static void reset(MyGift target) {
    target.btnRight = null;
    target.btnRight2 = null;
    target.lvGiftclassify = null;
    target.swipMygift = null;
  }
}
