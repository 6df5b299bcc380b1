/*
 * Screen for submitting an exchange request for an order item. The user sets a quantity between 1
 * and the order total, enters a contact name, a phone number and an optional reason, and attaches
 * up to three images from the camera or an image picker. onCreate reads the order and a list
 * position from the intent extras and the member id from shared preferences, then backs the grid
 * with list, which ReturnGiftAdapter shares. Attaching runs Dialog_camera_photo, then Camera or
 * photo, then a permission request, then okPermissionResult, then the camera or picker, and
 * finally onActivityResult, which appends to list. Commit posts everything as a multipart form
 * and, on success, returns the position and the chosen quantity to the caller.
 */
package com.taldevik.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.adapter.ReturnGiftAdapter;
import com.taldevik.bean.OrdersAccomplish;
import com.taldevik.giftfly.R;
import com.taldevik.utils.GlideLoader;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.upload_download_file.OkHttpHelper;
import com.taldevik.utils.upload_download_file.UIProgressRequestListener;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.Dialog_camera_photo;
import com.taldevik.widget.OnCallBack;
import com.taldevik.widget.OnGetSelector;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReplacementGift extends SuperActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        Dialog_camera_photo.ItemSelect,OnGetSelector {
    /**
     * Bound by ReplacementGift$$ViewInjector, so these fields stay package-visible and are null
     * until ButterKnife.inject runs in onCreate.
     */
    TextView tvJian;
    TextView tvQuantity;
    TextView tvJia;
    IgnoreEmojiEditext edtContacts;
    IgnoreEmojiEditext edtContactsID;
    IgnoreEmojiEditext edtReplacementdes;
    ImageView imgAddimg;
    TextView tvHint;
    TextView tvCommit;
    GridView GvImg;

    /**
     * uri and photo describe the file the camera app writes to. After a capture, onActivityResult
     * adds photo's path to list.
     */
    private Uri uri;
    private File photo;
    /**
     * Order being exchanged, read from the OrdersAccomplish extra. It supplies the order code, the
     * gift detail id and the upper bound for the quantity.
     */
    private OrdersAccomplish ordersAccomplish;
    private String memberid;
    /**
     * Built anew on each Commit, then wrapped for progress reporting when images are attached.
     */
    private RequestBody requestBody;
    private ProgressDialog progressDialog;
    private SharedPreferencesUtil sharedPre;
    /**
     * Index passed in by the caller and returned unchanged in the result intent.
     */
    private int position;

    /**
     * Paths of attached image files, shared by reference with ReturnGiftAdapter, so every change
     * must be followed by notifyDataSetChanged. selectorpic and the camera branch of
     * onActivityResult together keep it at three entries at most.
     */
    private ArrayList<String> list=new ArrayList<>();
    private ReturnGiftAdapter adapter;
    /**
     * Request codes for the permission requests and the camera activity. The image picker uses the
     * fixed code 1 instead.
     */
    private int CAMERAREQUESCODE=8;
    private int PHOTOREQUESCODE=16;

    @Override
    public void initActivityBody() {

    }

    /**
     * 提交申请
     */
    private void Commit() {
        // Contact name and phone are required. If either is empty, a dialog that cannot be
        // cancelled is shown and the method returns before any request is built.
        String contactsname = edtContacts.getText().toString();
        String contactsID = edtContactsID.getText().toString();
        if (contactsname.equals("")||contactsname==null||contactsID.equals("")||contactsID==null){
            final Dialog_Custom dialog = Dialog_Custom.newInstance("提示", "联系人和手机号为必填", "知道了");
            dialog.setOnCallBack(new OnCallBack() {
                @Override
                public void CallBack() {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(),"ReplacementGift");
            return;
        }

        OkHttpClient okHttpClient=new OkHttpClient();
        MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
        MultipartBody.Builder multipartBody=new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The quantity is sent as the text shown in tvQuantity, which onClick keeps between 1 and
        // the order total. The type field is always "1".
        multipartBody.addFormDataPart("orderCode",ordersAccomplish.getOrderCode())
                .addFormDataPart("giftDetailId",ordersAccomplish.getGiftDetailId())
                .addFormDataPart("memberId",memberid)
                .addFormDataPart("quantity",tvQuantity.getText().toString())
                .addFormDataPart("contacts",contactsname)
                .addFormDataPart("phone",contactsID)
                .addFormDataPart("type","1");
        if (!edtReplacementdes.getText().toString().equals("")||edtReplacementdes.getText().toString()!=null){
            multipartBody.addFormDataPart("cause",edtReplacementdes.getText().toString());
        }
        // Each attached path is sent as a part named "video" under its file name. Paths whose file
        // no longer exists are skipped, so the form can carry fewer files than list holds.
        if (!list.isEmpty()){
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i).toString());
                if (file.exists())
                    multipartBody.addFormDataPart("video",file.getName(),RequestBody.create(mediaType,file));
            }
        }
        requestBody=multipartBody.build();

        // Progress is shown only when files are attached. The callback turns bytes into a
        // percentage: 512 of 2048 bytes gives 51200 / 2048 = 25. The dialog closes once done is
        // reported.
        if (!list.isEmpty()) {
            progressDialog = new ProgressDialog(ReplacementGift.this);
            progressDialog.setMax(100);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("附件上传中");
            progressDialog.show();
            //包装请求体
            requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {
                @Override
                public void onUiProgress(long contentLength, long currentBytes, boolean done) {
                    float num = currentBytes * 100.00f;
                    float result = num / contentLength;
                    if (true == done) {
                        progressDialog.dismiss();
                    } else {
                        progressDialog.setProgress((int) result);
                    }
                }
            },requestBody);
        }

        Request request=new Request.Builder()
                .url("https://www.server.example/HRTApp/web/shApply/shApplyYwOperation.do")
                .post(requestBody)
                .build();
        // enqueue runs the call on OkHttp's worker threads, so the failure path switches to the UI
        // thread before touching the dialog or showing a toast.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(ReplacementGift.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once as a string and its STATUS field is compared with SUCCESS.
                // Any other value takes the failure branch.
                if ("SUCCESS".equals(JsonExplain.getString(response.body().string(), "STATUS"))) {
                    final Dialog_Custom dialog = Dialog_Custom.newInstance("提示",
                            "提交成功了", "确定");
                    // Closing the success dialog sets RESULT_OK with the position and the
                    // submitted quantity, then finishes the screen.
                    dialog.setOnCallBack(new OnCallBack() {
                        @Override
                        public void CallBack() {
                            dialog.dismiss();
                            Intent intent=new Intent();
                            intent.putExtra("position",position);
                            intent.putExtra("quantity",tvQuantity.getText().toString());
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "ReplacementGift_commit");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(ReplacementGift.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void selectorpic() {
        // Limits the picker to the free slots: with one image attached, mutiSelectMaxSize(3 - 1)
        // allows two more. The result comes back to onActivityResult under request code 1, with
        // the paths in select_result.
        ImageSelector.open(ReplacementGift.this, new ImageConfig.Builder(

                new GlideLoader())

                .steepToolBarColor(ContextCompat.getColor(ReplacementGift.this, R.color.red4))
                .titleBgColor(ContextCompat.getColor(ReplacementGift.this, R.color.red4))
                .mutiSelectMaxSize(3-list.size())
                .filePath("/ImageSelector/Pictures")
                .requestCode(1)
                .build());
    }

    @Override
    public void Camera() {
        //请求相机权限
        super.Requestpermission(Manifest.permission.CAMERA, CAMERAREQUESCODE, "需要相机权限才能拍照");
    }

    @Override
    public void Selector(int position) {
        //删除某一个图片
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void okPermissionResult(int REQUESTCODE) {

        // Runs once a requested permission is granted. The request code tells which one: 8 comes
        // from Camera, 16 from photo.
        if (REQUESTCODE == CAMERAREQUESCODE) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //创建一个文件 存放拍摄的照片
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/giftImg/"
                    + System.currentTimeMillis() + ".jpg");
            photo = file;
            file.getParentFile().mkdirs();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.taldevik.giftfly.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERAREQUESCODE);

            //同意打开相机
        } else if (REQUESTCODE == PHOTOREQUESCODE) {
            //打开相册

            selectorpic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择照片之后
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // Picker results are appended as returned. The limit set in selectorpic keeps the
            // total at three.
            ArrayList<String> select = data.getStringArrayListExtra("select_result");
            list.addAll(select);
            adapter.notifyDataSetChanged();

        } else if (requestCode == CAMERAREQUESCODE && resultCode == RESULT_OK) {
            // A capture made when three images are already attached replaces the oldest: [a, b, c]
            // becomes [b, c, photo].
            if(list.size()==3){
                list.remove(0);
            }
            list.add(photo.getPath());
            adapter.notifyDataSetChanged();

        }
    }

    public void onClick(View v) {
        // Minus stops at 1 and plus stops at ordersAccomplish.getTotal(). With a total of 3 and 3
        // shown, plus leaves the count at 3.
        switch (v.getId()) {
            case R.id.tv_jian:
                int number = Integer.parseInt(tvQuantity.getText().toString());
                if (number>1){
                    number=number-1;
                    tvQuantity.setText(String.valueOf(number));
                }
                break;
            case R.id.tv_jia:
                int total = ordersAccomplish.getTotal();
                int number1 = Integer.parseInt(tvQuantity.getText().toString());
                if (number1<total){
                    tvQuantity.setText(String.valueOf(number1+1));
                }
                break;
            case R.id.tv_commit:
                Commit();
                break;
            case R.id.img_addimg:
                // Shows the camera-or-album chooser, which calls back Camera or photo on this
                // activity.
                Dialog_camera_photo dialog_camera_photo=new Dialog_camera_photo();
                dialog_camera_photo.setItemSelect(this);
                dialog_camera_photo.show(getSupportFragmentManager(),"ReplacementGift");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the empty view and the adapter are set below.
        ButterKnife.inject(this);
        sharedPre=SharedPreferencesUtil.getInstance(ReplacementGift.this);
        memberid= sharedPre.getString("MEMBERID");
        // tvHint is shown in place of the grid while list is empty.
        GvImg.setEmptyView(tvHint);
        Bundle bundle = getIntent().getExtras();
        // The caller must supply the OrdersAccomplish extra and a position.
        ordersAccomplish = (OrdersAccomplish) bundle.get("OrdersAccomplish");
        position=bundle.getInt("position");
        adapter=new ReturnGiftAdapter(ReplacementGift.this,list);
        adapter.setSelector(this);
        GvImg.setAdapter(adapter);
    }

    @Override
    public void photo() {
        //申请打开相册的权限
        super.Requestpermission(Manifest.permission.READ_EXTERNAL_STORAGE, PHOTOREQUESCODE,"需要存储权限才能选择视频");
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_replacementgift;
    }

    @Override
    public String setTitle() {
        return "换货申请";
    }

}
