/*
 * Butter Knife binding for Fragment_PopularityRanKingAdapter.ViewHolder: inject looks up each of
 * the six views by id and fails on a missing one, and reset nulls all six fields.
 */
package com.taldevik.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

// Generated code from Butter Knife. Do not modify!
public class Fragment_PopularityRanKingAdapter$ViewHolder$$ViewInjector {
  /**
   * All six ids must exist in item_fragment_popularityranking, or findRequiredView fails with the
   * quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final Fragment_PopularityRanKingAdapter.ViewHolder target, Object source) {
    target.imgRanking = (ImageView) finder.findRequiredView(source, R.id.img_ranking, "field 'imgRanking'");
    target.tvRanking = (TextView) finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.imgAvatar = (ImageView) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgNiao = (ImageView) finder.findRequiredView(source, R.id.img_niao, "field 'imgNiao'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
  }

  /**
   * Clears the references so the holder stops holding the row's views.
   */
  public static void reset(Fragment_PopularityRanKingAdapter.ViewHolder target) {
    target.imgRanking = null;
    target.tvRanking = null;
    target.imgAvatar = null;
    target.imgNiao = null;
    target.tvName = null;
    target.tvMoney = null;
  }
}
