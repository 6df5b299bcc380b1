/*
 * Binds seven Mygift_TalentVirtual views to fields and sends taps on the menu layout and the give
 * button to the target's single onClick(View), which tells them apart by view id. The two
 * clickable views are only looked up to attach listeners and are not stored. Every lookup uses
 * findRequiredView, so each id must exist in source. reset nulls the seven fields but leaves the
 * click listeners on the views.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class Mygift_TalentVirtual$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.Mygift_TalentVirtual target, Object source) {
    View view;
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.gvGift = (GridView) finder.findRequiredView(source, R.id.gv_gift, "field 'gvGift'");
    target.edtQuantity = (EditText) finder.findRequiredView(source, R.id.edt_quantity, "field 'edtQuantity'");
    target.imgAnimation = (ImageView) finder.findRequiredView(source, R.id.img_animation, "field 'imgAnimation'");
    target.fmtAnimation = (LinearLayout) finder.findRequiredView(source, R.id.fmt_animation, "field 'fmtAnimation'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.rv1 = (RelativeLayout) finder.findRequiredView(source, R.id.rv_1, "field 'rv1'");
    // The local view is reused for both clickable views, and each gets its own debouncing listener
    // that passes the clicked view to onClick.
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(
            view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_givergift, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(
            view);
        }
      });
  }

  /**
   * Only the stored fields are cleared; menulayout and btn_givergift were never assigned to the
   * target.
   */
  public static void reset(com.taldevik.activity.Mygift_TalentVirtual target) {
    target.tvtitle = null;
    target.gvGift = null;
    target.edtQuantity = null;
    target.imgAnimation = null;
    target.fmtAnimation = null;
    target.tvEmpty = null;
    target.rv1 = null;
  }
}
