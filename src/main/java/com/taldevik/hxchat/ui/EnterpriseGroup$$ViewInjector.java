/*
 * Binds the list, empty-state text and progress bar of EnterpriseGroup by resource id, failing
 * with the quoted description when an id is missing; reset clears those three fields.
 */
package com.taldevik.hxchat.ui;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class EnterpriseGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.hxchat.ui.EnterpriseGroup target, Object source) {
    target.lvPersongroup = (ListView) finder.findRequiredView(source, R.id.lv_persongroup, "field 'lvPersongroup'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.pbar = (ProgressBar) finder.findRequiredView(source, R.id.pbar, "field 'pbar'");
  }

  public static void reset(com.taldevik.hxchat.ui.EnterpriseGroup target) {
    target.lvPersongroup = null;
    target.tvEmpty = null;
    target.pbar = null;
  }
}
