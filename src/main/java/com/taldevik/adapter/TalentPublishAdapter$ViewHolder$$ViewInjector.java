/*
 * Binds and clears the delete icon and image view of a picked-image cell holder.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class TalentPublishAdapter$ViewHolder$$ViewInjector {
  /**
   * Fetches img_delete and img_item by id and assigns them. It fails with the quoted field name if
   * either is absent.
   */
  public static void inject(ButterKnife.Finder finder, final TalentPublishAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_item, "field 'imgItem'");
    target.imgItem = (ImageView) view;
  }

  public static void reset(TalentPublishAdapter.ViewHolder target) {
    target.imgDelete = null;
    target.imgItem = null;
  }
}
