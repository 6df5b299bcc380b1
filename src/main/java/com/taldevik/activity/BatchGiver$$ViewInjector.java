/*
 * Binds BatchGiver's view fields to layout views through the ButterKnife Finder and sends clicks
 * on three of those views to BatchGiver.onClick. reset then nulls the same nine fields. Each
 * lookup uses findRequiredView, so a view id missing from the layout makes inject fail instead of
 * leaving a field null. Clicks pass through DebouncingOnClickListener, which drops rapid repeat
 * clicks before target.onClick sees them. The target is final so the anonymous listeners can
 * capture it.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class BatchGiver$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BatchGiver target, Object source) {
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.layImgs = (LinearLayout) finder.findRequiredView(source, R.id.lay_imgs, "field 'layImgs'");
    // addwish fills a field and also gets a click listener, so one lookup serves both, and the
    // description string names both uses for the error message.
    View view = finder.findRequiredView(source, R.id.addwish, "field 'addwish' and method 'onClick'");
    target.addwish = (RelativeLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWish = (TextView) finder.findRequiredView(source, R.id.tv_wish, "field 'tvWish'");
    target.sumGivergiftlist = (TextView) finder.findRequiredView(source, R.id.sum_givergiftlist, "field 'sumGivergiftlist'");
    // The confirm button is bound the same way as addwish, and its clicks start the send in
    // BatchGiver.onClick.
    view = finder.findRequiredView(source, R.id.confirm_giverfigtlist, "field 'confirmGiverfigtlist' and method 'onClick'");
    target.confirmGiverfigtlist = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceivename = (TextView) finder.findRequiredView(source, R.id.tv_receivename, "field 'tvReceivename'");
    target.jcvideo = (JCVideoPlayerStandard) finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    // menulayout has no field on the target; it is looked up only to attach the listener that
    // BatchGiver.onClick turns into finish().
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public static void reset(BatchGiver target) {
    target.btnRight = null;
    target.layImgs = null;
    target.addwish = null;
    target.tvWish = null;
    target.sumGivergiftlist = null;
    target.confirmGiverfigtlist = null;
    target.tvReceivename = null;
    target.jcvideo = null;
    target.tvtitle = null;
  }
}
