/*
 * Shows the details of one received gift pack and offers transfer, exchange and pickup for it.
 * onCreate takes the BergadeBean passed under "BergadeBean", binds the views and requests the
 * pack's details by packId. The success callback fills in the text, the image, an optional wish
 * and an optional video. The action buttons share one intent and one bundle field; transfer and
 * pickup pass the incoming bean on unchanged, while exchange converts it into a ConversionBean for
 * the exchange dialog. The video player is released on pause and gets the first claim on back
 * presses.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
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
import com.taldevik.bean.BergadeBean;
import com.taldevik.bean.ConversionBean;
import com.taldevik.bean.ReceiveGiftDesBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.MethodUtil;
import com.taldevik.widget.Dialog_conversion;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ReceiveGiftDes extends AppCompatActivity {

    /**
     * 赠送实体
     */
    private BergadeBean bergadeBean;

    /**
     * 用于跳转activity的Bundle
     */
    private Bundle bundle;
    /**
     * 用于跳转activity的intent
     */
    private Intent intent;
    /**
     * 礼物视频地址
     */
    private String videourl;
    /**
     * 礼物详情
     */
    private ReceiveGiftDesBean.JsonMapBean.GiftDetailListBean giftDetailListEntity;
    Button btnRight;
    TextView tvGiftdes;
    TextView tvName;
    TextView tvTime;
    ImageView imgGiftpic;
    TextView tvGiftName;
    TextView tvtitle;
    JCVideoPlayerStandard jcvideo;
    TextView tvWish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivegiftdes);
        // setContentView must come before inject, which looks up views in the layout just set.
        ButterKnife.inject(this);
        tvtitle.setText("礼品消息");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        intent = new Intent();
        bundle = new Bundle();
        // The caller must pass a BergadeBean extra, since its packId drives the detail request
        // below; ReceiveGift supplies one with mark "one".
        bergadeBean = (BergadeBean) getIntent().getSerializableExtra("BergadeBean");
        btnRight.setVisibility(View.GONE);
        getGiftPackDetail(bergadeBean.packId);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The menu layout closes this screen.
            case R.id.menulayout:
                finish();
                break;
            case R.id.btn_bergabe://转增好友
                // intent and bundle are fields reused across clicks, so each click overwrites
                // entries in the same bundle before starting the next screen.
                intent.setClass(ReceiveGiftDes.this, BergabeFriendList.class);
                bundle.putSerializable("BergadeBean", bergadeBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_exchange://兑换
                Dialog_conversion dialog_conversion = new Dialog_conversion();
                ConversionBean conversionBean = new ConversionBean();
                // Single-pack exchange: pack id and quantity copy straight from the bean, memberId
                // comes from fromid, and the total is the bean's money string passed through
                // MethodUtil.formatPrice.
                conversionBean.packIds = bergadeBean.packId;
                conversionBean.quantitys = bergadeBean.quantity;
                conversionBean.memberId = bergadeBean.fromid;
                conversionBean.summery = MethodUtil.formatPrice(bergadeBean.money);
                bundle.putSerializable("ConversionBean", conversionBean);
                dialog_conversion.setArguments(bundle);
                dialog_conversion.show(getSupportFragmentManager(), "dialog_conversion");
                break;
            case R.id.btn_giftEntityFh://提货
                intent.setClass(ReceiveGiftDes.this, Shipment.class);
                bundle.putSerializable("BergadeBean", bergadeBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void getGiftPackDetail(String packid) {
        // Only packId is sent; the screen is filled in asynchronously when the response arrives.
        ApiClient.INSTANCE.getData("packId", packid, "http://www.gifts.example/HRTApp/web/givePack/queryZgOrSdDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String error) {
                // On failure the views keep their layout defaults and a short toast asks the user
                // to retry.
                Toast.makeText(ReceiveGiftDes.this, "获取礼物详情失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String json) {
                String result = JsonExplain.getString(json, "STATUS");
                if ("SUCCESS".equals(result)) {
                    Gson gson = new Gson();
                    ReceiveGiftDesBean receiveGiftDesBean = gson.fromJson(json, ReceiveGiftDesBean.class);
                    // Only the first entry of the detail list is shown.
                    giftDetailListEntity = receiveGiftDesBean.getJsonMap().getGiftDetailList().get(0);
                    tvName.setText("来自：" + giftDetailListEntity.getFromName());
                    tvTime.setText("时间：" + giftDetailListEntity.getCreateTime());
                    GiftApp.getInstance().loadImage(giftDetailListEntity.getPic(), imgGiftpic);
                    tvGiftName.setText("礼物名称：" + giftDetailListEntity.getGiftName());
                    tvGiftdes.setText("礼物规格:" + giftDetailListEntity.getColor() + "   " + giftDetailListEntity.getGdName());
                    // tvWish keeps its layout visibility unless the wish is non-null and
                    // non-empty.
                    if (!"".equals(giftDetailListEntity.getWish()) && giftDetailListEntity.getWish() != null) {
                        tvWish.setText(String.valueOf(giftDetailListEntity.getWish()));
                        tvWish.setVisibility(View.VISIBLE);
                    }
                    videourl = giftDetailListEntity.getVideourl();
                    // The player appears only when there is a non-empty video URL; its thumbnail
                    // image is loaded from getSlpic.
                    if (!TextUtils.isEmpty(videourl)) {
                        jcvideo.setVisibility(View.VISIBLE);
                        jcvideo.setUp(videourl, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                        GiftApp.getOrCreateInstance().loadImage(giftDetailListEntity.getSlpic(), jcvideo.thumbImageView);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has consumed the press itself, so the activity
        // closes only when it returns false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

}
