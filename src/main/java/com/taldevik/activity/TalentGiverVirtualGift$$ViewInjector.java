/*
 * Looks up the gift screen's views in a given source and stores them in the activity's fields.
 * Clicks on the top-up text, the send button and the menu layout all go to the activity's single
 * onClick, which tells them apart by view id. reset clears the same fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class TalentGiverVirtualGift$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentGiverVirtualGift target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id looked up here.
    target.tvSum = (TextView) finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_topup, "field 'tvTopup' and method 'onClick'");
    target.tvTopup = (TextView) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.gvGift = (GridView) finder.findRequiredView(source, R.id.gv_gift, "field 'gvGift'");
    target.edtQuantity = (EditText) finder.findRequiredView(source, R.id.edt_quantity, "field 'edtQuantity'");
    view = finder.findRequiredView(source, R.id.btn_givergift, "field 'btnGivergift' and method 'onClick'");
    target.btnGivergift = (Button) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The menu layout is wired only for clicks and is kept in no field, so reset has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  public static void reset(TalentGiverVirtualGift target) {
    target.tvSum = null;
    target.tvTopup = null;
    target.gvGift = null;
    target.edtQuantity = null;
    target.btnGivergift = null;
  }
}
