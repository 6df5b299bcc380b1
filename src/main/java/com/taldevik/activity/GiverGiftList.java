/*
 * Shows a confirmation screen for sending a physical gift to a friend and submits it. onCreate
 * reads a SendfriendBean from the launching intent, stamps the signed-in member id into it and
 * fills the labels. The add-wish area opens addWish for a result, which returns wish text and/or a
 * video with a preview image, and these are held in fields. On confirm, with neither wish nor
 * video the gift is submitted at once with an empty wish file id; otherwise UploadVideo posts them
 * as multipart, stores the returned file id in the bean and then submits. A successful submit
 * opens GiverFeedback with the bean.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.bean.SendfriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.upload_download_file.OkHttpHelper;
import com.taldevik.utils.upload_download_file.UIProgressRequestListener;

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

public class GiverGiftList extends AppCompatActivity {


    RelativeLayout addwish;
    TextView tvWish;
    TextView sumGivergiftlist;
    Button confirmGiverfigtlist;
    TextView tvGiftdes;
    TextView tvName;
    TextView tvTime;
    ImageView imgGiftpic;
    TextView tvGiftName;
    JCVideoPlayerStandard jcvideo;
    TextView tvtitle;
    private String memberid;
    private String wishes;
    private String videoFile;
    /**
     * Gift and recipient details from the launching intent. onCreate overwrites its member id with
     * the signed-in one, and UploadVideo stores the wish file id in it before it is passed on to
     * GiverFeedback.
     */
    private SendfriendBean sb;
    private ProgressDialog progressDialog;
    private String picPath;
    private RequestBody requestBody;

    /**
     * Dispatches the three clicks wired by the injector. Request code 0 for addWish must match the
     * case in onActivityResult, which is where wishes, picPath and videoFile get their values.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.menulayout:
                finish();
                break;
            case R.id.addwish:
                Intent intent = new Intent(this, addWish.class);
                intent.putExtra("avatar", sb.getUpic());
                intent.putExtra("nick", sb.getUname());
                startActivityForResult(intent, 0);
                break;
            case R.id.confirm_giverfigtlist:
                // With no wish text and no video there is nothing to upload, so the gift is
                // submitted directly with an empty wish file id; if either one is present, the
                // upload path runs first.
                if (TextUtils.isEmpty(videoFile) && TextUtils.isEmpty(wishes)) {
                    //视频和寄语为空
                    giverGift(sb.getGiftpackID(),
                            sb.getPrice(),
                            sb.getNum(),
                            "",
                            sb.getmemberid(),
                            sb.getReceive_memberid(),
                            "http://server.example/HRTApp/web/giveGift/ZsGift.do");

                } else {//上传视频,获取fileid
                    UploadVideo();




                }
                break;


        }

    }

    /**
     * Builds one multipart body holding whichever of video and wish text exists and shows a
     * progress dialog scaled 0 to 100. It posts the body asynchronously and, once the server
     * returns SUCCESS with a file id, submits the gift with that id.
     */
    private void UploadVideo() {

        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();


        if (!TextUtils.isEmpty(videoFile)) {

            File videoF = new File(videoFile);
            builder.addFormDataPart("licPic", videoF.getName(), setVideoPash(videoF));
            // The preview image path is read whenever a video is present; onActivityResult sets
            // picPath and videoFile together from the same result.
            File slPic = new File(picPath);
            builder.addFormDataPart("SLPIC", slPic.getName(), setVideoPash(slPic));


        }
        if (!TextUtils.isEmpty(wishes)) {
            builder.addFormDataPart("wish", wishes);
        }

        requestBody = builder.build();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("礼物发送中");
        progressDialog.show();
        // Wraps the body so upload progress arrives as byte counts; for example, 512 of 2048 bytes
        // gives 25.0, shown as 25, while the done flag closes the dialog instead.
        requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {

            @Override
            public void onUiProgress(long totalBytes, long curBytes, boolean done) {
                float percent = 100.00f * curBytes / totalBytes;
                progressDialog.show();
                if (true == done) {
                    //隐藏进度框
                    progressDialog.dismiss();
                } else {
                    //实时更新进度
                    progressDialog.setProgress((int) percent);
                }


            }
        }, requestBody);

        Request request = new Request.Builder().url("https://server.example/HRTApp/web/giveFile/uploadVideo.do")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp's enqueue callbacks run on a background thread, so the dialog and Toast
                // are touched through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(GiverGiftList.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String results = response.body().string();
                // Only a SUCCESS status continues. The returned giveFileId is saved into the bean
                // first so that both the submission and the later feedback screen carry it.
                if ("SUCCESS".equals(JsonExplain.getString(results, "STATUS"))) {
                    String giveFileId = JsonExplain.getString(results, "giveFileId");
                    sb.setWishFileID(giveFileId);
                    giverGift(sb.getGiftpackID(),
                            sb.getPrice(),
                            sb.getNum(),
                            sb.getWishFileID(),
                            sb.getmemberid(),
                            sb.getReceive_memberid(),
                            "http://server.example/HRTApp/web/giveGift/ZsGift.do");
                }
            }
        });


    }

    /**
     * Formats the current moment in the device's default time zone as year-month-day
     * hours:minutes:seconds for the time label.
     */
    private String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    private void giverGift(String giftpackID, String price,
                           String num, String WishFileID,
                           String memberid, String receive_memberid, String url) {
        // Delegates the submit to ApiClient. Only a SUCCESS status in the reply opens the feedback
        // screen; other replies leave the user here without a message.
        ApiClient.INSTANCE.giverGift(giftpackID, price, num, WishFileID, memberid, receive_memberid, url, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String failure) {
                Toast.makeText(GiverGiftList.this, failure, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String jsonStr) {
                final String strStatus = JsonExplain.getString(jsonStr, "STATUS");
                if ("SUCCESS".equals(strStatus)) {//礼物生成成功，进入赠送反馈页面

                    startGiverFeedBack();

                }
            }
        });

    }

    /**
     * Streams the file contents as raw octet-stream; the same helper serves both the video and its
     * preview image.
     */
    private RequestBody setVideoPash(File pashFile) {
        return RequestBody.create(MediaType.parse("application/octet-stream"), pashFile);
    }

    private void startGiverFeedBack() {
        Intent intent = new Intent(this, GiverFeedback.class);
        Bundle bundle = new Bundle();
        // The whole bean travels as a Serializable extra under the key sb.
        bundle.putSerializable("sb", sb);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 0:
                if (resultCode == RESULT_OK) {
                    wishes = data.getStringExtra("wishes");
                    picPath = data.getStringExtra("picPath");
                    videoFile = data.getStringExtra("videoFile");

                    if (!TextUtils.isEmpty(videoFile)) {//设置视频路径和预览图
                        jcvideo.setVisibility(View.VISIBLE);
                        jcvideo.setUp(videoFile, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                        GiftApp.getOrCreateInstance().loadImage(picPath, jcvideo.thumbImageView);
                    }
                    if (!TextUtils.isEmpty(wishes)) {
                        tvWish.setVisibility(View.VISIBLE);
                        tvWish.setText(wishes);
                    }

                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_givergiftlist);
        ButterKnife.inject(this);
        memberid = SharedPreferencesUtil.getInstance(this).getString("MEMBERID");
        tvtitle.setText("商品");
        sb = (SendfriendBean) getIntent().getSerializableExtra("sb");
        // Put into the bean so both submit paths send the signed-in member as the giver.
        sb.setmemberid(memberid);
        tvName.setText("送给：" + sb.getUname());
        tvTime.setText("时间：" + getTime());
        GiftApp.getInstance().loadImage(sb.getSpic(), imgGiftpic);
        tvGiftName.setText("礼物名称：" + sb.getSpname());
        tvGiftdes.setText("礼物规格：" + sb.getColor() + "    " + sb.getSize());
        sumGivergiftlist.setText("共" + sb.getNum() + "件礼品");
    }

}
