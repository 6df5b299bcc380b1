/*
 * Shows the result of a red packet. JSON from the "result" extra is parsed in onCreate. The first
 * sender entry fills a header view with name, wish, claimed count, avatar and an optional video,
 * and the recipient list feeds the ListView adapter. Views are bound by ButterKnife.inject before
 * use. Video playback is released on pause and gets first claim on the back key.
 */
package com.taldevik.hxchat.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.RedPacketrecordAdapter;
import com.taldevik.bean.LootRedpacketBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class RedPacketrecord extends AppCompatActivity {


    private static final String TAG = "RedPacketrecord";
    private String result;
    private String wish;
    private String type;
    ListView lvGetRPrecord;
    TextView tvtitle;
    private LootRedpacketBean lootRedpacketBean;
    private List<LootRedpacketBean.JsonMapBean.ToListBean> toList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rp_record);
        ButterKnife.inject(this);
        tvtitle.setText("礼物包");
        Intent intent = getIntent();
        result = intent.getStringExtra("result");
        wish = intent.getStringExtra("wish");
        type = intent.getStringExtra("type");
        Gson gson = new Gson();
        // result must hold parseable JSON; a null extra makes fromJson return null, and the next
        // line then fails.
        lootRedpacketBean = gson.fromJson(result, LootRedpacketBean.class);
        Log.d(TAG, "onCreate: "+result);
        toList = lootRedpacketBean.getJsonMap().getToList();
        initlvtitel();


    }
    private void initlvtitel() {
        View rtitle = View.inflate(this, R.layout.item_rptitle, null);
        ImageView imgAvatar = (ImageView) rtitle.findViewById(R.id.img_avatar);
        TextView tvNick = (TextView) rtitle.findViewById(R.id.tv_nick);
        TextView tvWish = (TextView) rtitle.findViewById(R.id.tv_wish);
        TextView tvGiftQuantity = (TextView) rtitle.findViewById(R.id.tv_giftquantity);
        TextView startVideo = (TextView) rtitle.findViewById(R.id.start_video);
        TextView tvNoGift = (TextView) rtitle.findViewById(R.id.tv_nogift);
        // Every header value comes from the first fromList entry, so the response needs at least
        // one sender.
        tvNick.setText(lootRedpacketBean.getJsonMap().getFromList().get(0).getFromMbrName()+"的礼物包");
        tvWish.setText(wish);
        // Shows claimed out of total, e.g. 3 and 10 give 已领取3/10个.
        tvGiftQuantity.setText("已领取"+lootRedpacketBean.getJsonMap().getFromList().get(0).getAlreadyQuantity()+"/"+lootRedpacketBean.getJsonMap().getFromList().get(0).getSumQuantity()+"个");
        GiftApp.getOrCreateInstance().loadImageWithMode(this,lootRedpacketBean.getJsonMap().getFromList().get(0).getFromPic(), imgAvatar,GiftApp.MODE_CIRCLE);
        //视频播放
        JCVideoPlayerStandard jcVideoPlayerStandard= (JCVideoPlayerStandard) rtitle.findViewById(R.id.jcvideo);
        String videourl = lootRedpacketBean.getJsonMap().getFromList().get(0).getVideourl();
        // The last four characters act as a marker. A null or shorter URL becomes "null", and so
        // does a URL ending in "null". For example, "clip.mp4" yields ".mp4" and sets the player
        // up, while "null" skips it.
        String substring = (videourl == null || videourl.length() < 4) ? "null" : videourl.substring(videourl.length() - 4, videourl.length());
        if(!substring.equals("null")){
            jcVideoPlayerStandard.setUp(videourl, JCVideoPlayer.SCREEN_LAYOUT_LIST,"");
            GiftApp.getOrCreateInstance().loadImage(lootRedpacketBean.getJsonMap().getFromList().get(0).getSlpic(), jcVideoPlayerStandard.thumbImageView);
            jcVideoPlayerStandard.setVisibility(View.VISIBLE);
            Log.d(TAG, "视频: "+videourl+"缩略图："+lootRedpacketBean.getJsonMap().getFromList().get(0).getSlpic());
        }
        // The header is added before setAdapter, which older ListView versions need for header
        // views to appear.
        lvGetRPrecord.addHeaderView(rtitle);
        // Only type "0" reveals the no-gift notice; any other value, null included, leaves it
        // hidden.
        if ("0".equals(type)) {
            tvNoGift.setVisibility(View.VISIBLE);
        }
        lvGetRPrecord.setAdapter(new RedPacketrecordAdapter(this,toList));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every JCVideoPlayer so the header video does not keep playing after the screen
        // leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the key, e.g. to leave full screen; only
        // otherwise does the activity close.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    public void onClick() {
        finish();
    }

}
