/*
 * Binds the talent-publish form's views onto a TalentPublish instance, and sends taps on the video
 * picker and the public/private switch to its onViewClicked(View). reset nulls the same seven
 * fields again.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.widget.NoScrollGridView;

public class TalentPublish$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentPublish target, Object source) {
    View view;
    // Each lookup fails with an exception quoting its description when the id is missing; each
    // cast also requires the matching widget type.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_talentTitle, "field 'etTalentTitle'");
    target.etTalentTitle = (IgnoreEmojiEditext) view;
    view = finder.findRequiredView(source, R.id.Gv_img, "field 'GvImg'");
    target.GvImg = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.Gv_talentCategory, "field 'GvTalentCategory'");
    target.GvTalentCategory = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.img_videopic, "field 'imgVideopic'");
    target.imgVideopic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_selectvideo, "field 'imgSelectvideo' and method 'onViewClicked'");
    target.imgSelectvideo = (ImageView) view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so one tap starts one permission check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = (ImageView) view;
    // Shares onViewClicked with the video picker; the handler tells the two apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * After this the activity holds no view references, and its handlers must not run until inject
   * is called again.
   */
  public static void reset(TalentPublish target) {
    target.tvRight = null;
    target.etTalentTitle = null;
    target.GvImg = null;
    target.GvTalentCategory = null;
    target.imgVideopic = null;
    target.imgSelectvideo = null;
    target.imgSwitch = null;
  }
}
