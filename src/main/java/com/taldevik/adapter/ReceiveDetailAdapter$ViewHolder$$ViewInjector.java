/*
 * Fills a ReceiveDetailAdapter.ViewHolder from its row: inject finds the check box, gift picture,
 * giver name, description, quantity and right icon by id, and reset drops them.
 */
package com.taldevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class ReceiveDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * Every id must be in the row layout, since findRequiredView fails with the quoted field
   * description otherwise; the casts assume these widget types.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.adapter.ReceiveDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_cb, "field 'itemCb'");
    target.checkBox = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
    target.giftPic = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_givername, "field 'tvGivername'");
    target.giverName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'");
    target.giftDes = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_giftquantity, "field 'tvGiftquantity'");
    target.quantity = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.rightIcon = (android.widget.ImageView) view;
  }

  /**
   * Nulls all six references so the holder no longer holds the row's views.
   */
  public static void reset(com.taldevik.adapter.ReceiveDetailAdapter.ViewHolder target) {
    target.checkBox = null;
    target.giftPic = null;
    target.giverName = null;
    target.giftDes = null;
    target.quantity = null;
    target.rightIcon = null;
  }
}
