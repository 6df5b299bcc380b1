/*
 * Binds the views of the ranking screen into the activity's fields and wires the menu layout's
 * click to the activity's onClick; reset clears the same four fields. The finder resolves each id
 * against source, so inject must run after the layout is set, and each lookup is a required one
 * that fails with the given description if the id is absent.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.LoadListview;

public class TalentRankingList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentRankingList target, Object source) {
    target.lvRankingList = (LoadListview) finder.findRequiredView(source, R.id.lv_attention, "field 'lvRankingList'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    View view;
    // The description names both the field and the click method, so a missing view's error reports
    // both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.menulayout, "field 'menulayout' and method 'onClick'");
    target.menulayout = (LinearLayout) view;
    // DebouncingOnClickListener drops a quick repeat click, so a double tap on the menu layout
    // calls target.onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
  }

  /**
   * Nulls the four view references so the activity stops holding its views after teardown.
   */
  public static void reset(TalentRankingList target) {
    target.lvRankingList = null;
    target.tvEmpty = null;
    target.menulayout = null;
    target.tvtitle = null;
  }
}
