/*
 * Butter Knife view binding for FriendBirthday. inject finds the swipe layout, the list and the
 * empty-text view by id inside source and assigns them to the fragment's package-visible fields.
 * reset sets those fields back to null.
 */
package com.taldevik.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class FriendBirthday$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from source; the quoted text names the field in
     * that error.
     */
    public static void inject(ButterKnife.Finder finder, final com.taldevik.fragment.FriendBirthday target, Object source) {
        target.swipeFriendbirthday = ((SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_friendbirthday, "field 'swipeFriendbirthday'"));
        target.lvFriendbirthday = ((ListView) finder.findRequiredView(source, R.id.lv_friendbirthday, "field 'lvFriendbirthday'"));
        target.tvNoData = ((TextView) finder.findRequiredView(source, R.id.tv_noData, "field 'tvNoData'"));
    }

    public static void reset(com.taldevik.fragment.FriendBirthday target) {
        target.swipeFriendbirthday = null;
        target.lvFriendbirthday = null;
        target.tvNoData = null;
    }
}
