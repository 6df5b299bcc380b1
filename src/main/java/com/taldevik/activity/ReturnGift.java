/*
 * Runs the screen where a user applies to return gift items from an order: choosing a quantity,
 * entering a contact and phone number, picking a bound bank card and optionally attaching up to
 * three images, then posting it all as one multipart form. onCreate binds the views, reads the
 * order and its list position from the intent, and loads the bound cards into the spinner. Images
 * come from the camera or an image selector, each gated by a permission request, and are kept as
 * file paths in list, which the grid adapter shows and Commit uploads. A successful submit hands
 * the position and quantity back to the caller.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.adapter.ReturnGiftAdapter;
import com.taldevik.bean.BindingBean;
import com.taldevik.bean.OrdersAccomplish;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 退货申请
 */

public class ReturnGift extends SuperActivity implements ActivityCompat.OnRequestPermissionsResultCallback, Dialog_camera_photo.ItemSelect, OnGetSelector {

    private static final String TAG = "ReturnGift";
    TextView tvJian;
    TextView tvQuantity;
    TextView tvJia;
    IgnoreEmojiEditext edtContacts;
    IgnoreEmojiEditext edtContactsID;
    Spinner spSelectorcard;
    IgnoreEmojiEditext edtReplacementdes;
    ImageView imgAddimg;
    TextView tvHint;
    TextView tvCommit;
    LinearLayout layBindBanKcard;
    GridView GvImg;
    /**
     * Stays -1 until the card spinner reports a selection, and Commit sends it as bindId in either
     * case.
     */
    private int bincarId = -1;//选择的银行卡id号
    private SharedPreferencesUtil sharedPre;
    private String memberid;
    private OrdersAccomplish ordersAccomplish;
    /**
     * Local file paths of the attached images, shared with the grid adapter. Selector and camera
     * results append to it, and Selector removes from it.
     */
    private List<String> list = new ArrayList<>();
    private ReturnGiftAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Built in Commit, then replaced by a progress-reporting wrapper when images are attached.
     */
    private RequestBody requestBody;
    /**
     * List position received from the caller and handed back in the result intent after a
     * successful submit.
     */
    private int returnPosition;
    /**
     * Cards from the last card query. It is null before the query answers or when none are bound,
     * and Commit treats either case as a missing card.
     */
    private List<BindingBean.JsonMapBean.BindingcarsBean> bindingcars;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_returngift;
    }

    @Override
    public String setTitle() {
        return "退货申请";
    }

    @Override
    public void initActivityBody() {

    }

    /**
     * Checks the contact, the phone and that at least one card is loaded, showing a non-cancelable
     * notice otherwise. It then builds the form and posts it asynchronously with OkHttp.
     */
    private void Commit() {
        //判断必要信息
        String contacts = edtContacts.getText().toString();
        String contactsId = edtContactsID.getText().toString();
        if (TextUtils.isEmpty(contacts) || TextUtils.isEmpty(contactsId) || bindingcars == null || bindingcars.isEmpty()) {
            Dialog_Custom dialog_custom = Dialog_Custom.newInstance("提示", "联系人，手机号码，银行卡号为必填", "知道了");
            final Dialog_Custom dialog = dialog_custom;
            dialog_custom.setOnCallBack(new OnCallBack() {
                @Override
                public void CallBack() {
                    dialog.dismiss();
                }
            });
            dialog_custom.setCancelable(false);
            dialog_custom.show(getSupportFragmentManager(), "ReplacementGift");
            return;
        }

        //准备提交数据
        String path = "https://www.shop.example/app/web/shApply/shApplyYwOperation.do";
        final OkHttpClient okHttpClient = new OkHttpClient();
        MediaType image = MediaType.parse("text/x-markdown; charset=utf-8");
        // FORM type makes the body multipart/form-data, so the text fields and the files travel in
        // one request.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //提交的参数数据
        multipartBody.addFormDataPart("orderCode", ordersAccomplish.getOrderCode())
                .addFormDataPart("giftDetailId", ordersAccomplish.getGiftDetailId())
                .addFormDataPart("memberId", memberid)
                .addFormDataPart("quantity", tvQuantity.getText().toString())
                .addFormDataPart("contacts", contacts)
                .addFormDataPart("phone", contactsId)
                .addFormDataPart("bindId", String.valueOf(bincarId))
                .addFormDataPart("type", "0");
        //提交描述
        if (!edtReplacementdes.getText().toString().equals("") || edtReplacementdes.getText().toString() != null) {
            multipartBody.addFormDataPart("cause", edtReplacementdes.getText().toString());
        }
        //图片文件
        if (!list.isEmpty()) {
            // Each path whose file still exists is attached under the part name video with its own
            // file name. Paths whose files are gone are skipped without notice.
            for (int w = 0; w < list.size(); w++) {
                File file = new File(list.get(w).toString());
                if (file.exists()) {
                    multipartBody.addFormDataPart("video", file.getName(), RequestBody.create(image, file));
                }
            }
        }
        // The body is finished before wrapping, so wrapRequestBody receives every part.
        requestBody = multipartBody.build();
        final Request request;
        // The progress dialog appears only when images are attached. Without them the body goes
        // out unwrapped.
        if (!list.isEmpty()) {
            progressDialog = new ProgressDialog(ReturnGift.this);
            progressDialog.setMax(100);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("附件上传中");
            progressDialog.show();
            //使用包装的requestbody
            requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {
                @Override
                public void onUiProgress(long contentLength, long currentBytes, boolean done) {
                    // Percentage of bytes written, for example 512 of 2048 gives 25.0, which is
                    // cut to 25 for the bar. The dialog closes once done is reported.
                    float progress = currentBytes * 100.0f / contentLength;
                    if (true == done) {
                        progressDialog.dismiss();
                    } else {
                        progressDialog.setProgress((int) progress);
                    }
                }
            }, requestBody);
        }
        request = new Request.Builder().url(path).post(requestBody).build();

        // enqueue runs the call off the UI thread. The failure callback and the non-success branch
        // post their UI work with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(ReturnGift.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once, and STATUS is then pulled from that JSON
                // text.
                String s = response.body().string();
                String status = JsonExplain.getString(s, "STATUS");
                // STATUS "SUCCESS" shows the done dialog; any other status is told as a failed submit.
                if ("SUCCESS".equals(status)) {
                    Dialog_Custom dialog_custom = Dialog_Custom.newInstance("提示", "提交成功了", "确定");
                    final Dialog_Custom dialog = dialog_custom;
                    dialog_custom.setOnCallBack(new OnCallBack() {
                        @Override
                        public void CallBack() {
                            dialog.dismiss();
                            // Returns the position received at start and the submitted quantity
                            // with RESULT_OK, then closes the screen.
                            Intent intent = new Intent();
                            intent.putExtra("position", returnPosition);
                            intent.putExtra("quantity", tvQuantity.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    dialog_custom.setCancelable(false);
                    dialog_custom.show(getSupportFragmentManager(), "ReplacementGift_commit");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(ReturnGift.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field is null until this binding runs, so it has to come before the lines
        // that use the views.
        ButterKnife.inject(this);
        GvImg.setEmptyView(tvHint);//图片选择显示
        sharedPre = SharedPreferencesUtil.getInstance(this);
        memberid = sharedPre.getString("MEMBERID");

        //接收数据
        Bundle bundle = getIntent().getExtras();
        // The extras must carry an OrdersAccomplish under this key, since Commit and the plus
        // counter read from it.
        ordersAccomplish = (OrdersAccomplish) bundle.get("OrdersAccomplish");
        // getInt gives 0 when no position was passed.
        returnPosition = bundle.getInt("position");

        //设置银行卡数据
        isBindBankCard();

        // The selected index is used directly on bindingcars, so the spinner's adapter must list
        // the cards in the same order.
        spSelectorcard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (bindingcars != null) {
                    // Nothing is recorded while bindingcars is null.
                    bincarId = bindingcars.get(i).getBincarId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The adapter shares list itself, so each change to list followed by notifyDataSetChanged
        // redraws the grid. setSelector registers this activity as its OnGetSelector, whose
        // Selector method removes an image.
        adapter = new ReturnGiftAdapter(this, list);
        adapter.setSelector(this);
        GvImg.setAdapter(adapter);
    }

    /**
     * Queries the member's bound cards. STATUS FAIL leaves everything as it was. 0 clears the
     * cards and shows the bind-card row. SUCCESS hides the row and parses the cards. For any
     * status but FAIL the spinner gets a new adapter over bindingcars, which may then be null.
     */
    public void isBindBankCard() {
        //查询已绑定的银行卡
        ApiClient.INSTANCE.getData("memberId", memberid, "https://www.shop.example/app/web/bindingCar/queryBingdingCar.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String results) {
                String status = JsonExplain.getString(results, "STATUS");
                if ("FAIL".equals(status)) {
                    return;
                }
                if ("0".equals(status)) {
                    bindingcars = null;
                    layBindBanKcard.setVisibility(View.VISIBLE);
                }
                if ("SUCCESS".equals(status)) {
                    layBindBanKcard.setVisibility(View.GONE);
                    BindingBean bindingBean = JsonExplain.fromJson(results, BindingBean.class);
                    bindingcars = bindingBean.getJsonMap().getBindingcars();
                }
                SpinneryellowAdapter spinneryellowAdapter = new SpinneryellowAdapter(ReturnGift.this, bindingcars);
                spSelectorcard.setAdapter(spinneryellowAdapter);
                spinneryellowAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Click handler for the five views wired in the view injector, dispatched on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jian:
                //-1 判断数量是不是为1不能继续减了
                int count = Integer.parseInt(tvQuantity.getText().toString());
                if (count > 1) {
                    tvQuantity.setText(String.valueOf(count - 1));
                }
                break;
            case R.id.tv_jia:
                //+1 判断数量是不是已经达到最大值
                int total = ordersAccomplish.getTotal();
                int current = Integer.parseInt(tvQuantity.getText().toString());
                if (current < total) {
                    tvQuantity.setText(String.valueOf(current + 1));
                }
                break;
            case R.id.tv_commit:
                //提交数据 联系人，手机号码，选择银行卡为必填
                Commit();
                break;
            case R.id.lay_bindBanKcard:
                // Request code 100: onActivityResult reloads the cards when the binding comes back.
                Intent intent = new Intent(this, AddBankActivity.class).putExtra("mark", "returngift");
                startActivityForResult(intent, 100);
                break;
            case R.id.img_addimg:
                //图片选择
                Dialog_camera_photo dialog_camera_photo = new Dialog_camera_photo();
                dialog_camera_photo.setItemSelect(this);
                dialog_camera_photo.show(getSupportFragmentManager(), "ReturnGift");
                break;
        }
    }

    /**
     * Lets the user pick only the free slots out of three, so two attached images leave one more.
     * Request code 1 brings the picks back to onActivityResult.
     */
    private void selectorpic() {
        ImageSelector.open(this, new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(ContextCompat.getColor(this, R.color.red4))
                .titleBgColor(ContextCompat.getColor(this, R.color.red4))
                .mutiSelectMaxSize(3 - list.size())
                .filePath("/ImageSelector/Pictures")
                .requestCode(1)
                .build());
    }

    @Override
    public void Camera() {
        // okPermissionResult matches CAMERAREQUESCODE to start the camera.
        super.Requestpermission(Manifest.permission.CAMERA, CAMERAREQUESCODE, "需要相机权限才能拍照");
    }

    @Override
    public void photo() {
        // okPermissionResult matches PHOTOREQUESCODE to open the image selector.
        super.Requestpermission(Manifest.permission.READ_EXTERNAL_STORAGE, PHOTOREQUESCODE, "需要存储权限才能选择视频");

    }

    /**
     * For the camera code it names a jpg by the current millisecond time under giftImg on external
     * storage and asks the camera app to write the photo there. For the photo code it opens the
     * image selector.
     */
    @Override
    protected void okPermissionResult(int RequesCode) {
        if (RequesCode == CAMERAREQUESCODE) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // file and uri are kept in fields because the capture only reports back later, in
            // onActivityResult, which then adds file's path to list.
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/giftImg/" + System.currentTimeMillis() + ".jpg");
            //创建目录(当前目录不存在再创建)
            file.getParentFile().mkdirs();
            // From Android N a file Uri handed to another app is refused, so a FileProvider
            // content Uri with a read grant is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.taldevik.giftfly.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // CAMERAREQUESCODE, the permission's request code, doubles as this request code,
            // which is how onActivityResult recognises the photo.
            startActivityForResult(intent, CAMERAREQUESCODE);

        } else if (RequesCode == PHOTOREQUESCODE) {
            selectorpic();
        }
    }

    /**
     * Kept distinct from 1 (the image selector) and 100 (the card binding).
     */
    private int CAMERAREQUESCODE = 0X08;
    /**
     * Used only as a permission request code and matched in okPermissionResult.
     */
    private int PHOTOREQUESCODE = 0X10;
    /**
     * The photo file the camera app is told to write, read back once the capture returns.
     */
    private File file;
    private Uri uri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch below needs RESULT_OK, so cancelled screens change nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // The card screen (request code 100) answers RESULT_OK once a card is bound.
        if (100 == requestCode && resultCode == RESULT_OK) {
            isBindBankCard();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Picks arrive as path strings under select_result and are appended. Their count was
            // already limited in selectorpic.
            List<String> selectImages = data.getStringArrayListExtra("select_result");
            list.addAll(selectImages);
            adapter.notifyDataSetChanged();
        } else if (requestCode == CAMERAREQUESCODE && resultCode == RESULT_OK) {
            // A camera photo never grows the list past three. At three images the oldest one,
            // index 0, is dropped first, so [a, b, c] becomes [b, c, new].
            if (list.size() == 3) {
                list.remove(0);
            }
            Log.d(TAG, "地址" + uri);
            Log.d(TAG, "文件获得地址" + uri.toString());
            list.add(file.getPath());
            adapter.notifyDataSetChanged();

        }


    }


    /**
     * Removes the image at the given grid position, which must be a valid index into list.
     */
    @Override
    public void Selector(int position) {
        list.remove(position);
        adapter.notifyDataSetChanged();
    }
}
