/*
 * Fills and clears the view fields of FriendBirthdayAdapter.ViewHolder for one birthday row; the
 * holder's constructor calls ButterKnife.inject with itself and the row view, and reset nulls
 * every field that inject set.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class FriendBirthdayAdapter$ViewHolder$$ViewInjector {
  /**
   * Each field gets the view with the matching id under source, cast to the field's type; the
   * quoted label names the field if that required view can't be found.
   */
  public static void inject(ButterKnife.Finder finder, final FriendBirthdayAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
  }

  public static void reset(FriendBirthdayAdapter.ViewHolder target) {
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvTime = null;
    target.tvReason = null;
    target.tvNumber = null;
  }
}
