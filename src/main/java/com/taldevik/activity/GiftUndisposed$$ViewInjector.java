/*
 * ButterKnife binding for GiftUndisposed: inject finds the right button, the list view and the
 * hint text by id and stores them in the activity's fields, throwing if any id is missing; reset
 * sets all three back to null. No click listeners are bound here.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class GiftUndisposed$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.GiftUndisposed target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = (Button) view;
        view = finder.findRequiredView(source, R.id.lv_giftundisposed, "field 'lvGiftundisposed'");
        target.lvGiftundisposed = (ListView) view;
        view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
        target.hint = (TextView) view;
    }

    public static void reset(com.taldevik.activity.GiftUndisposed target) {
        target.btnRight = null;
        target.lvGiftundisposed = null;
        target.hint = null;
    }
}
