/*
 * Binds the avatar, nick, wish, video player and title views of UntreatedRP to its fields by id.
 * It also makes the menulayout view call target.onClick through a listener that drops quick repeat
 * clicks. The menulayout view is not stored in a field, so reset clears only the five bound
 * fields.
 */
package com.taldevik.hxchat.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class UntreatedRP$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UntreatedRP target, Object source)
    {
        target.imgAvatar = ((ImageView)finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'"));
        target.tvNick = ((TextView)finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'"));
        target.tvWish = ((TextView)finder.findRequiredView(source, R.id.tv_wish, "field 'tvWish'"));
        target.jcvideo = ((JCVideoPlayerStandard)finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'"));
        target.tvtitle = ((TextView)finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'"));
        // The description names the method, so the error for a missing menulayout view says that
        // onClick needed it.
        finder.findRequiredView(source, R.id.menulayout, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick();
            }
        });
    }

    public static void reset(UntreatedRP target)
    {
        target.imgAvatar = null;
        target.tvNick = null;
        target.tvWish = null;
        target.jcvideo = null;
        target.tvtitle = null;
    }
}
