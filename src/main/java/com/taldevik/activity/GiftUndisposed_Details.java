/*
 * Shows one pending received gift and lets the user accept or refuse it. onCreate binds the views
 * and hides the right-hand button. It then requests details for the giftId from the launching
 * Intent, and the reply fills in the sender, time, picture, spec, an optional wish and an optional
 * video preview. Clicks arrive through onClick: refuse asks for confirmation first, while accept
 * sends at once. Both paths end in acceptGift_RefuseGift, which opens MyGift after a SUCCESS
 * reply. The video player gets the first chance at the back key and is released on pause.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.bean.ReceiveGiftDetailsBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.widget.AcceptGift_Dialog;
import com.taldevik.view.CustomDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 礼包处理详情
 */
public class GiftUndisposed_Details extends AppCompatActivity {

    /**
     * Read from the Intent extra "giftId" and sent with both the detail request and the accept or
     * refuse request; it is null if the extra is absent.
     */
    private String giftId;

    /**
     * Taken from the detail reply, and only a non-empty value sets up and shows the player.
     */
    private String videourl;
    /**
     * The view fields are package-private because GiftUndisposed_Details$$ViewInjector assigns
     * them directly.
     */
    TextView tvGiftdes;
    TextView tvWish;
    Button btnRefuse;
    Button btnReceive;
    Button btnRight;
    TextView tvName;
    TextView tvTime;
    ImageView imgGiftpic;
    TextView tvGiftName;
    TextView tvtitle;
    JCVideoPlayerStandard jcvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftdispose);

        // Must follow setContentView, because the injector finds the views in the inflated layout;
        // tvtitle and btnRight are still null before this call.
        ButterKnife.inject(this);
        tvtitle.setText("礼包处理");
        giftId = this.getIntent().getStringExtra("giftId");
        btnRight.setVisibility(View.GONE);
        getGiftDetails(giftId);
    }

    /**
     * Sends status "1" (accept) or "2" (refuse) together with giftId. Navigation happens only when
     * the reply's STATUS equals "SUCCESS", and any other reply does nothing. A request failure
     * shows the error text as a toast.
     */
    private void acceptGift_RefuseGift(final String status) {
        ApiClient.INSTANCE.getData("status", status, "giftId", giftId, "http://www.gifts.example/app/web/giveGift/jsOrJjGift.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorStr) {
                Toast.makeText(GiftUndisposed_Details.this, errorStr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String json) {
                if ("SUCCESS".equals(JsonExplain.getString(json, "STATUS"))) {
                    //status 1接受礼物，2拒绝礼物
                    if ("2".equals(status)) {
                        startActivity(new Intent(GiftUndisposed_Details.this, MyGift.class));
                    } else if ("1".equals(status)) {
                        // On accept, MyGift opens only from the dialog's onAccept. The dialog is
                        // made non-cancelable so that it cannot be dismissed without taking that
                        // path.
                        final AcceptGift_Dialog dialog = new AcceptGift_Dialog();
                        dialog.setOnAcceptGift(new AcceptGift_Dialog.OnAcceptGift() {
                            @Override
                            public void onAccept() {
                                dialog.dismiss();
                                startActivity(new Intent(GiftUndisposed_Details.this, MyGift.class));
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "acceptGift_dialog");
                        dialog.setCancelable(false);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!(JCVideoPlayer.backPress())) {    //播放器未处理返回键时才关闭页面
            super.onBackPressed();
        }
    }

    /**
     * Public so that the injector's listeners can call it for menulayout, btn_refuse and
     * btn_receive; any other id matches no case and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menulayout:
                finish();
                break;
            case R.id.btn_refuse:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("拒绝确认");
                // The positive button carries the cancel label and only dismisses the dialog,
                // while the negative button carries the confirm label and sends status "2".
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        acceptGift_RefuseGift("2");
                    }
                }).create().show();
                break;
            case R.id.btn_receive:
                acceptGift_RefuseGift("1");
                break;
        }
    }

    /**
     * Parses the reply with Gson into ReceiveGiftDetailsBean and displays the first entry of its
     * gift detail list. A failed request leaves the views as laid out and shows no message.
     */
    private void getGiftDetails(String giftId) {
        ApiClient.INSTANCE.getData("giftId", giftId, "http://www.gifts.example/app/web/giveGift/querySdGiftDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String json) {
                if ("SUCCESS".equals(JsonExplain.getString(json, "STATUS"))) {
                    ReceiveGiftDetailsBean.JsonMapBean.GiftDetailListBean itemdata = new Gson().fromJson(json, ReceiveGiftDetailsBean.class).getJsonMap().getGiftDetailList().get(0);
                    tvName.setText("来自：" + itemdata.getFromName());
                    tvTime.setText("时间：" + itemdata.getCreateTime());
                    GiftApp.getInstance().loadImage(itemdata.getPic(), imgGiftpic);
                    tvGiftName.setText("礼物名称：" + itemdata.getGiftName());
                    // For example, a color "red" and a gdName "L" produce the spec label followed
                    // by "red   L", with three spaces between the two values.
                    tvGiftdes.setText("礼物规格：" + itemdata.getColor() + "   " + itemdata.getGdName());
                    // The wish view is only made visible when a wish exists; otherwise it keeps
                    // the visibility set in the layout.
                    if (!TextUtils.isEmpty(itemdata.getWish())) {
                        tvWish.setText(String.valueOf(itemdata.getWish()));
                        tvWish.setVisibility(View.VISIBLE);
                    }
                    videourl = itemdata.getVideourl();
                    if (!TextUtils.isEmpty(videourl)) {
                        jcvideo.setVisibility(View.VISIBLE);
                        // The player is set up in the list screen layout with an empty title, and
                        // its thumbnail is loaded from the slpic picture.
                        jcvideo.setUp(videourl, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                        GiftApp.getOrCreateInstance().loadImage(itemdata.getSlpic(), jcvideo.thumbImageView);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all videos here stops playback when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
