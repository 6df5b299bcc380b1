/*
 * Binds and clears the single comment text view of a comment row holder.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class TalentComentAdapter$ViewHolder$$ViewInjector {
  /**
   * Stores the view found under tv_comment in tvComment. findRequiredView fails if that id is
   * absent.
   */
  public static void inject(ButterKnife.Finder finder, final TalentComentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) view;
  }

  public static void reset(TalentComentAdapter.ViewHolder target) {
    target.tvComment = null;
  }
}
