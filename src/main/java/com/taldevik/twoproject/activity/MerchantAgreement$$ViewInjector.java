/*
 * Binds the MerchantAgreement layout to its activity: three plain fields, one radio group and the
 * consent button. The consent button is stored as a field and also wired to onViewClicked. reset
 * clears all five fields.
 */
package com.taldevik.twoproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class MerchantAgreement$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MerchantAgreement target, Object source) {
    target.cbAgreement = (CheckBox) finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    View view;
    // A single lookup serves both the field and the click binding. The message names both, so a
    // missing btn_consent reports each use.
    view = finder.findRequiredView(source, R.id.btn_consent, "field 'btnConsent' and method 'onViewClicked'");
    target.btnConsent = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // The handler takes no arguments, because only one view triggers it.
          target.onViewClicked();
        }
      });
    target.rdbEnterprise = (RadioButton) finder.findRequiredView(source, R.id.rdb_enterprise, "field 'rdbEnterprise'");
    target.rdbIndividual = (RadioButton) finder.findRequiredView(source, R.id.rdb_individual, "field 'rdbIndividual'");
    target.rdgRoot = (RadioGroup) finder.findRequiredView(source, R.id.rdg_root, "field 'rdgRoot'");
  }

  public static void reset(MerchantAgreement target) {
    target.cbAgreement = null;
    target.btnConsent = null;
    target.rdbEnterprise = null;
    target.rdbIndividual = null;
    target.rdgRoot = null;
  }
}
