/*
 * Binds TalentComment's send button and comment input by id and routes taps on the button, through
 * a debouncing listener, to onViewClicked; reset nulls both fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class TalentComment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentComment target, Object source) {
    View view;
    // The button is looked up once for both the field and the click binding, and a missing id
    // makes inject fail.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    // The debounce keeps a quick double tap from starting two sends.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked();
        }
      });
    target.edtComment = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_comment, "field 'edtComment'");
  }

  /**
   * Nulls only the two references that inject assigned.
   */
  public static void reset(TalentComment target) {
    target.tvRight = null;
    target.edtComment = null;
  }
}
