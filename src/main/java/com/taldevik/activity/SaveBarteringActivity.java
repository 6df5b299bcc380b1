/*
 * Runs a form for publishing a bartering post, either personal (Type 0) or company (Type 1, read
 * from the launching intent), collecting title, contact, phone, content, up to six images, a
 * company category, a licence image and a city-and-district string from the location client.
 * initActivityBody must run initView, initDate and initEvent in that order, because later steps
 * use views and the adapter that initView creates. Images reach the shared Arrayimg list from the
 * gallery picker or the camera through onActivityResult, and SelectImageAdapter renders that list
 * plus a trailing add tile. The category id arrives through the handler, Address arrives from the
 * location listener, and onClick checks all of them before saveBarterings uploads them.
 */
package com.taldevik.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.taldevik.adapter.BarteringLabelAdapter;
import com.taldevik.bean.BarteringLabelBean;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.Constant;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.GlideLoader;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.PermissionUtils;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpUtils;
import com.taldevik.view.Dialog_Select_image;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.view.SpacesItemDecoration;
import com.taldevik.widget.NoScrollGridView;
import com.taldevik.widget.OnGetSelector;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnGetSelector so the image-source dialog opened from the add tile can call Selector
 * back with 101 (camera) or 102 (gallery).
 */
public class SaveBarteringActivity extends SuperActivity implements View.OnClickListener, OnGetSelector {

