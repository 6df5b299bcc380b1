/*
 * Binds and clears the single image view of the add-image cell holder.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class TalentPublishAdapter$ViewHolder2$$ViewInjector {
  /**
   * Assigns the view under img_jia to imgJia. findRequiredView fails when that id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final TalentPublishAdapter.ViewHolder2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_jia, "field 'imgJia'");
    target.imgJia = (ImageView) view;
  }

  public static void reset(TalentPublishAdapter.ViewHolder2 target) {
    target.imgJia = null;
  }
}
