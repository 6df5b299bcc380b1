/*
 * Binds BergabeFriendList's right-hand button and friend ListView by id, failing on a missing
 * view, and reset clears both references; no click handlers are bound here.
 */
package com.taldevik.activity;

import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class BergabeFriendList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BergabeFriendList target, Object source) {
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.listFriend = (ListView) finder.findRequiredView(source, R.id.list_friend, "field 'listFriend'");
  }

  public static void reset(BergabeFriendList target) {
    target.btnRight = null;
    target.listFriend = null;
  }
}
