/*
 * Binds the two views of a used-coupon fragment from a given source. inject looks up the list and
 * empty-text views by id and casts them into the target's fields, and reset sets both fields back
 * to null.
 */
package com.taldevik.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

public class Fragment_UsedCoupon$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Fragment_UsedCoupon target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
        target.lvCoupon = (EmptyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) view;
    }

    public static void reset(Fragment_UsedCoupon target) {
        target.lvCoupon = null;
        target.tvEmpty = null;
    }
}
