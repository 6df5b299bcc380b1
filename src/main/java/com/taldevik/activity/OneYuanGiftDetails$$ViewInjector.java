/*
 * Binds the gift detail screen's views to the fields of an OneYuanGiftDetails instance and sends
 * clicks on two of them to its onViewClicked handler. reset sets those same fields back to null.
 * inject must run after the layout is in place, so that every lookup can find its view.
 */
package com.taldevik.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class OneYuanGiftDetails$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OneYuanGiftDetails target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source. The quoted text names the field
    // and method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.menulayout, "field 'menulayout' and method 'onViewClicked'");
    target.menulayout = (LinearLayout) view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on the back area reaches onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.vpgOneyuandatails = (ViewPager) finder.findRequiredView(source, R.id.vpg_oneyuandatails, "field 'vpgOneyuandatails'");
    target.layoutDot = (LinearLayout) finder.findRequiredView(source, R.id.layout_dot, "field 'layoutDot'");
    target.tvGiftname = (TextView) finder.findRequiredView(source, R.id.tv_giftname, "field 'tvGiftname'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvGiftdes = (TextView) finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'");
    // Uses the same shared handler as menulayout. onViewClicked tells the two views apart by their
    // view id.
    view = finder.findRequiredView(source, R.id.btn_oneyuan, "field 'btnOneyuan' and method 'onViewClicked'");
    target.btnOneyuan = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.wvGiftdatails = (WebView) finder.findRequiredView(source, R.id.wv_giftdatails, "field 'wvGiftdatails'");
  }

  /**
   * Nulls the ten fields that inject set. The click listeners stay attached to their views.
   */
  public static void reset(OneYuanGiftDetails target) {
    target.menulayout = null;
    target.tvtitle = null;
    target.btnRight = null;
    target.vpgOneyuandatails = null;
    target.layoutDot = null;
    target.tvGiftname = null;
    target.tvPrice = null;
    target.tvGiftdes = null;
    target.btnOneyuan = null;
    target.wvGiftdatails = null;
  }
}
