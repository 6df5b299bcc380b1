/*
 * Binds the four views of Celebrate_A_Birthday and routes clicks on the back area and both tab
 * buttons to the one target.onClick(View), passing the clicked view so that method can switch on
 * its id; reset nulls the four fields again.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class Celebrate_A_Birthday$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Celebrate_A_Birthday target, Object source) {
    // The view variable is reused for all three clickable views, and each gets its own debouncing
    // listener.
    View view = finder.findRequiredView(source, R.id.lay_back, "field 'layBack' and method 'onClick'");
    target.layBack = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_friendbirthday, "field 'btnFriendbirthday' and method 'onClick'");
    target.btnFriendbirthday = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_mybirthday, "field 'btnMybirthday' and method 'onClick'");
    target.btnMybirthday = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Bound without a listener; this is the container that the activity adds both fragments into.
    target.layFragment = (LinearLayout) finder.findRequiredView(source, R.id.lay_fragment, "field 'layFragment'");
  }

  public static void reset(Celebrate_A_Birthday target) {
    target.layBack = null;
    target.btnFriendbirthday = null;
    target.btnMybirthday = null;
    target.layFragment = null;
  }
}
