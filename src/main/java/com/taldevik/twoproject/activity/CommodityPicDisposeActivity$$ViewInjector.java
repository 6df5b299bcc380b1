/*
 * Binds CommodityPicDisposeActivity's large preview image and thumbnail RecyclerView to the views
 * found by resource id, and sends debounced clicks on the menu layout to onViewClicked. reset
 * nulls the two view fields only, and the click listener stays set.
 */
package com.taldevik.twoproject.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class CommodityPicDisposeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommodityPicDisposeActivity target, Object source) {
    target.imgGiftPic = (ImageView) finder.findRequiredView(source, R.id.img_giftPic, "field 'imgGiftPic'");
    target.rclGift = (RecyclerView) finder.findRequiredView(source, R.id.rcl_gift, "field 'rclGift'");
    View view;
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(CommodityPicDisposeActivity target) {
    target.imgGiftPic = null;
    target.rclGift = null;
  }
}
