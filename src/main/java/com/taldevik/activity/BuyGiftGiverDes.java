/*
 * Shows the details of one gift from a BergadeBean passed in the launch intent and sends that gift
 * to its receiver. The user can open addWish to attach a wish text and a video with a cover
 * picture, which come back through onActivityResult. On confirm, a gift with no attachments goes
 * straight to the give request. Otherwise the attachments are first uploaded as a multipart
 * request with a progress dialog, and the returned giveFileId is passed on to the give request.
 * Success opens BergabeDialogFragment, while any failure closes the dialog, shows a toast and
 * re-enables sending through the isload flag.
 */
package com.taldevik.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.bean.BergadeBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.upload_download_file.OkHttpHelper;
import com.taldevik.utils.upload_download_file.UIProgressRequestListener;
import com.taldevik.view.BergabeDialogFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BuyGiftGiverDes extends AppCompatActivity {

    /**
     * These view fields are filled by BuyGiftGiverDes$$ViewInjector when ButterKnife.inject runs
     * in onCreate, and are null before that.
     */
    RelativeLayout addwish;
    TextView tvWish;
    TextView sumGivergiftlist;
    Button confirmGiverfigtlist;
    TextView tvName;
    TextView tvTime;
    ImageView imgGiftpic;
    TextView tvGiftName;
    TextView tvGiftdes;
    JCVideoPlayerStandard jcvideo;
    TextView tvtitle;
    //表单提交的参数
    private RequestBody requestBody;
    //视频路径
    private String videoFile;
    //祝福语
    private String wishes;
    //封面视频图片
    private String picPath;
    //赠送礼物实体对象
    private BergadeBean bergadeBean;
    //当前上传的进度条
    private ProgressDialog progressDialog;
    //判断不能连续点击上传上传文件
    private boolean isload=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_givergiftlist);
        // This must follow setContentView, since every lookup is required and the views exist only
        // once the layout is set.
        ButterKnife.inject(this);
        tvtitle.setText("商品");
        // The launch intent must carry a BergadeBean under "BergadeBean"; every later step reads
        // its fields.
        bergadeBean = (BergadeBean) getIntent().getSerializableExtra("BergadeBean");
        tvName.setText("送给：" + bergadeBean.nick);
        // The time shown is when the screen opened, not when the gift is sent.
        tvTime.setText("时间：" + getTime());
        GiftApp.getInstance().loadImage(bergadeBean.giftPic, imgGiftpic);
        tvGiftName.setText("礼物名称：" + bergadeBean.giftName);
        tvGiftdes.setText("礼物规格：" + bergadeBean.color + "   " + bergadeBean.size);
        sumGivergiftlist.setText("共" + bergadeBean.quantity + "件礼品");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addwish:
                Intent intent = new Intent(this, addWish.class);
                intent.putExtra("avatar",bergadeBean.avatar);
                intent.putExtra("nick",bergadeBean.nick);
                // Request code 0 is the one onActivityResult checks when it reads the wish, cover
                // picture and video path back.
                startActivityForResult(intent, 0);
                break;
            case R.id.confirm_giverfigtlist:
                // isload blocks a second submission until sendFailed clears it; after a success it
                // stays true, so the button does nothing more on this screen.
                if (!isload){
                    isload=true;
                    //判断是否上传文件网络请求
                    if (TextUtils.isEmpty(videoFile) && TextUtils.isEmpty(wishes)) {
                        bergabeGift("");
                    } else {
                        UploadVideo();
                    }
                }
                break;
            case R.id.menulayout:
                finish();
                break;
            default:
                break;
        }
    }

    //上传视频、封面图片和祝福语
    private void UploadVideo() {
        // A chosen video is always sent together with its cover picPath, so picPath has to be set
        // whenever videoFile is. A wish with no video gives a body holding only the wish field.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (!TextUtils.isEmpty(videoFile)) {
            File file = new File(videoFile);
            builder.addFormDataPart("licPic", file.getName(), setVideoPash(file));
            File file2 = new File(picPath);
            builder.addFormDataPart("SLPIC", file2.getName(), setVideoPash(file2));
        }
        if (!TextUtils.isEmpty(wishes)) {
            // 设置其他字段参数
            builder.addFormDataPart("wish", wishes);
        }
        // 构造请求body
        requestBody = builder.build();
        //上传进度条
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("祝福视频发送中");
        progressDialog.show();
        // The body is wrapped so that upload progress reaches onUiProgress; the dialog is created
        // first because this listener uses it.
        requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {
            @Override
            public void onUiProgress(long contentLength, long currentBytes, boolean done) {
                // Percent of bytes sent, for example 500000 of 2000000 bytes gives 25.0, which is
                // shown as 25.
                float radio = (currentBytes * 100.00f) / (contentLength);
                progressDialog.show();
                // On done the dialog is dismissed rather than set to 100.
                if (true == done) {
                     progressDialog.dismiss();
                } else {
                    progressDialog.setProgress((int) radio);
                }
            }
        }, requestBody);
        Request request = new Request.Builder()
                .url("https://www.giftserver.example/HRTApp/web/giveFile/uploadVideo.do")
                .post(requestBody)
                .build();
        //发起请求
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, which is why sendFailed posts its UI
        // work through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Log.d("liwubao", "返回值:" + s);
                // The upload counts as successful only when the JSON STATUS equals SUCCESS. The
                // returned giveFileId is then stored on the bean, which later goes to the feedback
                // dialog, and is passed to bergabeGift.
                if ("SUCCESS".equals(JsonExplain.getString(s, "STATUS"))) {
                    String giveFileId = JsonExplain.getString(s, "giveFileId");
                    Log.d("liwubao", "礼物包附件id:" + giveFileId);
                    bergadeBean.giveFileId = giveFileId;
                    bergabeGift(giveFileId);
                } else {
                    sendFailed();
                }

            }
        });
    }

    /**
     * Sends the give request through ApiClient with the bean's pack id, money, quantity, sender
     * and receiver ids, plus giveFileId, which is empty when nothing was uploaded. A SUCCESS
     * status opens the feedback dialog; a failure or any other status goes to sendFailed.
     */
    private void bergabeGift(final String giveFileId) {
        ApiClient.INSTANCE.giverGift(bergadeBean.packId, bergadeBean.money, bergadeBean.quantity, giveFileId, bergadeBean.fromid, bergadeBean.toid, "http://www.giftserver.example/HRTApp/web/giveGift/ZsGift.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String returnMsg) {
                sendFailed();
            }

            @Override
            public void onSuccess(String result) {
                String STATUS = JsonExplain.getString(result, "STATUS");
                Log.d("liwubao", "请求参数:" + STATUS + bergadeBean.packId + bergadeBean.money + bergadeBean.quantity + giveFileId + bergadeBean.fromid + bergadeBean.toid + "http://www.giftserver.example/HRTApp/web/giveGift/ZsGift.do");
                if ("SUCCESS".equals(STATUS)) {
                    startGiverFeedBack();
                } else {
                    sendFailed();
                }
            }
        });
    }

    //上传或赠送失败：关闭进度条并提示，可再次赠送
    private void sendFailed() {
        // This can be reached from OkHttp's callback thread, so the UI work is posted to the main
        // thread. progressDialog is still null when no upload was ever started, hence the check.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Clearing the flag lets the confirm button try again.
                isload = false;
                Toast.makeText(BuyGiftGiverDes.this, "赠送失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //当前系统时间
    private String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    //构造上传文件的请求体
    private RequestBody setVideoPash(File file) {
        // Every file part is sent as application/octet-stream, whatever the file actually holds.
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is handled, so a cancelled addWish keeps the earlier
        // wish and video values.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            wishes = data.getStringExtra("wishes");
            picPath = data.getStringExtra("picPath");
            videoFile = data.getStringExtra("videoFile");
            // The player is shown only for a non-empty video path, with picPath loaded as its
            // thumbnail.
            if (!TextUtils.isEmpty(videoFile)) {
                jcvideo.setVisibility(View.VISIBLE);
                jcvideo.setUp(videoFile, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                GiftApp.getOrCreateInstance().loadImage(picPath, jcvideo.thumbImageView);
            }
            if (!TextUtils.isEmpty(wishes)) {
                tvWish.setVisibility(View.VISIBLE);
                tvWish.setText(wishes);
            }
        }
    }

    //赠送礼物反馈信息
    private void startGiverFeedBack() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BergadeBean", bergadeBean);
        BergabeDialogFragment bergabeDialogFragment = new BergabeDialogFragment();
        // Not cancelable, so the back key and outside touches do not dismiss the feedback dialog.
        bergabeDialogFragment.setCancelable(false);
        bergabeDialogFragment.setArguments(bundle);
        bergabeDialogFragment.show(getFragmentManager(), "BatchGiver");
    }


    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases any playing video whenever the screen is paused.
        JCVideoPlayer.releaseAllVideos();
    }
}
