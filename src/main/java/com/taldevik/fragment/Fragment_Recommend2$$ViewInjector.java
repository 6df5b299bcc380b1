/*
 * Binds three views by id into package-visible fields of a Fragment_Recommend2: ButterKnife.inject
 * in its onCreateView leads here, and ButterKnife.reset in onDestroyView nulls them.
 * findRequiredView fails when an id is absent instead of leaving a field null.
 */
package com.taldevik.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

public class Fragment_Recommend2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Fragment_Recommend2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.EmptyRV, "field 'EmptyRV'");
    target.EmptyRV = (EmptyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_recommend, "field 'srlRecommend'");
    target.srlRecommend = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  public static void reset(Fragment_Recommend2 target) {
    target.EmptyRV = null;
    target.srlRecommend = null;
    target.tvEmpty = null;
  }
}
