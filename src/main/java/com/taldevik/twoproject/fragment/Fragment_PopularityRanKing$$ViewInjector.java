/*
 * Binds the ranking fragment's four view fields from an inflated layout by id and clears them
 * again. inject runs from onCreateView and reset from onDestroyView, so the fields are non-null
 * only while the fragment has a view.
 */
package com.taldevik.twoproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Fragment_PopularityRanKing$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Fragment_PopularityRanKing target, Object source) {
        // Each lookup is required: a layout without the id fails here, and the quoted field name
        // describes which binding failed.
        target.lvPopularity = (ListView) finder.findRequiredView(source, R.id.lv_popularity, "field 'lvPopularity'");
        target.swipPopularity = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srf_popularity, "field 'swipPopularity'");
        target.pbPopularity = (ProgressBar) finder.findRequiredView(source, R.id.pb_popularity, "field 'pbPopularity'");
        target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    }

    public static void reset(Fragment_PopularityRanKing target) {
        target.lvPopularity = null;
        target.swipPopularity = null;
        target.pbPopularity = null;
        target.tvEmpty = null;
    }
}
