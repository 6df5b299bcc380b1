/*
 * Wires a MerchantConsole to its laid-out views. It stores the avatar ImageView in the activity's
 * field and attaches a click listener to each of seven layouts, and every listener forwards the
 * clicked view to target.onViewClicked, which tells them apart by id. ButterKnife's
 * findRequiredView throws when an id is absent from source, so each id here must exist in the
 * inflated layout before inject is called.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class MerchantConsole$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MerchantConsole target, Object source) {
    target.imgAvatar = (ImageView) finder.findRequiredView(
        source, R.id.img_avatar, "field 'imgAvatar'");
    View view;
    // Each listener is a DebouncingOnClickListener, so a further tap that arrives before the
    // previous click has been handled is dropped instead of opening a screen twice. The string
    // argument only names the binding in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.Rlayout_creditManage, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_commodity, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_order, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_capital, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Rlayout_AD, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Rlayout_pay, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This id is bound like the others, but onViewClicked has no case for it, so a click on it
    // reaches the switch and starts nothing.
    view = finder.findRequiredView(source, R.id.Rlayout_BackstageExplain, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Releases the activity's reference to the avatar view; the click listeners set in inject stay
   * attached to their views.
   */
  public static void reset(MerchantConsole target) {
    target.imgAvatar = null;
  }
}
