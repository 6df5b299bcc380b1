/*
 * Binds MyordersActivity's pager and tab views by layout id, with findRequiredView failing when
 * either is absent; reset clears both references.
 */
package com.taldevik.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class MyordersActivity$$ViewInjector {
    /**
     * Fields are assigned by direct access, so vpOrders and tabLayout must stay non-private.
     */
    public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.MyordersActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_orders, "field 'vpOrders'");
        target.vpOrders = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) view;
    }

    public static void reset(com.taldevik.activity.MyordersActivity target) {
        target.vpOrders = null;
        target.tabLayout = null;
    }
}
