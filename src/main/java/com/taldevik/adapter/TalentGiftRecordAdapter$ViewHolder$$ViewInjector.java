/*
 * Binds the avatar, name, gift and time views of a gift record row holder, and clears them.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class TalentGiftRecordAdapter$ViewHolder$$ViewInjector {
  /**
   * Each view is fetched by id and cast to its field's type. findRequiredView fails with the
   * quoted field name when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final TalentGiftRecordAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'");
    target.tvGift = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  /**
   * Nulls every field so the holder keeps no reference to the row's views.
   */
  public static void reset(TalentGiftRecordAdapter.ViewHolder target) {
    target.imgAvatar = null;
    target.tvName = null;
    target.tvGift = null;
    target.tvTime = null;
  }
}
