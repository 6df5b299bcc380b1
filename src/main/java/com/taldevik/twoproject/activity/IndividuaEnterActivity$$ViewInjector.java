/*
 * Binds IndividuaEnterActivity's spinner, two text fields, two image views and confirm button to
 * the activity's fields. The two image views and the button also get debouncing click listeners
 * that forward to onViewClicked. reset nulls all six fields.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class IndividuaEnterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IndividuaEnterActivity target, Object source) {
    target.spinnerClassify = (Spinner) finder.findRequiredView(source, R.id.spinner_classify, "field 'spinnerClassify'");
    target.edtPhoneID = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_phoneID, "field 'edtPhoneID'");
    target.edtBossName = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_bossName, "field 'edtBossName'");
    // One local view is reused for each field that is also clickable, so the same found view is
    // both stored and given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.img_sfz_zheng, "field 'imgSfzZheng' and method 'onViewClicked'");
    target.imgSfzZheng = (ImageView) view;
    // Each listener is wrapped so a burst of repeated clicks is collapsed into one call to
    // onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_sfz_fan, "field 'imgSfzFan' and method 'onViewClicked'");
    target.imgSfzFan = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Listeners are not removed; only the activity's references are dropped.
   */
  public static void reset(IndividuaEnterActivity target) {
    target.spinnerClassify = null;
    target.edtPhoneID = null;
    target.edtBossName = null;
    target.imgSfzZheng = null;
    target.imgSfzFan = null;
    target.btnYes = null;
  }
}
