/*
 * Binds the list view and the empty-state text view onto the contacts activity's fields by
 * resource id; reset clears both references. findRequiredView fails outright on a missing view
 * instead of leaving a field null.
 */
package com.taldevik.hxchat.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PhoneContactsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PhoneContactsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_phonecontacts, "field 'lvPhonecontacts'");
        target.lvPhonecontacts = (ListView) view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) view;
    }

    public static void reset(PhoneContactsActivity target) {
        target.lvPhonecontacts = null;
        target.tvEmpty = null;
    }
}
