/*
 * Binds a PhoneContactsAdapter.ViewHolder0 to its row's views: inject looks up the avatar and
 * three text views by id and stores them in the holder, and reset drops them.
 */
package com.taldevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PhoneContactsAdapter$ViewHolder0$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * all four ids must exist in the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.adapter.PhoneContactsAdapter.ViewHolder0 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.avatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_phoneName, "field 'tvPhoneName'");
    target.phoneName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_giftflyName, "field 'tvGiftflyName'");
    target.giftflyName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.state = (android.widget.TextView) view;
  }

  /**
   * Nulls all four fields so the holder stops referencing the row's views.
   */
  public static void reset(com.taldevik.adapter.PhoneContactsAdapter.ViewHolder0 target) {
    target.avatar = null;
    target.phoneName = null;
    target.giftflyName = null;
    target.state = null;
  }
}
