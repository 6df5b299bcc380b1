/*
 * Binds the views of AddBirthdayPaste to its fields and clears them again. inject looks up each of
 * nine views by id in the source through the finder, casts it to the field's type and stores it on
 * the target. Four of them (the time row, the picture row, the issue button and the switch image)
 * also get a click listener that forwards to target.onClick, which tells them apart by view id.
 * reset nulls the same nine fields, so it has to be kept in step with every field that inject
 * sets.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class AddBirthdayPaste$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.AddBirthdayPaste target, Object source) {
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field and method in that error message.
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    // One local is reused for every view that needs both a field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.lay_time, "field 'layTime' and method 'onClick'");
    target.layTime = (LinearLayout) view;
    // The debouncing listener ignores a click that follows too closely on the previous one, so a
    // double tap does not open two dialogs or start two uploads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.imgPic = (ImageView) finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.lay_pic, "field 'layPic' and method 'onClick'");
    target.layPic = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.tvChatnumber = (TextView) finder.findRequiredView(source, R.id.tv_chatnumber, "field 'tvChatnumber'");
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'onClick'");
    target.btnIssue = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.edtReason = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_reason, "field 'edtReason'");
    view = finder.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onClick'");
    target.imgSwitch = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * After this runs, any access to these fields from the activity sees null.
   */
  public static void reset(com.taldevik.activity.AddBirthdayPaste target) {
    target.btnRight = null;
    target.tvTime = null;
    target.layTime = null;
    target.imgPic = null;
    target.layPic = null;
    target.tvChatnumber = null;
    target.btnIssue = null;
    target.edtReason = null;
    target.imgSwitch = null;
  }
}
