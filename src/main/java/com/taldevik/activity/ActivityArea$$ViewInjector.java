/*
 * Binds ActivityArea's list field to the lv_activity view through ButterKnife's Finder, which
 * requires that view to exist; reset sets the field back to null.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class ActivityArea$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.ActivityArea target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_activity, "field 'lvActivity'");
    target.lvActivity = (ListView) view;
  }

  public static void reset(com.taldevik.activity.ActivityArea target) {
    target.lvActivity = null;
  }
}
