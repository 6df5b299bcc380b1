/*
 * Finds the two image views of a ReturnGiftAdapter row by resource ID and stores them in the
 * holder's fields. reset sets both fields back to null. A missing view makes findRequiredView fail
 * with the given field description.
 */
package com.taldevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class ReturnGiftAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.adapter.ReturnGiftAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = (android.widget.ImageView) view;
  }

  public static void reset(com.taldevik.adapter.ReturnGiftAdapter.ViewHolder target) {
    target.imgPic = null;
    target.imgDelete = null;
  }
}
