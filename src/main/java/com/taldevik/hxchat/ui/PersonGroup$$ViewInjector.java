/*
 * Binds and releases the three views that PersonGroup uses. inject looks up each required view in
 * source by its id and casts it into the matching target field. reset clears those same fields.
 */
package com.taldevik.hxchat.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PersonGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.hxchat.ui.PersonGroup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_persongroup, "field 'lvPersongroup'");
    target.lvPersongroup = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.pbar, "field 'pbar'");
    target.pbar = (ProgressBar) view;
  }

  /**
   * Nulls exactly the fields that inject set, so the target keeps no reference to its views
   * afterwards.
   */
  public static void reset(com.taldevik.hxchat.ui.PersonGroup target) {
    target.lvPersongroup = null;
    target.tvEmpty = null;
    target.pbar = null;
  }
}
