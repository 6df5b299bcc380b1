/*
 * Shows one birthday post fetched by its cbId: nickname, round avatar, birthday month and day, a
 * picture or a playable video, a description and a status badge. getData fills the views and
 * stores the post's type, and onClick later reads it to decide whether the bottom popup offers
 * deletion. deleteBirthdayCard removes the post on the server and, on success, returns RESULT_OK
 * and closes. onViewClicked opens the comment list or the received-gift record for the same cbId.
 * The video player is released on pause and gets first use of the back key.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.bean.BrithdayPostBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

//生日贴
public class BrithdayPost extends AppCompatActivity implements View.OnClickListener {


    TextView tvTime;
    ImageView imgAvatar;
    TextView tvNick;
    TextView tvBirthbayTime;
    ImageView imgPic;
    TextView tvDes;
    TextView tvType;
    ImageView imgIconPic;
    LinearLayout layRigth;
    LinearLayout menulayout;
    JCVideoPlayerStandard jcvideo;
    TextView tvtitle;
    /**
     * A new popup is created on every onClick and is null before the first one, which is why
     * dismiss calls outside the popup's own handlers check for null.
     */
    private PopupWindow popupWindow;
    /**
     * Defaults to 0 when the starting intent has no cbId extra.
     */
    private int cbId;
    /**
     * Stays 0 until getData succeeds, so a popup opened earlier treats the post as still in
     * progress.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_birthdaypost);
        ButterKnife.inject(this);
        tvtitle.setText("生日贴");

        Intent intent = getIntent();
        cbId = intent.getIntExtra("cbId", 0);

        imgIconPic.setBackgroundResource(R.mipmap.more);
        // Tapping the header's menu area closes the screen, like a back button.
        menulayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();

    }

    //删除生日贴
    private void deleteBirthdayCard() {
        ApiClient.INSTANCE.getData("cbId", cbId,
                "http://www.giftservice.example/app/service/celebrateBirthday/deleteCelebrateBirthday.do",
                new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                boolean success = "SUCCESS".equals(JsonExplain.getString(t, "STATUS"));
                if (success) {
                    //删除成功，返回上一个页面
                    setResult(RESULT_OK, null);
                    // The popup is dismissed first so its window does not outlive the finishing
                    // activity.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(String t) {

            }

        });
    }

    private void getData() {
        ApiClient.INSTANCE.getData("cbId", cbId,
                "http://www.giftservice.example/app/service/celebrateBirthday/queryCelebrateBirthday.do",
                new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                boolean success = "SUCCESS".equals(JsonExplain.getString(t, "STATUS"));
                if (success) {
                    Gson gson = new Gson();
                    BrithdayPostBean bean = gson.fromJson(t, BrithdayPostBean.class);
                    BrithdayPostBean.BaseListBean basebean = bean.getBaseList();
                    tvNick.setText(basebean.getMbrname());//昵称
                    GiftApp.getOrCreateInstance().loadImageWithMode(BrithdayPost.this, basebean.getPic(), imgAvatar, GiftApp.MODE_CIRCLE);
                    // Example: a birthdaytime of "1990-05-21 08:00:00" gives "05-21"; the value
                    // must be at least 10 characters long.
                    tvBirthbayTime.setText(basebean.getBirthdaytime().substring(5, 10));//生日

                    String vedio = basebean.getVideourl();
                    // A null or empty video url means a picture post, and only the matching view
                    // is made visible.
                    if (TextUtils.isEmpty(vedio)) {//生日贴是图片
                        GiftApp.getInstance().loadImage(basebean.getPicurl(), imgPic);
                        imgPic.setVisibility(View.VISIBLE);
                    } else {//生日贴是视频
                        jcvideo.setUp(vedio, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                        // The video's thumbnail is loaded from the same picture url.
                        GiftApp.getOrCreateInstance().loadImage(basebean.getPicurl(), jcvideo.thumbImageView);
                        jcvideo.setVisibility(View.VISIBLE);
                    }

                    // The leading full-width spaces indent the first line of the description.
                    tvDes.setText(" 　　 　　" + basebean.getRemark());//描述
                    type = basebean.getType();
                    // Type 0 means in progress; any other value is shown as ended.
                    if (type == 0) {//未完结
                        tvType.setText("进行中");
                        tvType.setBackgroundResource(R.drawable.btn_rect_bg_yellow);
                    } else {//已完结
                        tvType.setText("已结束");
                        tvType.setBackgroundResource(R.drawable.btn_rect_bg_gray);
                    }
                }
            }

            @Override
            public void onFailure(String t) {

            }

        });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the key itself, for example to leave full
        // screen, and then the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        } else {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all video playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    public void onClick() {
        View view = LayoutInflater.from(BrithdayPost.this).inflate(R.layout.pop_receive_gift_record, null);
        TextView tvReceiveRecord = (TextView) view.findViewById(R.id.tv_receive_record);
        TextView tvDeleteRecord = (TextView) view.findViewById(R.id.tv_delete_record);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        View viewLine = view.findViewById(R.id.view_line);
        tvReceiveRecord.setOnClickListener(this);
        tvDeleteRecord.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Full-screen popup, shown below from the decor view with bottom gravity.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A post still in progress cannot be deleted, so the delete entry and its divider are
        // hidden.
        if (type == 0) {//未完结
            viewLine.setVisibility(View.GONE);
            tvDeleteRecord.setVisibility(View.GONE);
        }
        View parent = getWindow().getDecorView();
        //在底部显示
        popupWindow.showAtLocation(parent,
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Receives taps from the popup's text views, which onClick() registers with this activity.
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                popupWindow.dismiss();
                break;
            case R.id.tv_delete_record:
                deleteBirthdayCard();
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ly:
                // Passed as a String because BirthdayLy reads it with getStringExtra. No
                // birthdayMid is passed, so that screen opens in swipe-delete mode.
                startActivity(new Intent(BrithdayPost.this, BirthdayLy.class).putExtra("birthdayid", String.valueOf(cbId)));
                break;
            case R.id.btn_sl:
                // Here cbId is sent as an int, together with isopen "0" and mark 2.
                startActivity(new Intent(BrithdayPost.this, RecerveGiftRecord.class)
                        .putExtra("cbId", cbId)
                        .putExtra("isopen", "0")
                        .putExtra("mark", 2));
                break;
        }
    }
}
