/*
 * Binds the eight views of a placed-ad row (picture, name, start and end time, location, renew and
 * edit buttons, and divider) into a Fragment_AlreadyADAdapter.ViewHolder by id. reset sets every
 * one of them back to null.
 */
package com.taldevik.twoproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Fragment_AlreadyADAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from the inflated item_alreadyad row, with the
   * quoted member named in the message.
   */
  public static void inject(ButterKnife.Finder finder, final Fragment_AlreadyADAdapter.ViewHolder target, Object source) {
    target.picture = (ImageView) finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.startTime = (TextView) finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'");
    target.endTime = (TextView) finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.detailLoc = (TextView) finder.findRequiredView(source, R.id.tv_detailLoc, "field 'tvDetailLoc'");
    target.renewButton = (TextView) finder.findRequiredView(source, R.id.tv_renew, "field 'tvRenew'");
    target.editButton = (TextView) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.line = (TextView) finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
  }

  /**
   * Clears all eight references so the holder no longer points into its row.
   */
  public static void reset(Fragment_AlreadyADAdapter.ViewHolder target) {
    target.picture = null;
    target.name = null;
    target.startTime = null;
    target.endTime = null;
    target.detailLoc = null;
    target.renewButton = null;
    target.editButton = null;
    target.line = null;
  }
}
