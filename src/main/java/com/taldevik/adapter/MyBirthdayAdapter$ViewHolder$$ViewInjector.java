/*
 * Binds the five fields of MyBirthdayAdapter.ViewHolder to the views of an item_mybirthday row by
 * id, casting each to ImageView or TextView; reset sets them all back to null.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class MyBirthdayAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.adapter.MyBirthdayAdapter.ViewHolder target, Object source) {
    View view;
    // Each id must be present in source; the quoted text names the field for the failure message.
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.picture = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.remark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_giftnumber, "field 'tvGiftnumber'");
    target.giftCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.typeLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.deleteButton = (TextView) view;
  }

  /**
   * After reset the holder holds no views until inject runs again.
   */
  public static void reset(com.taldevik.adapter.MyBirthdayAdapter.ViewHolder target) {
    target.picture = null;
    target.remark = null;
    target.giftCount = null;
    target.typeLabel = null;
    target.deleteButton = null;
  }
}
