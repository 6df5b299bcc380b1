/*
 * Binds the views of a BuyGiftGiverDes screen to its fields and sends their clicks to its onClick
 * method. inject looks up each view by resource id through the ButterKnife finder and casts it to
 * the field's type. For three of those ids it also attaches a debouncing click listener. reset
 * clears the same field references again. inject needs the target's layout already in place,
 * because every lookup is a required one.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class BuyGiftGiverDes$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BuyGiftGiverDes target, Object source) {
        View view;
        // The quoted description names the field and method that need this view, so the finder can
        // report which binding failed if the id is not found in source.
        view = finder.findRequiredView(source, R.id.addwish, "field 'addwish' and method 'onClick'");
        target.addwish = (RelativeLayout) view;
        // DebouncingOnClickListener drops clicks that arrive just after one it has passed on, so a
        // quick double tap reaches target.onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tvWish = (TextView) finder.findRequiredView(source, R.id.tv_wish, "field 'tvWish'");
        target.sumGivergiftlist = (TextView) finder.findRequiredView(source, R.id.sum_givergiftlist, "field 'sumGivergiftlist'");
        view = finder.findRequiredView(source, R.id.confirm_giverfigtlist, "field 'confirmGiverfigtlist' and method 'onClick'");
        target.confirmGiverfigtlist = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.imgGiftpic = (ImageView) finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'");
        target.tvGiftName = (TextView) finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'");
        target.tvGiftdes = (TextView) finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'");
        target.jcvideo = (JCVideoPlayerStandard) finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
        target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
        // menulayout is bound only for its click and stored in no field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.menulayout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls the eleven fields that inject assigned, so the activity stops holding its views; the
     * click listeners stay on the views themselves.
     */
    public static void reset(BuyGiftGiverDes target) {
        target.addwish = null;
        target.tvWish = null;
        target.sumGivergiftlist = null;
        target.confirmGiverfigtlist = null;
        target.tvName = null;
        target.tvTime = null;
        target.imgGiftpic = null;
        target.tvGiftName = null;
        target.tvGiftdes = null;
        target.jcvideo = null;
        target.tvtitle = null;
    }
}
