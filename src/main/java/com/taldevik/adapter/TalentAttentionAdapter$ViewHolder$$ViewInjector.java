/*
 * Binds the four child views of one attention-list row to the matching ViewHolder fields, and
 * clears them again.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class TalentAttentionAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks up each id in source through the finder and casts it to the field's type.
   * findRequiredView fails with the quoted field name when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final TalentAttentionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fansquantity, "field 'tvFansquantity'");
    target.tvFansquantity = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btnAttention'");
    target.btnAttention = (ImageView) view;
  }

  /**
   * Sets every field back to null so the holder no longer refers to the row's views.
   */
  public static void reset(TalentAttentionAdapter.ViewHolder target) {
    target.imgAvatar = null;
    target.tvName = null;
    target.tvFansquantity = null;
    target.btnAttention = null;
  }
}
