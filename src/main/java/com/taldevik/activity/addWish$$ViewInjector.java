/*
 * Binds addWish's views by id. inject looks up each required view in source, casts it into the
 * matching target field, and sends clicks on the save and shoot buttons to target.onClick through
 * debouncing listeners. reset clears the bound fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class addWish$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.taldevik.activity.addWish target, Object source) {
    target.giverNick = (TextView) finder.findRequiredView(source, R.id.giver_nick, "field 'giverNick'");
    target.wishes = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.wishes, "field 'wishes'");
    View view;
    // The description string is used in the error raised when a required view is missing.
    view = finder.findRequiredView(source, R.id.save_wish, "field 'saveWish' and method 'onClick'");
    target.saveWish = (Button) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
  @Override public void doClick(
    android.view.View v
  ) {
    target.onClick(v);
  }
});
    target.giverAvatar = (ImageView) finder.findRequiredView(source, R.id.giver_avatar, "field 'giverAvatar'");
    target.showVideo = (ImageView) finder.findRequiredView(source, R.id.show_video, "field 'showVideo'");
    // shoot_video gets a click listener only; no field receives it.
    view = finder.findRequiredView(source, R.id.shoot_video, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
  @Override public void doClick(
    android.view.View v
  ) {
    target.onClick(v);
  }
});
  }

  /**
   * Nulls only the fields; listeners already set on the views are left in place.
   */
  public static void reset(com.taldevik.activity.addWish target) {
    target.giverNick = null;
    target.wishes = null;
    target.saveWish = null;
    target.giverAvatar = null;
    target.showVideo = null;
  }
}
