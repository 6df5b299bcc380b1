/*
 * Binds the four row views of an EditAlreadyADAdapter.ViewHolder by id and clears them on reset.
 */
package com.taldevik.twoproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class EditAlreadyADAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws if the row layout lacks an id; the quoted string names the member in
   * that message.
   */
  public static void inject(ButterKnife.Finder finder, final EditAlreadyADAdapter.ViewHolder target, Object source) {
    target.picture = (ImageView) finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_commodityName, "field 'tvCommodityName'");
    target.selectIcon = (ImageView) finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.line = (TextView) finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
  }

  /**
   * Drops the holder's view references.
   */
  public static void reset(EditAlreadyADAdapter.ViewHolder target) {
    target.picture = null;
    target.name = null;
    target.selectIcon = null;
    target.line = null;
  }
}
