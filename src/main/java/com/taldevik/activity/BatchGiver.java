/*
 * Screen for giving a list of gifts to one chosen friend in a single send. It shows the gift
 * images, lets the user attach a wish text and a video, and then sends the gift. onCreate reads a
 * BergadeBean from the intent and fills the image strip, and onActivityResult stores the wishes,
 * picPath and videoFile returned by the addWish screen. On confirm, onClick either calls
 * UploadVideo, whose success passes the returned giveFileId into bergabeGift, or calls bergabeGift
 * directly with an empty id. The isload flag blocks repeated sends until sendFailed clears it, and
 * a successful send ends in BergabeDialogFragment.
 */
package com.taldevik.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.bean.BergadeBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.UiUtils;
import com.taldevik.utils.upload_download_file.OkHttpHelper;
import com.taldevik.utils.upload_download_file.UIProgressRequestListener;
import com.taldevik.view.BergabeDialogFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 批量赠送（清单）
 */
public class BatchGiver extends AppCompatActivity {
    /**
     * These fields are assigned by BatchGiver$$ViewInjector during ButterKnife.inject in onCreate,
     * so they stay package-private.
     */
    Button btnRight;
    LinearLayout layImgs;
    RelativeLayout addwish;
    TextView tvWish;
    TextView sumGivergiftlist;
    Button confirmGiverfigtlist;
    TextView tvReceivename;
    JCVideoPlayerStandard jcvideo;
    TextView tvtitle;
    /**
     * Holds the gift, sender and receiver data passed in from the friend list. giveFileId is
     * written into it after a successful upload, and the whole object is handed to the success
     * dialog.
     */
    private BergadeBean bergadeBean;
    /**
     * All three are set only in onActivityResult and stay null until the wish screen returns
     * RESULT_OK.
     */
    private String videoFile, picPath, wishes;
    private RequestBody requestBody;
    private ProgressDialog progressDialog;
    /**
     * True while a send is in flight. onClick sets it and only sendFailed resets it, so after a
     * success further taps on confirm do nothing.
     */
    private boolean isload = false;

    //上传祝福视频及祝福语
    private void UploadVideo() {
        OkHttpClient mOkHttpClient = new OkHttpClient();//创建okhttpclient对象
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The video and its thumbnail are attached together only when a video path exists; the
        // thumbnail comes from picPath of the same wish result.
        if (!TextUtils.isEmpty(videoFile)) {
            File file = new File(videoFile);
            //获取文件名
            builder.addFormDataPart("licPic", file.getName(), setVideoPash(file));
            File img = new File(picPath);
            //获取文件名
            builder.addFormDataPart("SLPIC", img.getName(), setVideoPash(img));
        }
        if (!TextUtils.isEmpty(wishes)) {
            builder.addFormDataPart("wish", wishes);
        }
        // The plain multipart body is built first and then passed to OkHttpHelper.wrapRequestBody
        // with a progress listener; the wrapped body is the one that gets posted.
        requestBody = builder.build();
        //提示
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("祝福视频发送中");
        progressDialog.show();
        requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {
            @Override
            public void onUiProgress(long contentLength, long currentBytes, boolean done) {
                // Percent of bytes written. For example, 2,500,000 of 10,000,000 bytes gives 25.0,
                // which is cast to 25 for the bar; the bar is not updated on the done callback.
                float percent = 100F * currentBytes / contentLength;
                progressDialog.show();
                if (true != done) {
                    progressDialog.setProgress((int) percent);
                }
            }
        }, requestBody);
        Request request = new Request.Builder().url("https://www.giftservice.example/app/web/giveFile/uploadVideo.do").post(requestBody).build();
        Call call = mOkHttpClient.newCall(request);

