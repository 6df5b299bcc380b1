/*
 * ButterKnife view injector for CheckProgressAdapter.ViewHolder. inject finds each child of a row
 * by resource id and stores it in the matching holder field, casting where the field type is
 * narrower than View, and reset sets all seven fields back to null.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class CheckProgressAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing from the row; the quoted text only names the field
   * in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, CheckProgressAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.lineTop = view;
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.lineMiddle = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.descText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.timeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.lay_1, "field 'lay1'");
    target.layout = (LinearLayout) view;
  }

  public static void reset(CheckProgressAdapter.ViewHolder target) {
    target.lineTop = null;
    target.icon = null;
    target.lineMiddle = null;
    target.lineBottom = null;
    target.descText = null;
    target.timeText = null;
    target.layout = null;
  }
}
