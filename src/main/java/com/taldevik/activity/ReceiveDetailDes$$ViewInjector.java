/*
 * Binds the gift-detail views of a ReceiveDetailDes. inject finds each required view by id in
 * source, casts it to the type of its field and stores it, so a missing id or wrong widget type
 * fails here rather than later. Only menulayout gets a click listener: a debounced one that calls
 * target.onClick with no arguments, and the view itself is not kept in a field. reset nulls every
 * bound field but leaves that listener in place.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ReceiveDetailDes$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReceiveDetailDes target, Object source) {
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.imgGiftpic = (ImageView) finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
    target.tvGiftdes = (TextView) finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'");
    target.tvWish = (TextView) finder.findRequiredView(source, R.id.tv_wish, "field 'tvWish'");
    target.tvGiftquantity = (TextView) finder.findRequiredView(source, R.id.tv_giftquantity, "field 'tvGiftquantity'");
    // Bound as a Button, matching the field's declared type.
    target.tvReceiveGiver = (Button) finder.findRequiredView(source, R.id.tv_receive_giver, "field 'tvReceiveGiver'");
    target.tvGiftName = (TextView) finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'");
    target.bottomRlv = (RelativeLayout) finder.findRequiredView(source, R.id.bottom_rlv, "field 'bottomRlv'");
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    // Video player whose source and thumbnail are set later from the detail reply.
    target.jcvideo = (JCVideoPlayerStandard) finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
    View view = finder.findRequiredView(source, R.id.menulayout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          // onClick takes no view argument, since only menulayout triggers it.
          target.onClick();
        }
      });
  }

  public static void reset(ReceiveDetailDes target) {
    target.btnRight = null;
    target.tvName = null;
    target.tvTime = null;
    target.imgGiftpic = null;
    target.tvGiftdes = null;
    target.tvWish = null;
    target.tvGiftquantity = null;
    target.tvReceiveGiver = null;
    target.tvGiftName = null;
    target.bottomRlv = null;
    target.tvtitle = null;
    target.jcvideo = null;
  }
}
