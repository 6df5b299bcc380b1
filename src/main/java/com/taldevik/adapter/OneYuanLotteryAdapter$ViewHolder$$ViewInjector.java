/*
 * Binds the four child views of a lottery row to its holder's fields and clears them again. inject
 * must run before the holder is used. findRequiredView fails, naming the given field description,
 * if an id is absent from the source, and reset drops the references.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public  class OneYuanLotteryAdapter$ViewHolder$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, OneYuanLotteryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
    target.giftPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_giftname, "field 'tvGiftname'");
    target.giftName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_oneyuan, "field 'btnOneyuan'");
    target.oneYuanButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.finishButton = (TextView) view;
  }

  public static void reset(OneYuanLotteryAdapter.ViewHolder target) {
    target.giftPic = null;
    target.giftName = null;
    target.oneYuanButton = null;
    target.finishButton = null;
  }
}
