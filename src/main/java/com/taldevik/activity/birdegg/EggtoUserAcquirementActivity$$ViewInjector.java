/*
 * Binds and unbinds the three views of the all-talents screen: inject looks up each id in the
 * source and casts it to the field's type, and reset nulls the same fields, which the activity's
 * network callbacks check to detect that the screen is gone.
 */
package com.taldevik.activity.birdegg;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class EggtoUserAcquirementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EggtoUserAcquirementActivity target, Object source) {
    target.swipeOrders = ((android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_orders, "field 'swipeOrders'"));
    target.tvEmpty = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"));
    target.rlvRecommendTalent = ((android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rlv_recommendTalent, "field 'rlvRecommendTalent'"));
  }

  public static void reset(EggtoUserAcquirementActivity target) {
    target.swipeOrders = null;
    target.tvEmpty = null;
    target.rlvRecommendTalent = null;
  }
}
