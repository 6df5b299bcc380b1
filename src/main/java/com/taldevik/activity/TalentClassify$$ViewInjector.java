/*
 * Binds the view fields of a TalentClassify to views looked up by id in the source, and routes
 * clicks on the menu layout to the activity's onClick through a debouncing listener; reset clears
 * the same five fields.
 */
package com.taldevik.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

public class TalentClassify$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids makes injection fail
   * instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final TalentClassify target, Object source) {
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.rlvRecommendTalent = (EmptyRecyclerView) finder.findRequiredView(source, R.id.rlv_recommendTalent, "field 'rlvRecommendTalent'");
    target.swipeOrders = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_orders, "field 'swipeOrders'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    View view;
    // One lookup serves both the field and the click binding, so the label names both.
    view = finder.findRequiredView(source, R.id.menulayout, "field 'menulayout' and method 'onClick'");
    target.menulayout = (LinearLayout) view;
    // DebouncingOnClickListener ignores rapid repeat taps, so the activity is not finished twice
    // by a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Must be given the same target that was injected, since it only nulls the references that
   * inject set.
   */
  public static void reset(TalentClassify target) {
    target.tvtitle = null;
    target.rlvRecommendTalent = null;
    target.swipeOrders = null;
    target.tvEmpty = null;
    target.menulayout = null;
  }
}
