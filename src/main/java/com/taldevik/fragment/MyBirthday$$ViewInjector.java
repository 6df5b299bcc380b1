/*
 * Binds the views of a MyBirthday fragment. inject looks up the list, the swipe layout, the
 * publish button and the empty-state layout by id in the inflated source, and stores each one in
 * the target's matching field. reset clears the same four fields. findRequiredView takes a
 * description string that names the field when its view is missing.
 */
package com.taldevik.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class MyBirthday$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBirthday target, Object source) {
    View view;
    target.lvFriendbirthday = (ListView) finder.findRequiredView(source, R.id.lv_friendbirthday, "field 'lvFriendbirthday'");
    target.swipeFriendbirthday = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_friendbirthday, "field 'swipeFriendbirthday'");
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'onClick'");
    target.btnIssue = (Button) view;
    // The debouncing listener passes clicks on the publish button to the target's onClick, which
    // dispatches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    target.layNodata = (LinearLayout) finder.findRequiredView(source, R.id.lay_nodata, "field 'layNodata'");
  }

  public static void reset(MyBirthday target) {
    target.lvFriendbirthday = null;
    target.swipeFriendbirthday = null;
    target.btnIssue = null;
    target.layNodata = null;
  }
}
