/*
 * Binds the GiverFeedback views via ButterKnife. inject stores the nickname text, the avatar image
 * and the button, and routes the button's clicks to target.onClick; reset clears the same three
 * fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class GiverFeedback$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.GiverFeedback target, Object source) {
    target.nickGiverFeedbackDialog = (TextView) finder.findRequiredView(source, R.id.nick_giver_feedback_dialog, "field 'nickGiverFeedbackDialog'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_isee_giver_feedback_dialog, "field 'btnIseeGiverFeedbackDialog' and method 'onClick'");
    target.btnIseeGiverFeedbackDialog = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onClick takes no arguments, so the clicked view is not passed on.
          target.onClick();
        }
      });
    target.avatarGiverFeedbackDialog = (ImageView) finder.findRequiredView(source, R.id.avatar_giver_feedback_dialog, "field 'avatarGiverFeedbackDialog'");
  }

  /**
   * Releases the view references that inject set.
   */
  public static void reset(com.taldevik.activity.GiverFeedback target) {
    target.nickGiverFeedbackDialog = null;
    target.btnIseeGiverFeedbackDialog = null;
    target.avatarGiverFeedbackDialog = null;
  }
}
