/*
 * Finds the avatar, name, fan-count and follow views of a SeeFansAdapter row by resource ID and
 * assigns them to the matching holder fields. reset sets all four back to null. findRequiredView
 * is given a field description to report when a view is absent.
 */
package com.taldevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class SeeFansAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.adapter.SeeFansAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fansquantity, "field 'tvFansquantity'");
    target.tvFansquantity = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btnAttention'");
    target.btnAttention = (android.widget.ImageView) view;
  }

  public static void reset(com.taldevik.adapter.SeeFansAdapter.ViewHolder target) {
    target.imgAvatar = null;
    target.tvName = null;
    target.tvFansquantity = null;
    target.btnAttention = null;
  }
}
