/*
 * Binds the views of SendFriendPaydetails using ButterKnife's finder and clears them again. inject
 * looks up each required id, casts it to the field's widget type and stores it straight into the
 * activity's package-private fields. reset nulls the same eight fields so the activity no longer
 * holds those views.
 */
package com.taldevik.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class SendFriendPaydetails$$ViewInjector {
  /**
   * findRequiredView fails when source has no view with that id, and the quoted text names the
   * field in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final SendFriendPaydetails target, Object source) {
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.tvResultPirce = (TextView) finder.findRequiredView(source, R.id.tv_result_pirce, "field 'tvResultPirce'");
    target.imgGiftpic = (ImageView) finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
    target.tvGiftName = (TextView) finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'");
    target.tvGiftColor = (TextView) finder.findRequiredView(source, R.id.tv_giftColor, "field 'tvGiftColor'");
    target.tvGiftSize = (TextView) finder.findRequiredView(source, R.id.tv_giftSize, "field 'tvGiftSize'");
    target.tvGiftQuantity = (TextView) finder.findRequiredView(source, R.id.tv_giftQuantity, "field 'tvGiftQuantity'");
    target.tvSendFriend = (TextView) finder.findRequiredView(source, R.id.tv_sendFriend, "field 'tvSendFriend'");
  }

  /**
   * Must mirror inject field for field; a field bound there but not cleared here keeps its view
   * referenced after reset.
   */
  public static void reset(SendFriendPaydetails target) {
    target.btnRight = null;
    target.tvResultPirce = null;
    target.imgGiftpic = null;
    target.tvGiftName = null;
    target.tvGiftColor = null;
    target.tvGiftSize = null;
    target.tvGiftQuantity = null;
    target.tvSendFriend = null;
  }
}
