/*
 * Looks up the category grid and its empty-state text by resource id into Fragmen_Classify's
 * fields on inject, failing if either is missing. reset nulls both fields.
 */
package com.taldevik.fragment;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Fragmen_Classify$$ViewInjector {
  public static void reset(Fragmen_Classify target) {
    target.gvClassfy = null;
    target.tvEmpty = null;
  }

  public static void inject(ButterKnife.Finder finder, Fragmen_Classify target, Object source) {
    target.gvClassfy = (GridView) finder.findRequiredView(source, R.id.gv_classfy, "field 'gvClassfy'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
  }
}
