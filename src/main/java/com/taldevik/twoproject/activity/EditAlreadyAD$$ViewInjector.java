/*
 * Binds EditAlreadyAD's gift list and empty-state layout by id when ButterKnife.inject runs. It
 * also routes debounced clicks on the confirm button to onViewClicked, which takes no view
 * argument. reset nulls the two view fields.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class EditAlreadyAD$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditAlreadyAD target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted description if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.lv_replaceGift, "field 'lvReplaceGift'");
    target.lvReplaceGift = (ListView) view;
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(EditAlreadyAD target) {
    target.lvReplaceGift = null;
    target.layoutEmpty = null;
  }
}
