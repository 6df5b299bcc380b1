/*
 * Connects the views of Giver_ReceiveDetailsss to its fields and routes their clicks. inject finds
 * each view by id in the source, casts it into the matching field and, for the three clickable
 * views, installs a listener that calls the target's single onClick, which then switches on the
 * view id; reset clears those fields again.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class Giver_ReceiveDetailsss$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Giver_ReceiveDetailsss target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views stops injection there.
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = (Button) view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_giver, "field 'tvGiver' and method 'onClick'");
    target.tvGiver = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_fragmentvessel, "field 'layFragmentvessel'");
    target.layFragmentvessel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_redact, "field 'tvRedact' and method 'onClick'");
    target.tvRedact = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Nulls every injected field so the target no longer holds view references after its views go
   * away.
   */
  public static void reset(Giver_ReceiveDetailsss target) {
    target.tvReceive = null;
    target.tvGiver = null;
    target.layFragmentvessel = null;
    target.tvRedact = null;
  }
}
