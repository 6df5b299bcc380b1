/*
 * Looks up the four views of CheckProgress by id and stores them in its fields; inject sets no
 * click handlers, and reset nulls the same four fields.
 */
package com.taldevik.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.view.ObligationListview;

public class CheckProgress$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CheckProgress target, Object source) {
    target.tvId = (TextView) finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    // The lv_logistics view in the layout must be an ObligationListview, or this cast fails during
    // injection.
    target.lvLogistics = (ObligationListview) finder.findRequiredView(source, R.id.lv_logistics, "field 'lvLogistics'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
  }

  public static void reset(CheckProgress target) {
    target.tvId = null;
    target.tvTime = null;
    target.lvLogistics = null;
    target.tvEmpty = null;
  }
}
