/*
 * Binds FragmentClassfication's list and progress bar by resource id, failing if either is
 * missing, and routes clicks on the search area to onViewClicked. The click listener ignores
 * repeat taps that come in quick succession. reset nulls only the two fields and leaves the
 * listener on the search view.
 */
package com.taldevik.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class FragmentClassfication$$ViewInjector {
  public static void reset(FragmentClassfication target) {
    target.listview = null;
    target.progressBar = null;
  }

  public static void inject(ButterKnife.Finder finder, final FragmentClassfication target, Object source) {
    target.listview = (ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    View view = finder.findRequiredView(source, R.id.Rlayout_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked();
        }
      });
  }
}
