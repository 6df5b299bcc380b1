/*
 * Shows the details of one gift record. onCreate sets the layout, binds the views, reads the
 * giftid and mark extras and requests the details for that gift. The success callback parses the
 * reply with Gson and fills the views from the first entry of the gift detail list, choosing the
 * name and status wording by mark. A video player appears only when that entry has a video URL;
 * playback is released on pause, and the player gets the first chance to handle back presses.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.bean.ReceiveGiftDetailsBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ReceiveDetailDes extends AppCompatActivity  {

    Button btnRight;
    TextView tvName;
    TextView tvTime;
    ImageView imgGiftpic;
    TextView tvGiftdes;
    TextView tvWish;
    TextView tvGiftquantity;
    Button tvReceiveGiver;
    TextView tvGiftName;
    RelativeLayout bottomRlv;
    TextView tvtitle;
    JCVideoPlayerStandard jcvideo;
    /**
     * Set from the reply; when empty or null, the player stays hidden.
     */
    private String videourl;
    /**
     * "receive" shows the sender and a received label, and "giver" shows the recipient and a sent
     * label; any other value leaves those two views with their layout text.
     */
    private String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftdetail);
        ButterKnife.inject(this);

        // This screen fills in its own title text and hides the right header button itself.
        tvtitle.setText("礼物详情");
        btnRight.setVisibility(View.GONE);

        Intent intent = getIntent();
        String giftId = intent.getStringExtra("giftid");
        mark = intent.getStringExtra("mark");
        getGiftDes(giftId);
    }

    private void getGiftDes(String giftId) {

        // Sends only the giftId parameter; failures are ignored, and the views keep their layout
        // content.
        ApiClient.INSTANCE.getData("giftId", giftId, "http://www.gifts.example/app/web/giveGift/querySdGiftDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String info) {

            }

            @Override
            public void onSuccess(String info) {

                String status = JsonExplain.getString(info, "STATUS");
                // The reply is parsed only when STATUS is SUCCESS; otherwise the screen stays
                // unfilled.
                if ("SUCCESS".equals(status)) {

                    ReceiveGiftDetailsBean giftDetailsBean = new Gson().fromJson(info, ReceiveGiftDetailsBean.class);
                    ReceiveGiftDetailsBean.JsonMapBean jsonMap = giftDetailsBean.getJsonMap();
                    // Only the first list entry is used; an empty list would throw
                    // IndexOutOfBoundsException here.
                    ReceiveGiftDetailsBean.JsonMapBean.GiftDetailListBean giftDetailBean = jsonMap.getGiftDetailList().get(0);
                    if ("receive".equals(mark)) {
                        tvName.setText("来自："+giftDetailBean.getFromName());
                        tvReceiveGiver.setText("已接收");
                    } else if ("giver".equals(mark)) {
                        tvName.setText("送给："+giftDetailBean.getToName());
                        tvReceiveGiver.setText("已送出");
                    }
                    tvTime.setText("时间："+giftDetailBean.getCreateTime());
                    GiftApp.getInstance().loadImage(giftDetailBean.getPic(), imgGiftpic);
                    tvGiftName.setText("礼物名称："+giftDetailBean.getGiftName());
                    tvGiftdes.setText("礼物规格："+giftDetailBean.getColor()+"   "+giftDetailBean.getGdName());
                    tvGiftquantity.setText("共"+giftDetailBean.getQuantity()+"件礼物");
                    videourl = giftDetailBean.getVideourl();
                    // The wish is shown only when it is non-empty; otherwise the view keeps its
                    // layout visibility.
                    if (!TextUtils.isEmpty(giftDetailBean.getWish())) {
                        tvWish.setText(String.valueOf(giftDetailBean.getWish()));
                        tvWish.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(videourl)) {
                        jcvideo.setVisibility(View.VISIBLE);
                        // The list screen layout and an empty title are passed; the thumbnail is
                        // loaded into the player's own thumb view.
                        jcvideo.setUp(videourl,JCVideoPlayer.SCREEN_LAYOUT_LIST,"");
                        GiftApp.getOrCreateInstance().loadImage(giftDetailBean.getSlpic(), jcvideo.thumbImageView);
                    }
                }

            }
        });

    }

    /**
     * Called from the menulayout listener bound in ReceiveDetailDes$$ViewInjector.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has handled the press itself, in which case the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
