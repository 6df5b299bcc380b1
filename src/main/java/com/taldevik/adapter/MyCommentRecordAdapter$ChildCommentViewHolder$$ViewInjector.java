/*
 * Fills the child-comment holder: inject looks up the required sonMes view and stores it in
 * sonMessage as a TextView, and reset sets that field back to null.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class MyCommentRecordAdapter$ChildCommentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCommentRecordAdapter.ChildCommentViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sonMes, "field 'sonMes'");
    target.sonMessage = (TextView) view;
  }

  public static void reset(MyCommentRecordAdapter.ChildCommentViewHolder target) {
    target.sonMessage = null;
  }
}
