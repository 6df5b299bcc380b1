/*
 * Binds the three views that Fragmen_Attention reads: inject looks each up by resource id in the
 * inflated view, fails if it is missing, and casts it to the field's type. reset nulls the same
 * fields once the fragment's view is destroyed.
 */
package com.taldevik.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

public class Fragmen_Attention$$ViewInjector {
  public static void reset(Fragmen_Attention target) {
    target.swipeOrders = null;
    target.tvEmpty = null;
    target.rlvRecommendTalent = null;
  }

  public static void inject(ButterKnife.Finder finder, Fragmen_Attention target, Object source) {
    target.swipeOrders = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_orders, "field 'swipeOrders'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.rlvRecommendTalent = (EmptyRecyclerView) finder.findRequiredView(source, R.id.rlv_recommendTalent, "field 'rlvRecommendTalent'");
  }
}
