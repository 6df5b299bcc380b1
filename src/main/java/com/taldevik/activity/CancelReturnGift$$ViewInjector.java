/*
 * Binds the views of a CancelReturnGift screen. inject looks up each required view in source by
 * resource id, casts it and stores it in the matching field of target, and reset sets all of those
 * fields back to null. The cancel-request button is the only view that also gets a click handler,
 * which forwards to target.onClick() without arguments. The activity's fields stay null until
 * inject has run, so it must come before any code that reads them.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class CancelReturnGift$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted string names the
   * field in that error, so a layout that lacks one of these ids fails here rather than at first
   * use.
   */
  public static void inject(ButterKnife.Finder finder, final CancelReturnGift target, Object source) {
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.imgGiftpic = (ImageView) finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
    target.tvGiftName = (TextView) finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'");
    target.tvGiftColor = (TextView) finder.findRequiredView(source, R.id.tv_giftColor, "field 'tvGiftColor'");
    target.tvGiftsize = (TextView) finder.findRequiredView(source, R.id.tv_giftsize, "field 'tvGiftsize'");
    target.tvGiftPrice = (TextView) finder.findRequiredView(source, R.id.tv_giftPrice, "field 'tvGiftPrice'");
    target.tvGiftquantity = (TextView) finder.findRequiredView(source, R.id.tv_giftquantity, "field 'tvGiftquantity'");
    View view = finder.findRequiredView(source, R.id.btn_cancelrequest, "field 'btnCancelrequest' and method 'onClick'");
    target.btnCancelrequest = (Button) view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap triggers one cancel request instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view p0 is not passed on because the target's onClick takes no parameter.
          target.onClick();
        }
      });
    target.tvContacts = (TextView) finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.tvCellphone = (TextView) finder.findRequiredView(source, R.id.tv_cellphone, "field 'tvCellphone'");
    target.tvCardnumber = (TextView) finder.findRequiredView(source, R.id.tv_cardnumber, "field 'tvCardnumber'");
    target.img1 = (ImageView) finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img2 = (ImageView) finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img3 = (ImageView) finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.layImgs = (LinearLayout) finder.findRequiredView(source, R.id.lay_imgs, "field 'layImgs'");
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvReturninstructions = (TextView) finder.findRequiredView(source, R.id.tv_Returninstructions, "field 'tvReturninstructions'");
  }

  /**
   * Clears exactly the fields inject set, but the click listener stays attached to the button
   * view.
   */
  public static void reset(CancelReturnGift target) {
    target.tvtitle = null;
    target.imgGiftpic = null;
    target.tvGiftName = null;
    target.tvGiftColor = null;
    target.tvGiftsize = null;
    target.tvGiftPrice = null;
    target.tvGiftquantity = null;
    target.btnCancelrequest = null;
    target.tvContacts = null;
    target.tvCellphone = null;
    target.tvCardnumber = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.layImgs = null;
    target.tvHint = null;
    target.tvReturninstructions = null;
  }
}
