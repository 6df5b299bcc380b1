/*
 * Binds the comment-record screen's list and empty-text views from the source into the activity's
 * fields; findRequiredView fails if either id is absent, and reset sets both fields back to null.
 */
package com.taldevik.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.view.LoadListview;

public class MyCommentRecord$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCommentRecord target, Object source) {
    target.lvMycommentrecord = (LoadListview) finder.findRequiredView(source, R.id.lv_mycommentrecord, "field 'lvMycommentrecord'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
  }

  public static void reset(MyCommentRecord target) {
    target.lvMycommentrecord = null;
    target.tvEmpty = null;
  }
}
