/*
 * Assigns and clears the two view fields of Fragment_ExpiredCoupon for ButterKnife.
 */
package com.taldevik.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

public class Fragment_ExpiredCoupon$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Fragment_ExpiredCoupon target, Object source) {
        // findRequiredView fails, naming the quoted field, when the id is absent from source.
        target.lvCoupon = (EmptyRecyclerView) finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
        target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    }

    public static void reset(Fragment_ExpiredCoupon target) {
        target.lvCoupon = null;
        target.tvEmpty = null;
    }
}
