/*
 * Binds the detail screen's views into the activity's fields and wires its click handling. inject
 * looks up each view by id through the Finder, casts it to the field's type and stores it. For the
 * refuse button, the accept button and the menu layout, it also installs a listener that forwards
 * to the target's onClick. reset later nulls the same fields. inject looks views up in source, so
 * it must run after the layout has been inflated.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class GiftUndisposed_Details$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GiftUndisposed_Details target, Object source) {
        // The description string names the field, and where relevant the method, that the lookup
        // feeds, so a missing required view is reported by that name.
        target.tvGiftdes = (TextView) finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'");
        target.tvWish = (TextView) finder.findRequiredView(source, R.id.tv_wish, "field 'tvWish'");
        // The same View reference is both stored in the field and given the listener, and the
        // local variable is then reused for the accept button.
        View view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onClick'");
        target.btnRefuse = (Button) view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap forwards only
        // one call to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onClick'");
        target.btnReceive = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.imgGiftpic = (ImageView) finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
        target.tvGiftName = (TextView) finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'");
        target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
        target.jcvideo = (JCVideoPlayerStandard) finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
        // The menu layout gets only a listener and has no field, so reset has nothing to clear for
        // it.
        finder.findRequiredView(source, R.id.menulayout, "method 'onClick'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
    }

    /**
     * Clears every field that inject assigned, but the click listeners set on those views stay
     * attached.
     */
    public static void reset(GiftUndisposed_Details target) {
        target.tvGiftdes = null;
        target.tvWish = null;
        target.btnRefuse = null;
        target.btnReceive = null;
        target.btnRight = null;
        target.tvName = null;
        target.tvTime = null;
        target.imgGiftpic = null;
        target.tvGiftName = null;
        target.tvtitle = null;
        target.jcvideo = null;
    }
}
