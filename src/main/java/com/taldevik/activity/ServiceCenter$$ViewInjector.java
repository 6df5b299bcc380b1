/*
 * Wires three views of ServiceCenter to its onViewClicked handler using ButterKnife. Each required
 * id gets a debouncing click listener that forwards the clicked view, so the handler tells the
 * sources apart by view id. reset has nothing to clear because no view is kept in a field.
 */
package com.taldevik.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class ServiceCenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceCenter target, Object source) {
    View view;
    // The quoted text names the bound method in the message raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_service1, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_service2, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.Rlayout_CALL, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      }
    );
  }

  public static void reset(ServiceCenter target) {
  }
}
