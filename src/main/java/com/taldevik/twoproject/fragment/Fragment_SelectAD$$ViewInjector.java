/*
 * Binds the ad-selection fragment's list and anchor layout from its view by id, and nulls both
 * again on reset. inject runs before the fragment's first request, and reset runs when its view is
 * destroyed.
 */
package com.taldevik.twoproject.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Fragment_SelectAD$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Fragment_SelectAD target, Object source) {
        target.lvSeleceAD = (ListView) finder.findRequiredView(source, R.id.lv_seleceAD, "field 'lvSeleceAD'");
        target.layoutHaomeAD = (LinearLayout) finder.findRequiredView(source, R.id.layout_haomeAD, "field 'layoutHaomeAD'");
    }

    public static void reset(Fragment_SelectAD target) {
        target.lvSeleceAD = null;
        target.layoutHaomeAD = null;
    }
}
