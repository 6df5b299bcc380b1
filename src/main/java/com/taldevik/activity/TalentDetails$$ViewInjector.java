/*
 * Looks up each required view of a TalentDetails screen in the given source, casts it into the
 * matching field of the target, and sends clicks on four views to the target's single
 * onViewClicked handler. inject must run once the layout is present, because every lookup is
 * required. reset later clears the view fields but leaves the listeners on the views.
 */
package com.taldevik.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TalentDetails$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TalentDetails target, Object source) {
        // Each description string is used only in the error raised when the id is missing from the
        // source, so it names the field the view was meant for.
        target.imgAvatar = (ImageView) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTalentTitle = (TextView) finder.findRequiredView(source, R.id.tv_talentTitle, "field 'tvTalentTitle'");
        target.jcvideo = (JCVideoPlayerStandard) finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.imgZan = (ImageView) finder.findRequiredView(source, R.id.img_zan, "field 'imgZan'");
        target.tvZan = (TextView) finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
        // One lookup serves both the attention field and its click listener, so the cast and the
        // listener act on the same view.
        View view = finder.findRequiredView(source, R.id.img_attention, "field 'imgAttention' and method 'onViewClicked'");
        target.imgAttention = (ImageView) view;
        // The debouncing listener ignores a further tap that arrives before the previous one has
        // finished on the main thread, so quick double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three layouts below are only click targets and no field keeps them. onViewClicked
        // tells them apart by view id.
        finder.findRequiredView(source, R.id.layout_zan, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        finder.findRequiredView(source, R.id.layout_conment, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        finder.findRequiredView(source, R.id.layout_songli, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls only the fields bound by inject; the listeners set there stay attached to the views.
     */
    public static void reset(TalentDetails target) {
        target.imgAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvTalentTitle = null;
        target.jcvideo = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.imgZan = null;
        target.tvZan = null;
        target.imgAttention = null;
    }
}
