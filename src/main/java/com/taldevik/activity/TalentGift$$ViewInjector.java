/*
 * Binds TalentGift's back layout, avatar, view pager and three tab labels from a source. Clicks on
 * every bound view except the pager go to the target's onClick, which tells them apart by id.
 * Every lookup is required, so each id must exist in the source. reset later nulls the six fields.
 */
package com.taldevik.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class TalentGift$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TalentGift target, Object source) {
        View view;
        // One local view is reused for each lookup that needs both a field and a listener.
        view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
        target.layoutBack = (LinearLayout) view;
        // The debouncing listener ignores a tap that arrives before the previous one has finished
        // on the main thread, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
        target.imgAvatar = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The pager is bound as a field only. Page changes reach the activity through the listener
        // that TalentGift registers itself.
        target.vpTytalentGift = (ViewPager) finder.findRequiredView(source, R.id.vp_talentGift, "field 'vpTytalentGift'");
        view = finder.findRequiredView(source, R.id.tv_Recommend, "field 'tvRecommend' and method 'onClick'");
        target.tvRecommend = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_Attention, "field 'tvAttention' and method 'onClick'");
        target.tvAttention = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_Classify, "field 'tvClassify' and method 'onClick'");
        target.tvClassify = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Listeners set during inject stay on the views; only the field references are cleared.
     */
    public static void reset(TalentGift target) {
        target.layoutBack = null;
        target.imgAvatar = null;
        target.vpTytalentGift = null;
        target.tvRecommend = null;
        target.tvAttention = null;
        target.tvClassify = null;
    }
}
