/*
 * Shows one friend's birthday post, identified by the cbId intent extra. onCreate binds the views,
 * sets the title and fetches the post; the callback fills in the nickname, avatar, birthday, the
 * picture or video, and the description, and keeps the parsed record. The two action views open
 * the message screen or the gift-record screen using that record, and the video player is released
 * on pause and given first claim on back presses.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.bean.BrithdayPostBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class FriendBirthdayPost extends AppCompatActivity {

    TextView tvTime;
    ImageView imgAvatar;
    TextView tvNick;
    TextView tvBirthbayTime;
    ImageView imgPic;
    TextView tvDes;
    Button tvType;
    TextView tvRight;
    TextView tvtitle;
    LinearLayout menulayout;
    JCVideoPlayerStandard jcvideo;
    /**
     * Post id from the intent; it defaults to 0 when the extra is missing and is sent with the
     * fetch and with both follow-up screens.
     */
    private int cbId;//生日贴id
    private BrithdayPostBean.BaseListBean baseListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendbirthdaypost);
        // The views must be bound before any field is used, so this precedes setting the title and
        // loading data.
        ButterKnife.inject(this);
        tvtitle.setText("生日贴");
        cbId = getIntent().getIntExtra("cbId", 0);
        getData();
        menulayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        // Requests the post with cbId as the only parameter; a failure only shows a "load failed"
        // toast.
        ApiClient.INSTANCE.getData("cbId", cbId,
                "http://www.giftservice.example/GIFTAPP.APP/service/celebrateBirthday/queryCelebrateBirthday.do",
                new ApiClient.HttpCallBack() {


            @Override
            public void onFailure(String exception) {
                Toast.makeText(FriendBirthdayPost.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                String status = JsonExplain.getString(result, "STATUS");
                // Only a SUCCESS status fills the screen; any other status leaves the views
                // untouched and baseListBean null.
                if ("SUCCESS".equals(status)) {
                    BrithdayPostBean brithdayPostBean = gson.fromJson(result, BrithdayPostBean.class);
                    baseListBean = brithdayPostBean.getBaseList();
                    tvNick.setText(baseListBean.getMbrname());
                    GiftApp.getOrCreateInstance().loadImageWithMode(FriendBirthdayPost.this, baseListBean.getPic(), imgAvatar, GiftApp.MODE_CIRCLE);
                    // Keeps characters 5 through 9 of the birthday; on a value shaped like
                    // yyyy-MM-dd that is the MM-dd part.
                    tvBirthbayTime.setText(baseListBean.getBirthdaytime().substring(5, 10));
                    String videourl = baseListBean.getVideourl();
                    // Media choice: with no video URL the still picture is shown; otherwise the
                    // player is set up with the video and uses the same picture as its thumbnail.
                    if (TextUtils.isEmpty(videourl)) {
                        GiftApp.getInstance().loadImage(baseListBean.getPicurl(), imgPic);
                        imgPic.setVisibility(View.VISIBLE);
                    } else {
                        jcvideo.setUp(videourl, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                        GiftApp.getOrCreateInstance().loadImage(baseListBean.getPicurl(), jcvideo.thumbImageView);
                        jcvideo.setVisibility(View.VISIBLE);
                    }
                    // The leading mix of ordinary and full-width (U+3000) spaces indents the
                    // description's first line.
                    tvDes.setText(" \u3000\u3000 \u3000\u3000" +  baseListBean.getRemark());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The video player handles back first, for example to leave full screen, and the activity
        // closes only when it declines.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    public void onViewClicked(View view) {
        // Both actions need the loaded record for the member id, so taps are ignored until a
        // successful load sets baseListBean.
        if (baseListBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ly:
                // The message screen gets the post id and the post owner's member id, both as
                // strings.
                startActivity(new Intent(this, BirthdayLy.class).putExtra("birthdayid", String.valueOf(cbId))
                        .putExtra("birthdayMid", String.valueOf(baseListBean.getMemberid())));
                break;
            case R.id.tv_type:
                // The gift-record screen gets cbId as an int, along with mark 1, the owner's
                // member id and the isopen value as strings.
                startActivity(new Intent(this, RecerveGiftRecord.class).putExtra("cbId", cbId)
                        .putExtra("mark", 1).putExtra("friendmemberId", String.valueOf(baseListBean.getMemberid()))
                        .putExtra("isopen", String.valueOf(baseListBean.getIsopen())));
                break;
        }
    }
}
