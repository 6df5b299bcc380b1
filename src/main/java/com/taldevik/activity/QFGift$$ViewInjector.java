/*
 * Binds the views of a QFGift screen. inject looks up each required view by resource id in the
 * given source, casts it and stores it in the matching field of target. It also attaches debounced
 * click listeners that pass clicks on the send button and on the friend-selection text to
 * target.onViewClicked. reset sets the stored view fields back to null, but the listeners stay on
 * the views.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.RepetitionClickSpinner;
import com.zhy.view.flowlayout.FlowLayout;

public class QFGift$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QFGift target, Object source) {
    target.spGiftgenre = (RepetitionClickSpinner) finder.findRequiredView(source, R.id.sp_giftgenre, "field 'spGiftgenre'");
    target.tvGift = (TextView) finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'");
    target.tvGiftnumber = (TextView) finder.findRequiredView(source, R.id.tv_giftnumber, "field 'tvGiftnumber'");
    target.flowlayoutFriendName = (FlowLayout) finder.findRequiredView(source, R.id.flowlayout_friendName, "field 'flowlayoutFriendName'");
    target.layoutData = (LinearLayout) finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'");
    // The btn_qf view is looked up once and used both as the btnQf field and as a click source, so
    // its description names both uses in case the view is missing.
    View view = finder.findRequiredView(source, R.id.btn_qf, "field 'btnQf' and method 'onViewClicked'");
    target.btnQf = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // tv_selectfriend gets a click listener but no field; both listeners call the same
    // onViewClicked, which branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_selectfriend, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(QFGift target) {
    target.spGiftgenre = null;
    target.tvGift = null;
    target.tvGiftnumber = null;
    target.flowlayoutFriendName = null;
    target.layoutData = null;
    target.btnQf = null;
  }
}