    private Button btn_right2;
    private TextView tv_linkman;
    private IgnoreEmojiEditext edit_title, edit_contacts, edit_content, edit_companyAddress;
    private EditText edit_Phonenumber;
    private NoScrollGridView bartering_gvImg;
    private RecyclerView rv;
    private LinearLayout Ly_companyAddress; //公司地址
    private RelativeLayout RL_companylicense; //营业执照
    private Button btnSubmit;
    private ImageView iv_license;
    private ScrollView scroll_save;
    /**
     * ClassTypeid stays 0 until the label adapter posts message 10, and submit rejects values <=
     * 0, so a category must be picked. Type is 0 or 1; with any other value the submit branch does
     * nothing.
     */
    int ClassTypeid, Type;
    private SharedPreferencesUtil preferencesUtil;
    /**
     * Shared by the adapter, the picker, the camera result and the delete buttons; it is passed to
     * the picker as the pre-selected list, so the picker returns the full set, not just new picks.
     */
    private ArrayList<String> Arrayimg = new ArrayList<>();
    private BarteringLabelBean barteringLabelBean;
    private BarteringLabelAdapter adapter;
    private TextView tv_location;
    /**
     * Read once in initDate; a later permission grant goes through okPermissionResult, which
     * starts location directly.
     */
    private Boolean isLocation;
    private SelectImageAdapter selectImageAdapter;
    /**
     * license stays null until a gallery result arrives, and company submits require it;
     * companyadd and companyname start as "" and are overwritten on every submit tap.
     */
    private String title, contacts, content, license, phone, mobile, memberId, companyadd = "", companyname = "";
    private UserBean userBean;
    /**
     * After JumpCamera, mFileName holds only the bare file name; the camera result joins it to
     * mFilePath.
     */
    private String mFilePath, mFileName;//存放照片的文件夹和文件名称
    /**
     * Result code handed back to the caller after a successful publish.
     */
    private static final int RESULT_OK_SAVE = 9090;
    /**
     * Request codes that let onActivityResult tell the camera, multi-image picker and licence
     * picker apart.
     */
    private static final int MSG_TAKE_PHOTO = 1030;
    private static final int RESULT_LOAD_IMAGE = 1010;
    private static final int RESULT_LOAD_Pic = 1020;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_savebartering;
    }

    @Override
    public String setTitle() {
        return "";
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null callback only shows the failure text and leaves Address unchanged; otherwise
            // Address becomes city followed by district, e.g. city "X" and district "Y" give "XY".
            // Submit requires Address to be non-null, so it is blocked until the first non-null
            // fix.
            if (aMapLocation != null) {
                //可在其中解析amapLocation获取相应内容。
                Address = aMapLocation.getCity() + aMapLocation.getDistrict();
                tv_location.setText(Address);
                Utils.getInstance().setDrawableLeft(getResources(), R.mipmap.location_or, tv_location);
                tv_location.setTextColor(getResources().getColor(R.color.orang));
            } else {
                tv_location.setText("定位失败");
            }
        }
    };
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private String Address;

    //初始化定位
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位参数
        locationOption = getDefaultOption();
        // The option is set here and set again in startLocation after resetOption changes it.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    //设置定位参数
    private AMapLocationClientOption getDefaultOption() {
        // Continuous updates every 2000 ms (once-location off), GPS first, with address data
        // enabled so city and district are filled, and a 30000 ms HTTP timeout that resetOption
        // later lowers.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // This is a static setter, so it affects every location client in the process, not just
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置逆地址库的网络协议为HTTP
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        return mOption;
    }

    //开始定位
    private void startLocation() {
        // 重新设置定位参数
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops updates, drops the listener and releases the client before the activity goes away;
        // nulling it makes a repeated call a no-op.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 重新设置定位参数
     */
    public void resetOption() {
        // 设置为3000毫秒
        String strInterval = String.valueOf(3000);
        // strInterval is always "3000", so this branch always runs and sets the HTTP timeout, not
        // the update interval, from 30000 to 3000 ms.
        if (!TextUtils.isEmpty(strInterval)) {
            try {
                locationOption.setHttpTimeOut(Long.valueOf(strInterval));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /*接收选中的公司类型id*/
    private Handler handler = new Handler() {
        // Only what 10 is acted on, with msg.obj unboxed as the selected type id; the handler is
        // given to BarteringLabelAdapter in queryComTypeList.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    ClassTypeid = (int) msg.obj;
                    break;
            }
        }
    };

    /**
     * Type 0 hides the company address and licence rows; otherwise the contacts field is
     * relabelled as the company name, which is why onClick reads both contacts and companyname
     * from edit_contacts.
     */
    public void UpdateView() {
        if (Type == 0) {
            Ly_companyAddress.setVisibility(View.GONE);
            RL_companylicense.setVisibility(View.GONE);
        } else {
            tv_linkman.setText("公司名称");
            edit_contacts.setHint("请输入公司名称");
        }
    }

    @Override
    public void initActivityBody() {
        initView();
        initDate();
        initEvent();
    }

    public void initDate() {
        // FileUtil.init must run before getFileDir so the camera cache directory exists when
        // JumpCamera builds paths under it.
        FileUtil.init();//初始化照相机存放的缓存目录
        mFilePath = FileUtil.getFileDir() + File.separator;// 设置路径
        UpdateView();
        isLocation = PermissionUtils.INSTANCE.isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The client is created whether or not permission is held, so startLocation later works
        // from the permission callback or a tap on tv_location.
        initLocation();
        if (isLocation) {//有权限，开启获定位服务
            startLocation();
        } else { //没有权限，获取权限
            // Request code 101 is routed to startLocation by okPermissionResult once granted.
            Requestpermission(Manifest.permission.ACCESS_COARSE_LOCATION, 101, "获取位置权限");
        }
        queryComTypeList();//查询公司类型
    }

    public void initEvent() {
        tv_location.setOnClickListener(this);
        iv_license.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // While a finger is down or moving, the ScrollView is told not to intercept, so the
        // content field can scroll its own text; on ACTION_UP interception is allowed again.
        // Returning false lets the EditText still handle the event.
        edit_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scroll_save.requestDisallowInterceptTouchEvent(false);
                } else {
                    scroll_save.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    public void initView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        userBean = preferencesUtil.getUser();
        memberId = preferencesUtil.getString("MEMBERID");
        // Defaults to the personal form (0) when the extra is absent.
        Type = getIntent().getIntExtra("Type", 0);  // 个人发布 0  公司发布 1
        // initLocation later replaces locationOption with getDefaultOption, so this mode setting
        // is overwritten.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        btn_right2 = (Button) findViewById(R.id.btn_right);
        btn_right2.setVisibility(View.GONE);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        tv_location = (TextView) findViewById(R.id.tv_location);
        bartering_gvImg = (NoScrollGridView) findViewById(R.id.bartering_gvImg);
        RL_companylicense = (RelativeLayout) findViewById(R.id.RL_companylicense);
        Ly_companyAddress = (LinearLayout) findViewById(R.id.Ly_companyAddress);
        tv_linkman = (TextView) findViewById(R.id.tv_linkman);
        rv = (RecyclerView) findViewById(R.id.rv_select_img);
        // Three columns with spacing 10, matching the three-span grid manager below.
        rv.addItemDecoration(new SpacesItemDecoration(3, 10, true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);
        scroll_save = (ScrollView) findViewById(R.id.scroll_save);
        iv_license = (ImageView) findViewById(R.id.iv_license);
        edit_title = (IgnoreEmojiEditext) findViewById(R.id.edit_title);
        edit_contacts = (IgnoreEmojiEditext) findViewById(R.id.edit_contacts);
        edit_companyAddress = (IgnoreEmojiEditext) findViewById(R.id.edit_companyAddress); //公司地址
        edit_content = (IgnoreEmojiEditext) findViewById(R.id.edit_content);
        edit_Phonenumber = (EditText) findViewById(R.id.edit_Phonenumber);
        selectImageAdapter = new SelectImageAdapter();
        rv.setAdapter(selectImageAdapter);
    }

    @Override
    protected void okPermissionResult(int requestcode) {
        super.okPermissionResult(requestcode);
        // 101 starts location; 102 opens the multi-image picker; other codes get only the
        // superclass handling.
        if (requestcode == 101) { //定位
            startLocation();
        } else if (requestcode == 102) { //添加
            photoPicker();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result replaces the list entirely. When more than six paths come back, index 6
        // is removed once, e.g. seven paths become six.
        if (RESULT_LOAD_IMAGE == requestCode && RESULT_OK == resultCode) {
            Arrayimg = data.getStringArrayListExtra("select_result");//图片地址的集合
            if (Arrayimg.size() > 6) {
                Arrayimg.remove(6);
                ToastUtils.showToast(this, "已经达到最高数量");
            }
            selectImageAdapter.notifyDataSetChanged();
        } else if (requestCode == RESULT_LOAD_Pic && data != null) {
            license = Utils.getPath(this, data.getData());
            GiftApp.getInstance().loadImageWithMode(this, license, iv_license, GiftApp.MODE_NORMAL);

        } else if (requestCode == MSG_TAKE_PHOTO && mFileName != null) {
            mFileName = mFilePath + mFileName;
            boolean exists = FileUtil.fileIsExists(mFileName);
            if (exists) {
                Arrayimg.add(mFileName);
                selectImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                title = edit_title.getText().toString();
                contacts = edit_contacts.getText().toString();
                phone = edit_Phonenumber.getText().toString();
                content = edit_content.getText().toString();
                companyadd = edit_companyAddress.getText().toString();
                companyname = edit_contacts.getText().toString();
                // Personal posts need member id, at least one image, title, category, content,
                // contacts, Address and phone; company posts drop contacts for companyname (same
                // field) and add license. Company address is not checked. The mobile format check
                // runs only after the completeness check passes.
                if (Type == 0) {
                    if (memberId.length() <= 0 || Arrayimg.size() <= 0 || title.length() <= 0 || ClassTypeid <= 0 || content.length() <= 0 || contacts.length() <= 0 || Address == null || phone.length() <= 0) {
                        ToastUtils.showToast(this, "请填写完整信息");
                        return;
                    }
                    if (!Constant.isMobileNumber(phone)) {
                        ToastUtils.showToast(this, "请输入正确手机号码");
                        return;
                    }
                    saveBarterings();
                } else if (Type == 1) {
                    if (memberId.length() <= 0 || Arrayimg.size() <= 0 || title.length() <= 0 || ClassTypeid <= 0 || companyname.length() <= 0 || content.length() <= 0 || license == null || Address == null || phone.length() <= 0) {
                        ToastUtils.showToast(this, "请填写完整信息");
                        return;
                    }
                    if (!Constant.isMobileNumber(phone)) {
                        ToastUtils.showToast(this, "请输入正确手机号码");
                        return;
                    }
                    saveBarterings();
                }
                break;
            case R.id.tv_location:      //获取地址
                // Uses the isLocation value from initDate; without it, permission is requested
                // again with code 101.
                if (isLocation) {//有权限，开启获定位服务
                    startLocation();
                } else { //没有权限，获取权限
                    Requestpermission(Manifest.permission.ACCESS_COARSE_LOCATION, 101, "获取位置权限");
                }
                break;
            case R.id.iv_license:
                // Picking a licence needs write-storage permission; request code 7 is not one that
                // okPermissionResult acts on here, so the picker opens on the user's next tap
                // after granting.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intentcamera = new Intent();
                    intentcamera.setType("image/*");
                    intentcamera.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intentcamera, RESULT_LOAD_Pic);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
                break;
        }
    }

    /**
     * 图片选择
     */
    public void photoPicker() {
        // 核心配置类
        final ImageConfig imageConfig
                = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.red4))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.red4))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 多选时的最大数量
                .mutiSelectMaxSize(6)
                // 已选择的图片路径
                .pathList(Arrayimg)
                .requestCode(RESULT_LOAD_IMAGE)
                .build();
        // The picker reports back through onActivityResult with RESULT_LOAD_IMAGE and at most six
        // paths.
        ImageSelector.open(this, imageConfig);
    }

    /**
     * 通知启动拍照
     */
    public void JumpCamera() {
        // Only proceeds when external storage is mounted; otherwise it just logs and no capture
        // starts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(mFilePath);// 设置路径
            if (!path.exists()) {
                path.mkdirs();
            }
            // A millisecond timestamp names each capture, and any file with that name is deleted
            // so the camera writes to a fresh path.
            mFileName = System.currentTimeMillis() + ".jpg";// 设置名称
            File toPath = new File(path, mFileName);
            if (toPath.exists()) {
                toPath.delete();
            }
            // 以拍照方式启动
            FileUtil.startActionCapture(SaveBarteringActivity.this, toPath, MSG_TAKE_PHOTO);
        } else {
            Log.e("main", "sdcard not exists");
        }
    }

    /**
     * Shows every path in Arrayimg followed by one extra add tile, which opens the image-source
     * dialog.
     */
    public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.MyViewHolder> {

        private LayoutInflater inflater;
        private int number;

        public SelectImageAdapter() {
            inflater = LayoutInflater.from(SaveBarteringActivity.this);
        }

        @Override
        public int getItemCount() {
            // number is cached here and used by onBindViewHolder to find the add tile; e.g. two
            // images give three items and position 2 is the add tile.
            number = Arrayimg.size() + 1;
            return number;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The last position shows the placeholder with its delete button hidden; the others
            // load the stored path with Glide, centre-cropped.
            if (position == number - 1) {
                holder.iv.setImageResource(R.mipmap.product_photo);
                holder.button.setVisibility(View.GONE);
            } else {
                holder.button.setVisibility(View.VISIBLE);
                Glide.with(SaveBarteringActivity.this).load(Arrayimg.get(position)).centerCrop().into(holder.iv);
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // Only the add tile reacts to image taps; image tiles respond just to their
                    // delete button.
                    if (position == number - 1) {
                        final String[] reqPermissions = new String[]{Manifest.permission.CAMERA, Manifest
                                .permission.READ_EXTERNAL_STORAGE,};

                        // Camera and read-storage must both be granted before the dialog opens;
                        // the dialog then calls Selector on this activity.
                        if (PermissionUtils.INSTANCE.isPermissionsAllGranted(SaveBarteringActivity.this, reqPermissions)) {
                            //权限使用
                            Dialog_Select_image dialog_timer = new Dialog_Select_image();
                            dialog_timer.setSelector(SaveBarteringActivity.this);
                            dialog_timer.show(getSupportFragmentManager(), "dialog_select_image");
                        } else {
                            // requestPermissions here is the API 23 activity method, hence the
                            // TargetApi annotation.
                            requestPermissions(reqPermissions, 101);
                        }
                    }
                }
            });
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time; notifyDataSetChanged rebinds every row,
                    // so the captured positions are refreshed after each removal.
                    Arrayimg.remove(position);
                    selectImageAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the parent's layout params are not applied to the
            // item's root.
            View view = inflater.inflate(R.layout.item_barteringimg, null, false);
            return new MyViewHolder(view);
        }

        protected class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;
            Button button;

            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.ivImgs);
                button = (Button) view.findViewById(R.id.btn_de_img);
            }
        }
    }

    @Override
    public void Selector(int position) {
        // 101 opens the camera only while fewer than six images are held; 102 opens the picker,
        // which applies its own limit of six.
        if (101 == position) {   //拍照
            if (Arrayimg.size() >= 6) {
                ToastUtils.showToast(this, "已经达到最高数量");
            } else {
                JumpCamera();
            }
        } else if (102 == position) {  //相册
            photoPicker();
        }
    }

    /**
     * 查询公司类型
     */
    public void queryComTypeList() {
        // Fills the category grid; a failure leaves the grid empty, so ClassTypeid stays 0 and
        // submit is refused.
        ApiClient.INSTANCE.queryComTypeList(new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Only a STATUS of SUCCESS builds the grid; each type's label flag is cleared
                // first so none shows as selected.
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    barteringLabelBean = JsonExplain.fromJson(result, BarteringLabelBean.class);
                    List<BarteringLabelBean.ComTypesBean> comTypesBeen = barteringLabelBean.getComTypes();
                    for (int i = 0; i < comTypesBeen.size(); i++) {
                        comTypesBeen.get(i).setLabel(false);
                    }
                    adapter = new BarteringLabelAdapter(SaveBarteringActivity.this, comTypesBeen, handler);
                    bartering_gvImg.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /*
     *保存出去
     */
    public void saveBarterings() {
        // Sends every form value in one call, with Type and ClassTypeid as strings and the mobile
        // number from the stored login. For personal posts companyname still holds the contacts
        // text and companyadd holds the hidden address field.
        OkHttpUtils.getInstance().submitCompany("http://www.app.example/api/web/bartering/saveBartering.do", memberId, Address, String.valueOf(Type), String.valueOf(ClassTypeid), title, contacts,
                phone, license, content, companyadd, companyname, userBean.getLOGIN().getMobile(), Arrayimg, new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onStart3() {
                        // The loading indicator is closed on failure and on both success outcomes.
                        showLoading("正在发布中...");
                    }

                    @Override
                    public void onFailure3(String e) {
                        closeLoading();
                        ToastUtils.showToast(SaveBarteringActivity.this, "请求发布失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                            ToastUtils.showToast(SaveBarteringActivity.this, "发布成功");
                            // The result is set before finish so the caller receives 9090 only
                            // after a server-confirmed publish.
                            setResult(RESULT_OK_SAVE);
                            closeLoading();
                            finish();
                        } else {
                            ToastUtils.showToast(SaveBarteringActivity.this, "发布失败");
                            closeLoading();
                        }
                    }
                });
    }

}
