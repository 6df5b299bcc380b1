/*
 * Binds the four MyTalent views to their fields by looking up each id in the given source, and
 * routes a tap on the menu layout to MyTalent.onClick. inject therefore needs the content view to
 * be in place already. reset nulls the same four fields so the target stops holding its views.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.LoadListview;

public class MyTalent$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.MyTalent target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menulayout, "field 'menulayout' and method 'onClick'");
    target.menulayout = (LinearLayout) view;
    // The debouncing listener filters out rapid repeated taps, so a quick double tap leads to a
    // single onClick call and the screen finishes once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(
          );
        }
      });
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.lvTalent = (LoadListview) finder.findRequiredView(source, R.id.lv_attention, "field 'lvTalent'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
  }

  public static void reset(com.taldevik.activity.MyTalent target) {
    target.menulayout = null;
    target.tvtitle = null;
    target.lvTalent = null;
    target.tvEmpty = null;
  }
}