        // enqueue runs the request asynchronously, and OkHttp calls both callbacks on a background
        // thread, which is why sendFailed switches to the UI thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string and parsed twice: STATUS decides success, and
                // giveFileId links the upload to the gift request.
                final String resultBody = response.body().string();
                String strStatus = JsonExplain.getString(resultBody, "STATUS");
                // 通过STATUS节点判定
                if ("SUCCESS".equals(strStatus)) {
                    String giveFileId = JsonExplain.getString(resultBody, "giveFileId");
                    // Storing the id on the bean lets BergabeDialogFragment receive it with the
                    // rest of the gift data.
                    bergadeBean.giveFileId=giveFileId;
                    bergabeGift(giveFileId);
                } else {
                    sendFailed();
                }


            }
        });

    }


    /**
     * 赠送礼品
     *
     * @param giveFileId 上传文件返回的ID，可为空
     */
    private void bergabeGift(String giveFileId) {
        ApiClient.HttpCallBack callBack = new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {


            }

            @Override
            public void onFailure(String string) {
                sendFailed();
            }

            @Override
            public void onSuccess(String string) {
                // Only a STATUS of SUCCESS counts. Any other status, including a missing one, goes
                // through sendFailed and re-enables the confirm button.
                String strStatus = JsonExplain.getString(string, "STATUS");
                // 通过STATUS节点判定
                if ("SUCCESS".equals(strStatus)) {
                    //取消进度条
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    startGiverFeedBack();
                } else {
                    sendFailed();
                }
            }

        };
        // Sends the pack, money, quantity, the optional file id and the sender and receiver ids
        // from the bean; when nothing was uploaded, giveFileId is an empty string.
        ApiClient.INSTANCE.giverGift(bergadeBean.packId, bergadeBean.money, bergadeBean.quantity, giveFileId, bergadeBean.fromid, bergadeBean.toid, "http://www.giftservice.example/app/web/giveGift/ZsGift.do", callBack);
    }

    /**
     * 上传或赠送失败：关闭进度条并提示，可再次赠送
     */
    private void sendFailed() {
        // It is called from network callbacks, so the dismiss, the flag reset and the toast are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                isload = false;
                Toast.makeText(BatchGiver.this, "赠送失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {
        // giftPic holds comma-separated image references, and each part becomes one image. For
        // example, "a,b,c" adds three images and the summary reads a count of 3.
        String[] split1 = bergadeBean.giftPic.split(",");

        // One params object sized 120 by 90 dp is passed to every addView call in the loop.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(120), UiUtils.dpToPx(90));
        for (int i = 0; i < split1.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GiftApp.getInstance().loadImage(split1[i], imageView);
            if (i == split1.length - 1) {
                mParams.setMargins(0, 0, 10, 0);
                layImgs.addView(imageView, mParams);
            } else {
                mParams.setMargins(10, 0, 0, 0);
                layImgs.addView(imageView, mParams);
            }


        }
        tvReceivename.setText("转赠给："+bergadeBean.nick);
        sumGivergiftlist.setText("共"+split1.length+"件礼品");


    }

    private RequestBody setVideoPash(File file) {
        // Sends the file as a generic binary part; it is used for both the video and its
        // thumbnail.
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }


    /**
     * Receives the three click bindings set up in BatchGiver$$ViewInjector.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menulayout:
                finish();
                break;
            case R.id.addwish:
                Intent intent = new Intent(BatchGiver.this, addWish.class);
                intent.putExtra("avatar", bergadeBean.avatar);
                intent.putExtra("nick", bergadeBean.nick);
                // Request code 0 matches the check in onActivityResult. The receiver's avatar and
                // nick are passed so the wish screen can show them.
                startActivityForResult(intent, 0);
                break;
            case R.id.confirm_giverfigtlist:

                if (!isload) {
                    isload=true;
                    // An upload is needed when either a video or a wish text exists, because the
                    // wish text also travels in the multipart form. With neither, the gift is sent
                    // with an empty file id.
                    if (!TextUtils.isEmpty(videoFile)||
                            !TextUtils.isEmpty(wishes) ) {
                        UploadVideo();
                    }else {
                        bergabeGift("");
                    }
                }


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject can find the views, and initViewData
        // needs both the bound views and the bean read just below.
        setContentView(R.layout.activity_batchgiver);
        ButterKnife.inject(this);
        tvtitle.setText("批量转赠");
        bergadeBean = (BergadeBean) getIntent().getSerializableExtra("BergadeBean");
        initViewData();


    }

    /**
     * 有返回的intent请求方法
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored, so a wish picked earlier is kept. Each OK result replaces
        // all three values, including with nulls for missing extras.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            wishes = data.getStringExtra("wishes");
            picPath = data.getStringExtra("picPath");
            videoFile = data.getStringExtra("videoFile");
            if (!TextUtils.isEmpty(videoFile)) {
                jcvideo.setVisibility(View.VISIBLE);
                // The video is set up in list layout with an empty title, and picPath is loaded as
                // its preview image.
                jcvideo.setUp(videoFile, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                GiftApp.getOrCreateInstance().loadImage(picPath, jcvideo.thumbImageView);
            }

            if (!TextUtils.isEmpty(wishes)) {
                tvWish.setVisibility(View.VISIBLE);
                tvWish.setText(wishes);
            }


        }

    }

    /*
    弹出赠送成功界面
     */
    private void startGiverFeedBack() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BergadeBean", bergadeBean);
        BergabeDialogFragment dialogFragment = new BergabeDialogFragment();
        // Not cancelable, so back presses and outside taps do not dismiss the success dialog.
        dialogFragment.setCancelable(false);
        dialogFragment.setArguments(bundle);
        //显示对话框
        dialogFragment.show(getFragmentManager(), "BatchGiver");
    }

    @Override
    public void onBackPressed() {
        // 视频播放器处理了返回键时不关闭界面
        if (JCVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing so it is not left attached to the destroyed
        // window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
