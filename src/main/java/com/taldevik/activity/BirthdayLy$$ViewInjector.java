/*
 * Looks up the BirthdayLy activity's list, input box, bottom bar and empty-state text by id and
 * stores them in its fields. It routes taps on the confirm button to onViewClicked, and reset
 * nulls the four view fields again.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;
import com.taldevik.view.IgnoreEmojiEditext;

public class BirthdayLy$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BirthdayLy target, Object source) {
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so activity_birthdayly must contain every id looked up here.
    target.lvLy = (EmptyRecyclerView) finder.findRequiredView(source, R.id.lv_ly, "field 'lvLy'");
    target.editLy = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edit_ly, "field 'editLy'");
    target.RlayoutBottom = (RelativeLayout) finder.findRequiredView(source, R.id.Rlayout_bottom, "field 'RlayoutBottom'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class ignores a second tap that arrives right after the first, so
        // one quick double tap does not post the same comment twice.
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(BirthdayLy target) {
    target.lvLy = null;
    target.editLy = null;
    target.RlayoutBottom = null;
    target.tvEmpty = null;
  }
}
