/*
 * Binds the IssueCommodity layout to the activity. inject looks up each required view by id, casts
 * it and stores it in the matching field, then attaches click listeners to nine rows and buttons.
 * Every listener sends the clicked view to the single target.onViewClicked, which tells the rows
 * apart by view id. reset sets the same twelve fields back to null and leaves the listeners on the
 * views. IssueCommodity runs inject through ButterKnife.inject(this) in onCreate, so the fields
 * are usable from that point on.
 */
package com.taldevik.twoproject.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class IssueCommodity$$ViewInjector {
  /**
   * finder hides how views are found in source, so the same code serves an activity or a view
   * root. findRequiredView throws when the id is absent from the layout, and it names the field or
   * method in the message. A layout missing any of these ids therefore fails here and not at a
   * later null dereference.
   */
  public static void inject(ButterKnife.Finder finder, final IssueCommodity target, Object source) {
    // The cast type must match the widget declared in the layout. edtGiftName and edtGiftBrand use
    // the custom IgnoreEmojiEditext, and edtPostage uses a plain EditText.
    target.vpgRootPic = (ViewPager) finder.findRequiredView(source, R.id.vpg_rootPic, "field 'vpgRootPic'");
    target.edtGiftName = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_giftName, "field 'edtGiftName'");
    target.edtGiftBrand = (IgnoreEmojiEditext) finder.findRequiredView(source, R.id.edt_giftBrand, "field 'edtGiftBrand'");
    target.tvGiftClassify = (TextView) finder.findRequiredView(source, R.id.tv_giftClassify, "field 'tvGiftClassify'");
    target.tvGiftSize = (TextView) finder.findRequiredView(source, R.id.tv_giftSize, "field 'tvGiftSize'");
    target.tvGiftPic = (TextView) finder.findRequiredView(source, R.id.tv_giftPic, "field 'tvGiftPic'");
    target.tvGiftDatum = (TextView) finder.findRequiredView(source, R.id.tv_giftDatum, "field 'tvGiftDatum'");
    target.tvGiftVideo = (TextView) finder.findRequiredView(source, R.id.tv_giftVideo, "field 'tvGiftVideo'");
    target.edtPostage = (EditText) finder.findRequiredView(source, R.id.edt_postage, "field 'edtPostage'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.layoutDot = (LinearLayout) finder.findRequiredView(source, R.id.layout_dot, "field 'layoutDot'");
    target.RlayoutVpg = (RelativeLayout) finder.findRequiredView(source, R.id.Rlayout_vpg, "field 'RlayoutVpg'");
    // Each DebouncingOnClickListener filters out rapid repeated clicks before doClick runs. The
    // whole row is bound, not just its label, so a tap anywhere on the row reaches onViewClicked.
    finder.findRequiredView(source, R.id.Rlayout_giftClassify, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_giftSize, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_giftPic, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_giftDatum, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_giftVideo, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_postage, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_address, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // tv_addWarehouse and tv_publish feed the same handler. onViewClicked maps them to issue("0")
    // and issue("1").
    finder.findRequiredView(source, R.id.tv_addWarehouse, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    finder.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the twelve view fields are cleared. The click listeners stay on the views, and none of
   * the activity's non-view state is touched.
   */
  public static void reset(IssueCommodity target) {
    target.vpgRootPic = null;
    target.edtGiftName = null;
    target.edtGiftBrand = null;
    target.tvGiftClassify = null;
    target.tvGiftSize = null;
    target.tvGiftPic = null;
    target.tvGiftDatum = null;
    target.tvGiftVideo = null;
    target.edtPostage = null;
    target.tvAddress = null;
    target.layoutDot = null;
    target.RlayoutVpg = null;
  }
}
