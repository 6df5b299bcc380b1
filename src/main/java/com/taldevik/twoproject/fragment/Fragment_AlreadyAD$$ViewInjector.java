/*
 * Binds Fragment_AlreadyAD's list and empty-state views from an inflated layout by id; reset sets
 * both fields back to null when the view is destroyed.
 */
package com.taldevik.twoproject.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Fragment_AlreadyAD$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, Fragment_AlreadyAD target, Object source) {
    target.lvAleradyAD = (ListView) finder.findRequiredView(source, R.id.lv_aleradyAD, "field 'lvAleradyAD'");
    target.layoutEmpty = (LinearLayout) finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
  }

  public static void reset(Fragment_AlreadyAD target) {
    target.lvAleradyAD = null;
    target.layoutEmpty = null;
  }
}
