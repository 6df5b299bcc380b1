/*
 * Binds RedPacketrecord's list and title views from the given source and sends menu-layout clicks
 * to the activity's onClick, which closes the screen.
 */
package com.taldevik.hxchat.redpacket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class RedPacketrecord$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RedPacketrecord target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_getRPrecord, "field 'lvGetRPrecord'");
    target.lvGetRPrecord = (ListView) view;
    view = finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.tvtitle = (TextView) view;
    // The menu layout only gets a click listener and is not stored, so reset has only the two view
    // fields to clear.
    view = finder.findRequiredView(source, R.id.menulayout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(RedPacketrecord target) {
    target.lvGetRPrecord = null;
    target.tvtitle = null;
  }
}
