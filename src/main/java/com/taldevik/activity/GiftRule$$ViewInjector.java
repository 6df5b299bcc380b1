/*
 * ButterKnife binding for GiftRule: inject finds the title text view and the right button by id
 * and stores them in the activity's fields, then wires a click on the menu layout to onViewClicked
 * through a debouncing listener; reset sets both fields back to null.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class GiftRule$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.GiftRule target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
        target.tvtitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = (Button) view;
        view = finder.findRequiredView(source, R.id.menulayout, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    public static void reset(com.taldevik.activity.GiftRule target) {
        target.tvtitle = null;
        target.btnRight = null;
    }
}
