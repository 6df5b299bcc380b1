/*
 * Binds the return screen's views from the inflated layout into ReturnGift's fields, looking each
 * one up by resource id in source and casting it to the field's type. Five of the views, the minus
 * and plus counters, the add-image button, the submit button and the bind-card row, get debounced
 * click listeners that all call the same ReturnGift.onClick. inject has to run before the activity
 * touches any of these fields, and reset clears them again.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class ReturnGift$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description text when the id is absent from source,
   * so the layout must hold all twelve ids. Each cast assumes the found view really is that widget
   * type.
   */
  public static void inject(ButterKnife.Finder finder, final ReturnGift target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onClick'");
    target.tvJian = (TextView) view;
    // DebouncingOnClickListener passes a click on to doClick and drops quick repeat taps. Every
    // listener here forwards the tapped view to one onClick, which tells the buttons apart by view
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.tvQuantity = (TextView) finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_jia, "field 'tvJia' and method 'onClick'");
    target.tvJia = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.edtContacts = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_contacts, "field 'edtContacts'");
    target.edtContactsID = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_contactsID, "field 'edtContactsID'");
    target.spSelectorcard = (Spinner) finder.findRequiredView(source, R.id.sp_selectorcard, "field 'spSelectorcard'");
    target.edtReplacementdes = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_Replacementdes, "field 'edtReplacementdes'");
    view = finder.findRequiredView(source, R.id.img_addimg, "field 'imgAddimg' and method 'onClick'");
    target.imgAddimg = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_bindBanKcard, "field 'layBindBanKcard' and method 'onClick'");
    target.layBindBanKcard = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The image grid is bound without a listener, since its items are handled through its adapter.
    target.GvImg = (GridView) finder.findRequiredView(source, R.id.Gv_img, "field 'GvImg'");
  }

  /**
   * Drops all twelve view references so the target no longer holds them. The click listeners set
   * in inject stay attached to the views themselves.
   */
  public static void reset(ReturnGift target) {
    target.tvJian = null;
    target.tvQuantity = null;
    target.tvJia = null;
    target.edtContacts = null;
    target.edtContactsID = null;
    target.spSelectorcard = null;
    target.edtReplacementdes = null;
    target.imgAddimg = null;
    target.tvHint = null;
    target.tvCommit = null;
    target.layBindBanKcard = null;
    target.GvImg = null;
  }
}
