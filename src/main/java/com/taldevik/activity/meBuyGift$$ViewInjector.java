/*
 * Binds the self-bought gift screen's list, hint, menu and controls into fields of meBuyGift. Taps
 * on the edit label, the select-all box and the forward, convert and receive buttons are all
 * routed to that activity's single onClick, which switches on the view id. reset clears the eight
 * fields but does not remove the listeners.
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

public class meBuyGift$$ViewInjector {
  /**
   * Every lookup is required and fails with the quoted description when its id is missing from
   * source, so the layout must hold all eight ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.meBuyGift target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_redact, "field 'tvRedact' and method 'onClick'");
    target.tvRedact = (TextView) view;
    // Each listener is a debouncing one, so a tap arriving before clicks are re-enabled on the
    // main thread is dropped instead of reaching onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lvReceivegift = (ListView) finder.findRequiredView(source, R.id.lv_receivegift, "field 'lvReceivegift'");
    target.hint = (TextView) finder.findRequiredView(source, R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.cb_chooseall, "field 'cbChooseall' and method 'onClick'");
    target.cbChooseall = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onClick'");
    target.btnTransfer = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onClick'");
    target.btnReceive = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // layMenu gets no listener; it only holds the batch buttons that the activity shows or hides.
    target.layMenu = (LinearLayout) finder.findRequiredView(source, R.id.lay_menu, "field 'layMenu'");
  }

  public static void reset(com.taldevik.activity.meBuyGift target) {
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
