/*
 * Binds SearchGifeList's list, empty-text and title views by id, failing with the quoted field
 * description if a view is absent; reset clears the same three fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class SearchGifeList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.SearchGifeList target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_gift, "field 'lvGift'");
    target.lvGift = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.tvtitle = (TextView) view;
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  public static void reset(com.taldevik.activity.SearchGifeList target) {
    target.lvGift = null;
    target.tvEmpty = null;
    target.tvtitle = null;
  }
}
