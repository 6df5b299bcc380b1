/*
 * Binds the seven child views of a ranking row, including the rank image, rank text and its
 * layout, to the holder fields, and clears them.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class TalentRankingListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through the finder and casts to the field's type. findRequiredView fails with
   * the quoted field name when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final TalentRankingListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_ranking, "field 'imgRanking'");
    target.imgRanking = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = (TextView) view;
    view = finder.findRequiredView(source, R.id.lay_ranking, "field 'layRanking'");
    target.layRanking = (RelativeLayout) view;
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
   * Sets each of the seven fields back to null so the holder no longer refers to the row's views.
   */
  public static void reset(TalentRankingListAdapter.ViewHolder target) {
    target.imgRanking = null;
    target.tvRanking = null;
    target.layRanking = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvFansquantity = null;
    target.btnAttention = null;
  }
}
