/*
 * Binds GiftVideoActivity's video player and its container layout to the activity's fields. It
 * then gives three views debouncing click listeners, for leaving, deleting and adding a video, and
 * each listener forwards to onViewClicked, which tells them apart by id. reset nulls the two
 * fields and leaves the listeners attached.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class GiftVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftVideoActivity target, Object source) {
    // The description string is used only in the error raised when the view id is absent from the
    // source.
    target.jcvideo = (JCVideoPlayerStandard) finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
    target.RlayoutVideo = (RelativeLayout) finder.findRequiredView(source, R.id.Rlayout_video, "field 'RlayoutVideo'");
    // Each click listener calls the same onViewClicked, so every id registered here needs a case
    // in that method's switch.
    finder.findRequiredView(source, R.id.menulayout, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.img_addVideo, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the bound fields are cleared; click listeners remain on their views.
   */
  public static void reset(GiftVideoActivity target) {
    target.jcvideo = null;
    target.RlayoutVideo = null;
  }
}
