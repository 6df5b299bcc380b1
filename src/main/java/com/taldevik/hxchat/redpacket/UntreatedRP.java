/*
 * Shows a gift packet's details from the starting intent's extras: avatar, nick, wish and an
 * optional video with its thumbnail. The player is set up only when a video URL is given. Back
 * presses go to the player first, and pausing the activity releases every video.
 */
package com.taldevik.hxchat.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class UntreatedRP extends AppCompatActivity {
    ImageView imgAvatar;
    TextView tvNick;
    TextView tvWish;
    JCVideoPlayerStandard jcvideo;
    TextView tvtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untreatedrp);
        ButterKnife.inject(this);
        tvtitle.setText("礼物包详情");
        Intent intent = getIntent();
        String avatar = intent.getStringExtra("avatar");
        String nick = intent.getStringExtra("nick");
        String wish = intent.getStringExtra("wish");
        String video = intent.getStringExtra("video");
        // Takes the last four characters, so clip.mp4 gives .mp4; a null or shorter string gives
        // "null", and the player is then neither set up nor shown.
        String type = (video == null || video.length() < 4) ? "null" : video.substring(video.length() - 4, video.length());
        if (!type.equals("null")) {
            jcvideo.setUp(video, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            GiftApp.getOrCreateInstance().loadImage(intent.getStringExtra("pic"), jcvideo.thumbImageView);
            jcvideo.setVisibility(View.VISIBLE);
        }
        // A missing or empty avatar falls back to the bundled default image instead of loading
        // one.
        if (avatar != null && !avatar.equals("")) {
            GiftApp.getOrCreateInstance().loadImageWithMode(UntreatedRP.this, avatar, imgAvatar, GiftApp.MODE_CIRCLE);
        } else {
            imgAvatar.setImageResource(R.drawable.ease_default_avatar);
        }
        tvNick.setText(nick);
        tvWish.setText(wish);
    }

    public void onClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
