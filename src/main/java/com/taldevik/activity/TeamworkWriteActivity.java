/*
 * Collects a cooperation or sponsorship application and submits it. initView wires the form
 * fields, a three-column image grid and the business-licence image. Tapping the grid's last cell
 * checks the camera and storage permissions, then opens a multi-image picker. Tapping the licence
 * image opens the system gallery. onActivityResult stores the picked product image paths in
 * Arrayimg and the licence path in Zzpicpaths. onClick checks every field in turn and only then
 * passes them all to OkHttpUtils.submitForm.
 */
package com.taldevik.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.GlideLoader;
import com.taldevik.utils.PermissionUtils;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpUtils;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.view.SpacesItemDecoration;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 合作 申请资助 信息
 */

public class TeamworkWriteActivity extends SuperActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    /**
     * The request codes are kept apart so that onActivityResult can tell the product-image picker
     * from the licence gallery pick.
     */
    private static final int RESULT_LOAD_IMAGE = 0x3f2; // 调用系统
    private static final int RESULT_ZZ_IMAGE = 0x7e4;  // 营业执照
    private RecyclerView rv;
    private SelectImageAdapter selectImageAdapter;

    private ImageView iv_zhizhao;
    private IgnoreEmojiEditext edit_company_name;
    private IgnoreEmojiEditext edit_introduce;
    private IgnoreEmojiEditext edit_linkman;
    private IgnoreEmojiEditext edit_Phonenumber;
    private IgnoreEmojiEditext ed_Trade;

    private Button bt_zhidao;
    private Button btn_right;
    private Button btnSubmit;
    private String picPath;
    /**
     * This is read from shared preferences under "MEMBERID" and sent as the first form value.
     */
    private String memberid;
    private String Zzpicpaths; // 营业执照路径
    /**
     * This list is shared with the adapter, which shows one cell per entry plus an add cell. It is
     * replaced wholesale on each picker result.
     */
    private ArrayList<String> Arrayimg = new ArrayList<>();
    private SharedPreferencesUtil preferencesUtil;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_temworkwrite;
    }

    @Override
    public String setTitle() {
        return "合作填写";
    }


    @Override
    public void initActivityBody() {
        initView();
    }

    public void UploadTeamWork() {
        // All values are read from the widgets at call time, so onClick validates them just before
        // this runs. The product image list and this activity are passed along with them.
        OkHttpUtils.getInstance().submitForm(memberid, edit_company_name.getText().toString(), Zzpicpaths,
                ed_Trade.getText().toString(), edit_introduce.getText().toString(), edit_linkman.getText().toString(),
                edit_Phonenumber.getText().toString(), Arrayimg, "http://www.server.example/App/web/teamwork/saveTeamwork.do", TeamworkWriteActivity.this);
    }

    // 初始化View
    public void initView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(TeamworkWriteActivity.this);
        btn_right = (Button) findViewById(R.id.btn_right);
        bt_zhidao = (Button) findViewById(R.id.bt_zhidao);
        edit_company_name = (IgnoreEmojiEditext) findViewById(R.id.edit_company_name);
        edit_introduce = (IgnoreEmojiEditext) findViewById(R.id.edit_introduce);
        edit_linkman = (IgnoreEmojiEditext) findViewById(R.id.edit_linkman);
        edit_Phonenumber = (IgnoreEmojiEditext) findViewById(R.id.edit_Phonenumber);
        ed_Trade = (IgnoreEmojiEditext) findViewById(R.id.ed_Trade);
        iv_zhizhao = (ImageView) findViewById(R.id.iv_zhizhao);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btn_right.setVisibility(View.GONE);
        // 图片视图
        rv = (RecyclerView) findViewById(R.id.rv_select_img);
        // The grid has three columns; the decoration's 3 matches this span.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        //添加自定义分割线
        rv.addItemDecoration(new SpacesItemDecoration(3, 10, true));
        selectImageAdapter = new SelectImageAdapter();
        rv.setAdapter(selectImageAdapter);
        // The default licence placeholder; the delete button stays hidden until a real licence
        // path is set.
        GiftApp.getInstance().loadResImage(R.mipmap.business,iv_zhizhao);
        memberid = preferencesUtil.getString("MEMBERID");
        bt_zhidao.setVisibility(View.GONE);
        bt_zhidao.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        iv_zhizhao.setOnClickListener(this);
    }

    // Activity回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择晒图
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            // The picker returns the full selection, including images already chosen, because
            // photoPicker passes Arrayimg as its preselected list.
            Arrayimg = data.getStringArrayListExtra("select_result");
            // 申请赞助最多6张图片
            if (Arrayimg.size() > 6) {
                // This removes only the element at index 6. A list of 7 therefore becomes 6, while
                // a longer list keeps more than 6.
                Arrayimg.remove(6);
                ToastUtils.showToast(TeamworkWriteActivity.this, "已经达到最高数量");
            }
            selectImageAdapter.notifyDataSetChanged();
        } else if (requestCode == RESULT_ZZ_IMAGE && resultCode == RESULT_OK && null != data) { // 营业执照
            Uri uri = data.getData();
            // Content URIs are resolved to a file path through Utils.getPath. Other URIs are taken
            // from the data string as a file URL.
            if (uri.getScheme().equals("content")) {
                Utils.getInstance();
                Zzpicpaths = Utils.getPath(TeamworkWriteActivity.this, uri);
            } else {
                picPath = data.getDataString();
                picPath = picPath.replace("file://", "");
                try {
                    StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(URLDecoder.decode(picPath, "UTF-8"));
					Zzpicpaths = stringBuilder.toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
            }
        }
        // This runs after every result, including a cancelled one, so an already chosen licence is
        // reloaded and its delete button shown again.
        if (Zzpicpaths != null) {

            GiftApp.getInstance().loadImage(Zzpicpaths, iv_zhizhao);
            bt_zhidao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Checks run in form order, and the first empty one shows its toast and stops.
                // Product images come first, then company name, licence, trade, introduction,
                // contact and phone.
                if (Arrayimg == null || Arrayimg.isEmpty()) {
                    ToastUtils.showToast(TeamworkWriteActivity.this, "请添加产品照片！");
                    return;
                }
                if (edit_company_name.getText().toString() == null ||
                        edit_company_name.getText().toString().isEmpty()) {
                    ToastUtils.showToast(TeamworkWriteActivity.this, "请输入公司名称");
                    return;
                }
                if (Zzpicpaths == null || Zzpicpaths.isEmpty()) {
                    ToastUtils.showToast(TeamworkWriteActivity.this, "请添加营业执照副本！");
                    return;
                }
                if (ed_Trade.getText().toString() == null || ed_Trade.getText().toString().isEmpty()) {
                    ToastUtils.showToast(TeamworkWriteActivity.this, "请输入产品类型！");
                    return;
                }
                if (edit_introduce.getText().toString() == null || edit_introduce.getText().toString().isEmpty()) {
                    ToastUtils.showToast(TeamworkWriteActivity.this, "请填写产品介绍！");
                    return;
                }
                if (edit_linkman.getText().toString() == null || edit_linkman.getText().toString().isEmpty()) {
                    ToastUtils.showToast(TeamworkWriteActivity.this, "请填写联系人！");
                    return;
                }
                if (edit_Phonenumber.getText().toString() == null || edit_Phonenumber.getText().toString().isEmpty()) {
                    ToastUtils.showToast(TeamworkWriteActivity.this, "请填写联系人方式！");
                    return;
                }
                // Reached only when all seven checks have passed.
                UploadTeamWork();

                break;
            case R.id.iv_zhizhao:  // 打开相册
                // The result returns with RESULT_ZZ_IMAGE and is handled in the licence branch of
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_ZZ_IMAGE);
                break;
            case R.id.bt_zhidao: // 删除营业执照
                // Clearing the path makes the submit check fail again until a new licence is
                // picked.
                Zzpicpaths = null;
                GiftApp.getInstance().loadResImage(R.mipmap.business,iv_zhizhao);
                bt_zhidao.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the code the adapter uses when it asks for camera and storage access. Only the
        // first grant result, for the camera, is checked before the picker opens.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoPicker();
            }
        }
    }

    // 打开图片
    public void photoPicker() {
        // The picker allows at most 6 images, starts from the current Arrayimg selection and
        // reports back under RESULT_LOAD_IMAGE, which onActivityResult reads.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.red4))
                .titleBgColor(getResources().getColor(R.color.red4))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelectMaxSize(6)  // 需要选择的个数
                .pathList(Arrayimg)
                .filePath("/ImageSelector/Pictures")
                .showCamera()
                .requestCode(RESULT_LOAD_IMAGE)
                .build();
        ImageSelector.open(TeamworkWriteActivity.this, imageConfig);
    }

    //  适配器
    protected class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.MyViewHolder> {
        private LayoutInflater inflater;
        /**
         * Cached by getItemCount and read by onBindViewHolder to find the add cell, so it relies
         * on the count being read before binding.
         */
        private int number;

        public SelectImageAdapter() {

            inflater = LayoutInflater.from(TeamworkWriteActivity.this);

        }


        @Override
        public int getItemCount() {
            // Example: 2 images give 3 cells. Positions 0 and 1 show the images and position 2 is
            // the add cell.
            number = Arrayimg.size() + 1;
            return number;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            if (position == number - 1) { // 最后一个添加
                holder.iv.setImageResource(R.mipmap.product_photo);
            } else {
                Glide.with(TeamworkWriteActivity.this).load(Arrayimg.get(position)).centerCrop().into(holder.iv);
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // The captured position is compared against the current count, so only a tap
                    // on the last cell starts the picker flow.
                    if (position == number - 1) {
                        String[] requestPermissionsStr = {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE};
                        // With both permissions already granted the picker opens at once.
                        // Otherwise the request result reaches onRequestPermissionsResult under
                        // code 101.
                        if (PermissionUtils.INSTANCE.isPermissionsAllGranted(TeamworkWriteActivity.this, requestPermissionsStr)) { // 是否拥有全部权限
                            photoPicker();
                        } else {
                            requestPermissions(requestPermissionsStr, 101);  // 请求权限
                        }

                    }
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_teamworkimg, null, false);
            return new MyViewHolder(view);
        }

        protected class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.ivImgs);
            }
        }
    }
}
