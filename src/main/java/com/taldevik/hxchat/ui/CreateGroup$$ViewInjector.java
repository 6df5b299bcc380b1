/*
 * Binds the CreateGroup screen's views to its fields and hooks its clickable views to one shared
 * handler. inject looks up each view by resource id in source, casts it to the field's type and
 * stores it on target. Four views also get a debouncing click listener that forwards to
 * target.onViewClicked, which tells them apart by view id. reset clears the nine view fields so
 * the target no longer holds them.
 */
package com.taldevik.hxchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class CreateGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.hxchat.ui.CreateGroup target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id bound here must exist in the inflated layout.
    target.edtGroupname = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_groupname, "field 'edtGroupname'");
    target.edtGroupdes = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_groupdes, "field 'edtGroupdes'");
    target.RlayoutPm = (RelativeLayout) finder.findRequiredView(source, R.id.Rlayout_pm, "field 'RlayoutPm'");
    view = finder.findRequiredView(source, R.id.img_selectpublic, "field 'imgSelectpublic' and method 'onViewClicked'");
    target.imgSelectpublic = (ImageView) view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_selectYQ, "field 'imgSelectYQ' and method 'onViewClicked'");
    target.imgSelectYQ = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.rdGroup = (RadioGroup) finder.findRequiredView(source, R.id.rd_group, "field 'rdGroup'");
    view = finder.findRequiredView(source, R.id.img_group, "field 'imgGroup' and method 'onViewClicked'");
    target.imgGroup = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.rdtIndividual = (RadioButton) finder.findRequiredView(source, R.id.rdt_individual, "field 'rdtIndividual'");
    target.rdtEnterprise = (RadioButton) finder.findRequiredView(source, R.id.rdt_enterprise, "field 'rdtEnterprise'");
    // tv_create gets only a listener and no field, which is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the field references are cleared; listeners already set on the views stay attached.
   */
  public static void reset(com.taldevik.hxchat.ui.CreateGroup target) {
    target.edtGroupname = null;
    target.edtGroupdes = null;
    target.RlayoutPm = null;
    target.imgSelectpublic = null;
    target.imgSelectYQ = null;
    target.rdGroup = null;
    target.imgGroup = null;
    target.rdtIndividual = null;
    target.rdtEnterprise = null;
  }
}
