/*
 * Binds the comment fragment's list and empty-state text views from an inflated view tree, and
 * clears both again; inject looks each up by id as a required view and casts it to the field's
 * type.
 */
package com.taldevik.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

public class Fragment_TalentComment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, Fragment_TalentComment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlv_Empty, "field 'rlvEmpty'");
        target.rlvEmpty = (EmptyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) view;
    }

    /**
     * Nulls both bound fields so the fragment keeps no view references after its view is gone.
     */
    public static void reset(Fragment_TalentComment target) {
        target.rlvEmpty = null;
        target.tvEmpty = null;
    }
}
