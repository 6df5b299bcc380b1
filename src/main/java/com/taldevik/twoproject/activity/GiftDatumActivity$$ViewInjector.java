/*
 * Binds GiftDatumActivity's views and click handlers. inject looks up the description field and
 * the image list by id and stores them in the activity's fields. It then gives three more views
 * debouncing click listeners, and each listener forwards to onViewClicked, which tells the views
 * apart by id. reset clears only the two stored fields and leaves the listeners on their views.
 */
package com.taldevik.twoproject.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class GiftDatumActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftDatumActivity target, Object source) {
    // The string argument only describes the binding for the error ButterKnife raises when no view
    // with this id exists in the source.
    target.edtDescribe = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_describe, "field 'edtDescribe'");
    target.rclImg = (RecyclerView) finder.findRequiredView(source, R.id.rcl_img, "field 'rclImg'");
    // All three listeners share one handler, so adding a clickable view here also needs a matching
    // case in onViewClicked's switch.
    finder.findRequiredView(source, R.id.tv_addPic, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.menulayout, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the two fields are nulled; the views and their listeners are left as they are.
   */
  public static void reset(GiftDatumActivity target) {
    target.edtDescribe = null;
    target.rclImg = null;
  }
}
