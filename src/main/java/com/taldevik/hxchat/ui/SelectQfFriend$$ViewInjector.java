/*
 * Binds SelectQfFriend's friend list, its empty-state text and the right-hand title view.
 * Debounced clicks on that view go to onViewClicked, which takes no argument. reset nulls the
 * three fields, but the click listener stays attached.
 */
package com.taldevik.hxchat.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class SelectQfFriend$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.taldevik.hxchat.ui.SelectQfFriend target, Object source) {
    target.lvFriend = (ListView) finder.findRequiredView(source, R.id.lv_friend, "field 'lvFriend'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    View view;
    // One view both fills the tvRight field and receives the click listener, so the description
    // names both uses.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.taldevik.hxchat.ui.SelectQfFriend target) {
    target.lvFriend = null;
    target.tvEmpty = null;
    target.tvRight = null;
  }
}
