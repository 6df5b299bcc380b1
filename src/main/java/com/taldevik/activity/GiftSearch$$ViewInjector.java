/*
 * ButterKnife binding for GiftSearch: inject casts four views found by id into the activity's
 * fields. It then gives the finish, search and delete views debouncing click listeners, each
 * passing the clicked view to onViewClicked(View), which switches on the view's id. reset clears
 * the four fields but leaves the listeners attached.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.widget.NoScrollGridView;
import com.zhy.view.flowlayout.FlowLayout;

public class GiftSearch$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.GiftSearch target, Object source) {
        View view;
        // Each findRequiredView throws an exception naming the quoted field if its id is missing,
        // so a layout lacking any of these views cannot be injected.
        view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        target.editSearch = (IgnoreEmojiEditext) view;
        view = finder.findRequiredView(source, R.id.grid_rs, "field 'gridRs'");
        target.gridRs = (NoScrollGridView) view;
        view = finder.findRequiredView(source, R.id.tv_lsEmpty, "field 'tvLsEmpty'");
        target.tvLsEmpty = (TextView) view;
        view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
        target.flowlayout = (FlowLayout) view;
        view = finder.findRequiredView(source, R.id.layout_finish, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(com.taldevik.activity.GiftSearch target) {
        target.editSearch = null;
        target.gridRs = null;
        target.tvLsEmpty = null;
        target.flowlayout = null;
    }
}
