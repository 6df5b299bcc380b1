/*
 * Binds the ReceiveGiftDes detail screen. inject stores nine required views in the target's
 * fields: buttons, text views, an image and a video player. It then attaches a debouncing click
 * listener to four further views that no field keeps, each forwarding to the target's onClick.
 * reset nulls only the nine stored fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ReceiveGiftDes$$ViewInjector {
  /**
   * Any missing id makes findRequiredView fail with its quoted description. jcvideo must be a
   * JCVideoPlayerStandard in the layout for its cast to hold.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.ReceiveGiftDes target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'");
    target.tvGiftdes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
    target.imgGiftpic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'");
    target.tvGiftName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.tvtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
    target.jcvideo = (JCVideoPlayerStandard) view;
    view = finder.findRequiredView(source, R.id.tv_wish, "field 'tvWish'");
    target.tvWish = (TextView) view;
    // No field holds these four views, so their description names only the onClick method; the
    // listener stays reachable through the view itself.
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_bergabe, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_exchange, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_giftEntityFh, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * The four click-only views need no clearing here because no field of the target refers to them.
   */
  public static void reset(com.taldevik.activity.ReceiveGiftDes target) {
    target.btnRight = null;
    target.tvGiftdes = null;
    target.tvName = null;
    target.tvTime = null;
    target.imgGiftpic = null;
    target.tvGiftName = null;
    target.tvtitle = null;
    target.jcvideo = null;
    target.tvWish = null;
  }
}
