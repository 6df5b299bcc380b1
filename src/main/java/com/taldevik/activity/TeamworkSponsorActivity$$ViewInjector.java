/*
 * Binds the three views the sponsor-tab screen uses and routes their clicks. inject looks up each
 * required view by id, stores it in the matching activity field and gives it a debouncing listener
 * that forwards to onChouliTabClicked; reset clears those fields again.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class TeamworkSponsorActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.taldevik.activity.TeamworkSponsorActivity target, Object source) {
    View view;
    // The id and the field name differ: btn_friendbirthday goes into Btn_teamwork and
    // btn_mybirthday into Btn_sponsor. The quoted text only names the field and method for the
    // error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_friendbirthday, "field 'Btn_teamwork' and method 'onChouliTabClicked'");
    target.Btn_teamwork = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChouliTabClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mybirthday, "field 'Btn_sponsor' and method 'onChouliTabClicked'");
    target.Btn_sponsor = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChouliTabClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_back, "field 'layBack' and method 'onChouliTabClicked'");
    target.layBack = (LinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChouliTabClicked(v);
      }
    });
  }

  /**
   * Only the three references are dropped; the click listeners set in inject stay on the views.
   */
  public static void reset(com.taldevik.activity.TeamworkSponsorActivity target) {
    target.Btn_teamwork = null;
    target.Btn_sponsor = null;
    target.layBack = null;
  }
}
