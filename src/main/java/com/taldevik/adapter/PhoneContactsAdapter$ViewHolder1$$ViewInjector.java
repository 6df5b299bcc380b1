/*
 * Binds a PhoneContactsAdapter.ViewHolder1 to its row: inject stores the avatar image and three
 * text views found by id, and reset clears them.
 */
package com.taldevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PhoneContactsAdapter$ViewHolder1$$ViewInjector {
  /**
   * Every id, tv_state included, must be in the friend row layout, since findRequiredView fails on
   * a missing one and the casts assume these widget types.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.adapter.PhoneContactsAdapter.ViewHolder1 target, Object source) {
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
   * Sets the four view references back to null.
   */
  public static void reset(com.taldevik.adapter.PhoneContactsAdapter.ViewHolder1 target) {
    target.avatar = null;
    target.phoneName = null;
    target.giftflyName = null;
    target.state = null;
  }
}
