/*
 * Binds the two tab buttons and the back layout of LoveChouliActivity. A click on any of the three
 * is routed to onChouliTabClicked, which tells them apart by view id. Every listener is a
 * ButterKnife DebouncingOnClickListener.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class LoveChouliActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.LoveChouliActivity target, Object source) {
    View view;
    // One local view variable is reused for all three lookups, and each result is cast to its
    // field's type.
    view = finder.findRequiredView(source, R.id.btn_friendbirthday, "field 'btnFriendbirthday' and method 'onChouliTabClicked'");
    target.btnFriendbirthday = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onChouliTabClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_mybirthday, "field 'btnMybirthday' and method 'onChouliTabClicked'");
    target.btnMybirthday = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onChouliTabClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_back, "field 'layBack' and method 'onChouliTabClicked'");
    target.layBack = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onChouliTabClicked(clicked);
        }
      });
  }

  /**
   * Nulls the three view fields but does not remove the click listeners set by inject.
   */
  public static void reset(com.taldevik.activity.LoveChouliActivity target) {
    target.btnFriendbirthday = null;
    target.btnMybirthday = null;
    target.layBack = null;
  }
}
