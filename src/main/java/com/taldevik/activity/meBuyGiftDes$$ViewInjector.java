/*
 * Binds the gift detail screen's views and sends clicks on its three action buttons to the
 * activity's onClick, which switches on the view id. reset nulls all eight fields; it only clears
 * references and leaves the click listeners on the views.
 */
package com.taldevik.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class meBuyGiftDes$$ViewInjector {
  /**
   * findRequiredView fails with the given description if an id is missing from the layout, so
   * every listed id must exist in the inflated view.
   */
  public static void inject(ButterKnife.Finder finder, final meBuyGiftDes target, Object source) {
    View view;
    target.btnRight = ((android.widget.Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"));
    target.tvGivername = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_givername, "field 'tvGivername'"));
    target.tvGivertime = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_givertime, "field 'tvGivertime'"));
    target.imgGiftPic = ((android.widget.ImageView) finder.findRequiredView(source, R.id.img_gift_pic, "field 'imgGiftPic'"));
    target.tvGiftdes = ((android.widget.TextView) finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'"));
    view = finder.findRequiredView(source, R.id.btn_bergabe, "field 'btnBergabe' and method 'onClick'");
    target.btnBergabe = ((android.widget.Button) view);
    // DebouncingOnClickListener collapses clicks posted within the same frame, so a quick double
    // tap on a button gives a single onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = ((android.widget.Button) view);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_giftEntityFh, "field 'btnGiftEntityFh' and method 'onClick'");
    target.btnGiftEntityFh = ((android.widget.Button) view);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  public static void reset(meBuyGiftDes target) {
    target.btnRight = null;
    target.tvGivername = null;
    target.tvGivertime = null;
    target.imgGiftPic = null;
    target.tvGiftdes = null;
    target.btnBergabe = null;
    target.btnExchange = null;
    target.btnGiftEntityFh = null;
  }
}
