/*
 * Binds the views of EnterpriseEnterActivity to its package-visible fields and routes clicks to
 * one handler, in ButterKnife's injector form. inject looks up each required view from source and
 * stores it in the target's field. For the six image views and the confirm button, it also
 * attaches a debouncing listener that passes the clicked view to target.onViewClicked, which tells
 * the views apart by id. reset clears the same ten fields so the activity stops holding its views
 * after unbinding.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class EnterpriseEnterActivity$$ViewInjector {
  /**
   * findRequiredView throws, with the quoted description, when an id is missing from the layout.
   * Each field is therefore set before the activity's onCreate code reads it. The description
   * string is used only for that error message.
   */
  public static void inject(ButterKnife.Finder finder, final EnterpriseEnterActivity target, Object source) {
    // One local is reused for every lookup that needs both a field assignment and a click
    // listener.
    View view;
    target.spinnerClassify = (Spinner) finder.findRequiredView(source, R.id.spinner_classify, "field 'spinnerClassify'");
    target.edtCompanyName = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_companyName, "field 'edtCompanyName'");
    target.edtPhoneID = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_phoneID, "field 'edtPhoneID'");
    target.edtBossName = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_bossName, "field 'edtBossName'");
    view = finder.findRequiredView(source, R.id.img_yingye, "field 'imgYingye' and method 'onViewClicked'");
    target.imgYingye = (ImageView) view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has finished on the main thread. A quick double tap therefore opens one picker or sends one
    // application.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_shouquanshu, "field 'imgShouquanshu' and method 'onViewClicked'");
    target.imgShouquanshu = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_zhuangli, "field 'imgZhuangli' and method 'onViewClicked'");
    target.imgZhuangli = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_qitazhengshu, "field 'imgQitazhengshu' and method 'onViewClicked'");
    target.imgQitazhengshu = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_sfz_zheng, "field 'imgSfzZheng' and method 'onViewClicked'");
    target.imgSfzZheng = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_sfz_fan, "field 'imgSfzFan' and method 'onViewClicked'");
    target.imgSfzFan = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The confirm button is looked up only to attach its listener. It has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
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
   * Nulls every field that inject assigned. Listeners stay on the views themselves.
   */
  public static void reset(EnterpriseEnterActivity target) {
    target.spinnerClassify = null;
    target.edtCompanyName = null;
    target.edtPhoneID = null;
    target.edtBossName = null;
    target.imgYingye = null;
    target.imgShouquanshu = null;
    target.imgZhuangli = null;
    target.imgQitazhengshu = null;
    target.imgSfzZheng = null;
    target.imgSfzFan = null;
  }
}
