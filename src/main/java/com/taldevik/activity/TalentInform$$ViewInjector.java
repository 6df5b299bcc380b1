/*
 * Looks up the report screen's views in a given source and stores them in the activity's fields.
 * The five reason radio buttons and the submit button all send clicks to the activity's one
 * onClick, which branches on view id. The name text and the free-text field are only stored. reset
 * nulls the same eight fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class TalentInform$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentInform target, Object source) {
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // every id here must exist in the layout the source holds.
    target.tvInformName = (TextView) finder.findRequiredView(source, R.id.tv_informName, "field 'tvInformName'");
    View view;
    view = finder.findRequiredView(source, R.id.Rbtn_junkme, "field 'RbtnJunkme' and method 'onClick'");
    // Clicks pass through a debouncing listener, which ignores a click that arrives while an
    // earlier one is still being debounced, before reaching target.onClick.
    target.RbtnJunkme = (RadioButton) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.Rbtn_falsh, "field 'RbtnFalsh' and method 'onClick'");
    target.RbtnFalsh = (RadioButton) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.Rbtn_Illegal, "field 'RbtnIllegal' and method 'onClick'");
    target.RbtnIllegal = (RadioButton) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.Rbtn_obscenity, "field 'RbtnObscenity' and method 'onClick'");
    target.RbtnObscenity = (RadioButton) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.Rbtn_others, "field 'RbtnOthers' and method 'onClick'");
    target.RbtnOthers = (RadioButton) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // editElse gets no listener; the activity only enables it and reads its text.
    target.editElse = (EditText) finder.findRequiredView(source, R.id.edit_else, "field 'editElse'");
    view = finder.findRequiredView(source, R.id.btn_inform, "field 'btnInform' and method 'onClick'");
    // The submit button's click arrives in onClick under btn_inform, the only branch that sends a
    // request.
    target.btnInform = (Button) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  public static void reset(TalentInform target) {
    target.tvInformName = null;
    target.RbtnJunkme = null;
    target.RbtnFalsh = null;
    target.RbtnIllegal = null;
    target.RbtnObscenity = null;
    target.RbtnOthers = null;
    target.editElse = null;
    target.btnInform = null;
  }
}
