/*
 * Binds the ReceiveGift screen's views. inject looks up each required view by id in the source and
 * casts it into the matching field of the target. Five of those views also get a debouncing click
 * listener that forwards to the target's single onClick, which then switches on the view id. reset
 * clears the same eight fields. ReceiveGift triggers this through ButterKnife.inject in onCreate,
 * after super.onCreate.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class ReceiveGift$$ViewInjector {
  /**
   * findRequiredView fails if an id is absent, using the quoted description to name the field or
   * method in its message. Each cast fails if the layout uses a different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final ReceiveGift target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_redact, "field 'tvRedact' and method 'onClick'");
    target.tvRedact = (TextView) view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back,
    // so a fast double tap runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_receivegift, "field 'lvReceivegift'");
    target.lvReceivegift = (ListView) view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_chooseall, "field 'cbChooseall' and method 'onClick'");
    target.cbChooseall = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onClick'");
    target.btnTransfer = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onClick'");
    target.btnReceive = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_menu, "field 'layMenu'");
    target.layMenu = (LinearLayout) view;
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(ReceiveGift target) {
    target.tvRedact = null;
    target.lvReceivegift = null;
    target.hint = null;
    target.cbChooseall = null;
    target.btnTransfer = null;
    target.btnExchange = null;
    target.btnReceive = null;
    target.layMenu = null;
  }
}
