/*
 * Binds BergabeDialogFragment's three view fields from a source by resource id and wires the
 * confirm button to the fragment's no-argument onClick. inject must run before those fields are
 * used. reset clears them so the views can be released.
 */
package com.taldevik.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class BergabeDialogFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BergabeDialogFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is absent, so each of these ids
    // must exist in the source layout.
    view = finder.findRequiredView(source, R.id.nick_giver_feedback_dialog, "field 'nickGiverFeedbackDialog'");
    target.nickTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_isee_giver_feedback_dialog, "field 'btnIseeGiverFeedbackDialog' and method 'onClick'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.avatar_giver_feedback_dialog, "field 'avatarGiverFeedbackDialog'");
    target.avatarImage = (ImageView) view;
  }

  public static void reset(BergabeDialogFragment target) {
    target.nickTextView = null;
    target.confirmButton = null;
    target.avatarImage = null;
  }
}
