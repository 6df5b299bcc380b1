/*
 * Fills a PhoneContactsAdapter.ViewHolder2 from its row by id, storing the avatar and three text
 * views, and reset releases them again.
 */
package com.taldevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PhoneContactsAdapter$ViewHolder2$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted field text, so the invite row layout
   * must carry all four ids with matching widget types.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.adapter.PhoneContactsAdapter.ViewHolder2 target, Object source) {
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
   * Clears each of the four references to null.
   */
  public static void reset(com.taldevik.adapter.PhoneContactsAdapter.ViewHolder2 target) {
    target.avatar = null;
    target.phoneName = null;
    target.giftflyName = null;
    target.state = null;
  }
}
