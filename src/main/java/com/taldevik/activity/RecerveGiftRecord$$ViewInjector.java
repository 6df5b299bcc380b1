/*
 * Binds RecerveGiftRecord's view fields and click handlers to its layout, and clears them again.
 * inject looks up six views by id and casts them into the target's package-private fields. It also
 * hooks five clickable views so that each click reaches target.onViewClicked, which tells them
 * apart by view id. reset nulls the same six fields.
 */
package com.taldevik.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.widget.FloatingActionMenu;

/**
 * 收礼记录
 */
public class RecerveGiftRecord$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description string when the id is absent from
   * source, so every id here must exist in the layout being bound.
   */
  public static void inject(final ButterKnife.Finder finder, final RecerveGiftRecord target, Object source) {
    View view;
    target.imgIconPic = (ImageView) finder.findRequiredView(source, R.id.img_iconPic, "field 'imgIconPic'");
    // lay_rigth is both a field and a click target, so the looked-up view is kept in view to be
    // cast once and also given a listener.
    view = finder.findRequiredView(source, R.id.lay_rigth, "field 'layRigth' and method 'onViewClicked'");
    target.layRigth = (LinearLayout) view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(
            clicked
          );
        }
      });
    target.lvGiftRecord = (ListView) finder.findRequiredView(source, R.id.lv_giftRecord, "field 'lvGiftRecord'");
    target.swipeGiftrecord = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_giftrecord, "field 'swipeGiftrecord'");
    target.tv1 = (TextView) finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.floatingActionsMenu = (FloatingActionMenu) finder.findRequiredView(source, R.id.floating_actions_menu, "field 'floatingActionsMenu'");
    // These four views get click listeners but no fields; onViewClicked receives the clicked view
    // and branches on its id.
    finder.findRequiredView(source, R.id.img_dg, "method 'onViewClicked'")
      .setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(
            clicked
          );
        }
      });
    finder.findRequiredView(source, R.id.img_xh, "method 'onViewClicked'")
      .setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(
            clicked
          );
        }
      });
    finder.findRequiredView(source, R.id.img_lb, "method 'onViewClicked'")
      .setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(
            clicked
          );
        }
      });
    finder.findRequiredView(source, R.id.img_xl, "method 'onViewClicked'")
      .setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(
            clicked
          );
        }
      });
  }

  /**
   * Only the six fields are nulled; the click listeners stay attached to the views.
   */
  public static void reset(RecerveGiftRecord target) {
    target.imgIconPic = null;
    target.layRigth = null;
    target.lvGiftRecord = null;
    target.swipeGiftrecord = null;
    target.tv1 = null;
    target.floatingActionsMenu = null;
  }
}
