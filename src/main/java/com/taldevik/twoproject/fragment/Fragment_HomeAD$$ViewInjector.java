/*
 * Generated view binding for Fragment_HomeAD. inject looks up the views this fragment writes text
 * into and stores them in its package-private fields. It also sends clicks on four slot layouts to
 * the fragment's single onViewClicked handler. reset clears the stored fields so the fragment
 * stops holding views after they are destroyed.
 */
package com.taldevik.twoproject.fragment;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Fragment_HomeAD$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method if the id is
   * absent from source, so the layout must contain all nine ids. The fields are assigned before
   * any listener exists, so onViewClicked never sees them unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.twoproject.fragment.Fragment_HomeAD target, Object source) {
    target.tvAdName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_adName, "field 'tvAdName'");
    target.tvAdName2 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_adName2, "field 'tvAdName2'");
    target.tvAdName3 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_adName3, "field 'tvAdName3'");
    target.layoutHaomeAD = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_haomeAD, "field 'layoutHaomeAD'");
    target.tvAdName4 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_adName4, "field 'tvAdName4'");
    // All four slot layouts share one handler, which tells them apart by view id. Because of the
    // debouncing listener, a second tap in quick succession is dropped and cannot open the popup
    // twice.
    finder.findRequiredView(source, R.id.Rlayout_home, "method 'onViewClicked'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_ranking, "method 'onViewClicked'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_week, "method 'onViewClicked'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.Rlayout_festival, "method 'onViewClicked'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the five view fields are cleared. The click listeners stay on views that are being
   * discarded along with the fragment's view.
   */
  public static void reset(com.taldevik.twoproject.fragment.Fragment_HomeAD target) {
    target.tvAdName = null;
    target.tvAdName2 = null;
    target.tvAdName3 = null;
    target.layoutHaomeAD = null;
    target.tvAdName4 = null;
  }
}
