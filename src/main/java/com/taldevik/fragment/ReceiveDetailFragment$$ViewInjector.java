/*
 * Wires the receive-detail fragment to its layout and releases it again. inject looks up five
 * required views by id in source and casts each into the matching field of target. It also gives
 * the select-all checkbox and the delete text a click listener that forwards to target.onClick.
 * reset nulls the same five fields, so the fragment can drop its view references once its view is
 * gone.
 */
package com.taldevik.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class ReceiveDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.fragment.ReceiveDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_receive, "field 'lvReveice'");
    target.lvReveice = (ListView) view;
    view = finder.findRequiredView(source, R.id.cb_chooseall, "field 'cbChooseall' and method 'onClick'");
    target.cbChooseall = (CheckBox) view;
    // Both click views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_allconfirm, "field 'layAllconfirm'");
    target.layAllconfirm = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
  }

  /**
   * Must null every field that inject assigns.
   */
  public static void reset(com.taldevik.fragment.ReceiveDetailFragment target) {
    target.lvReveice = null;
    target.cbChooseall = null;
    target.tvDelete = null;
    target.layAllconfirm = null;
    target.tvHint = null;
  }
}
