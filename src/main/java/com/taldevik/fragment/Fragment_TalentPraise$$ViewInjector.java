/*
 * Binds the praise fragment's EmptyRecyclerView and its empty-state TextView from an inflated view
 * tree by id, as required views cast to the field types, and reset nulls both fields again.
 */
package com.taldevik.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

public class Fragment_TalentPraise$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, Fragment_TalentPraise target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlv_praise, "field 'rlvPraise'");
        target.rlvPraise = (EmptyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.recyclerView_empty, "field 'recyclerViewEmpty'");
        target.recyclerViewEmpty = (TextView) view;
    }

    /**
     * Clears both bound fields so the fragment keeps no view references once its view is
     * destroyed.
     */
    public static void reset(Fragment_TalentPraise target) {
        target.rlvPraise = null;
        target.recyclerViewEmpty = null;
    }
}
