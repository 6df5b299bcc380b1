/*
 * Binds the gift-forwarding screen's views into fields of addWish_Bergabe and sends taps on its
 * save and shoot buttons to that activity's onClick. inject has to run once the layout is in
 * place, because every lookup is required. reset clears the six fields again but leaves the click
 * listeners attached to the views.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class addWish_Bergabe$$ViewInjector {
  /**
   * Each findRequiredView call fails, with the quoted description in its message, when source has
   * no view with that id. The layout must therefore contain all seven ids used here.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.addWish_Bergabe target, Object source) {
    target.giverName = (TextView) finder.findRequiredView(source, R.id.giver_name, "field 'giverName'");
    target.wishes = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.wishes, "field 'wishes'");
    target.giverAvatar = (ImageView) finder.findRequiredView(source, R.id.giver_avatar, "field 'giverAvatar'");
    target.showVideo = (ImageView) finder.findRequiredView(source, R.id.show_video, "field 'showVideo'");
    target.bar = (ProgressBar) finder.findRequiredView(source, R.id.bar, "field 'bar'");
    View view;
    view = finder.findRequiredView(source, R.id.save_wish, "field 'saveWish' and method 'onClick'");
    target.saveWish = (Button) view;
    // The debouncing listener ignores a tap that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap on save reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The shoot button gets a listener but no field, because the activity never needs a reference
    // to it.
    view = finder.findRequiredView(source, R.id.shoot_video, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.taldevik.activity.addWish_Bergabe target) {
    target.giverName = null;
    target.wishes = null;
    target.giverAvatar = null;
    target.showVideo = null;
    target.bar = null;
    target.saveWish = null;
  }
}
