/*
 * Binds the seven fields of LogisticsAdapter.ViewHolder to the views of an item_logistics row and
 * clears them again. inject looks up each id in source through the finder and casts where the
 * field has a narrower type. reset sets every field back to null.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class LogisticsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.adapter.LogisticsAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup requires the id to be present in source; the quoted text names the field for the
    // failure message.
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.middleLine = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.lay_1, "field 'lay1'");
    target.layout = (LinearLayout) view;
  }

  /**
   * Drops every view reference; the holder needs inject again before it is used.
   */
  public static void reset(com.taldevik.adapter.LogisticsAdapter.ViewHolder target) {
    target.topLine = null;
    target.icon = null;
    target.middleLine = null;
    target.bottomLine = null;
    target.description = null;
    target.time = null;
    target.layout = null;
  }
}
