/*
 * Connects the birthday-post screen to its layout: each field is filled from a required view by
 * id, and the two tappable views send debounced clicks to the activity's onViewClicked. reset
 * clears the stored view fields afterwards.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class FriendBirthdayPost$$ViewInjector {

    /**
     * findRequiredView fails with the quoted description when an id is missing from the layout, so
     * every id listed here must exist in the activity's layout.
     */
    public static void inject(ButterKnife.Finder finder, final FriendBirthdayPost target, Object source) {
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.imgAvatar = (ImageView) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
        target.tvNick = (TextView) finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
        target.tvBirthbayTime = (TextView) finder.findRequiredView(source, R.id.tv_birthbayTime, "field 'tvBirthbayTime'");
        target.imgPic = (ImageView) finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
        target.tvDes = (TextView) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        // This view is both stored as the tvType button and given a click handler, so it is
        // fetched once and used for both.
        View view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
        target.menulayout = (LinearLayout) finder.findRequiredView(source, R.id.menulayout, "field 'menulayout'");
        target.jcvideo = (JCVideoPlayerStandard) finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
        // tv_ly is only wired for clicks and never stored in a field, which is why reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_ly, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulls every stored view field; the click listeners set in inject are left on the views.
     */
    public static void reset(FriendBirthdayPost target) {
        target.tvTime = null;
        target.imgAvatar = null;
        target.tvNick = null;
        target.tvBirthbayTime = null;
        target.imgPic = null;
        target.tvDes = null;
        target.tvType = null;
        target.tvRight = null;
        target.tvtitle = null;
        target.menulayout = null;
        target.jcvideo = null;
    }
}
