/*
 * Fills the two view fields of a Fragment_SelectAdapter row holder from its inflated row, and
 * clears them again in reset.
 */
package com.taldevik.twoproject.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.widget.NoScrollGridView;

public class Fragment_SelectAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Fragment_SelectAdapter.ViewHolder target, Object source) {
    // Each lookup is required: a row layout without this id fails here, and the quoted field name
    // appears in the error.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.gridAd = (NoScrollGridView) finder.findRequiredView(source, R.id.grid_ad, "field 'gridAd'");
  }

  public static void reset(Fragment_SelectAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.gridAd = null;
  }
}
