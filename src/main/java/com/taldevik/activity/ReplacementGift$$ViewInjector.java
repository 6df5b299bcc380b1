/*
 * Binds the ten view fields of ReplacementGift to views found by id in source, and sends clicks on
 * four of them (minus, plus, add image, commit) to the target's single onClick, which tells them
 * apart by view id. inject has to run after the layout is set, because findRequiredView looks the
 * views up in source. reset sets the same fields back to null.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class ReplacementGift$$ViewInjector {
  /**
   * Each lookup passes a description that ButterKnife puts in its error if the id is missing. The
   * cast after each lookup assumes the layout declares that id with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.ReplacementGift target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onClick'");
    target.tvJian = (TextView) view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap on minus reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jia, "field 'tvJia' and method 'onClick'");
    target.tvJia = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_contacts, "field 'edtContacts'");
    target.edtContacts = (IgnoreEmojiEditext) view;
    view = finder.findRequiredView(source, R.id.edt_contactsID, "field 'edtContactsID'");
    target.edtContactsID = (IgnoreEmojiEditext) view;
    view = finder.findRequiredView(source, R.id.edt_Replacementdes, "field 'edtReplacementdes'");
    target.edtReplacementdes = (IgnoreEmojiEditext) view;
    view = finder.findRequiredView(source, R.id.img_addimg, "field 'imgAddimg' and method 'onClick'");
    target.imgAddimg = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.Gv_img, "field 'GvImg'");
    target.GvImg = (GridView) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views. Listeners
   * already set on those views stay in place.
   */
  public static void reset(com.taldevik.activity.ReplacementGift target) {
    target.tvJian = null;
    target.tvQuantity = null;
    target.tvJia = null;
    target.edtContacts = null;
    target.edtContactsID = null;
    target.edtReplacementdes = null;
    target.imgAddimg = null;
    target.tvHint = null;
    target.tvCommit = null;
    target.GvImg = null;
  }
}
