/*
 * Binds the list screen's right button, grid, empty-state text and swipe-refresh container to an
 * OneYuanLottery instance by id, and fails if any of them is missing. reset nulls those four
 * fields. No click listener is bound here.
 */
package com.taldevik.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class OneYuanLottery$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OneYuanLottery target, Object source) {
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.gvOneyuan = (GridView) finder.findRequiredView(source, R.id.gv_oneyuan, "field 'gvOneyuan'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.swipeOneyuan = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_oneyuan, "field 'swipeOneyuan'");
  }

  public static void reset(OneYuanLottery target) {
    target.btnRight = null;
    target.gvOneyuan = null;
    target.tvEmpty = null;
    target.swipeOneyuan = null;
  }
}
