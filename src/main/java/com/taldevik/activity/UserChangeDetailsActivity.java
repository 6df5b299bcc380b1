/*
 * Lets the user edit or delete one posted listing, which it loads from the server by the id passed
 * in the intent. On creation, initView looks up the views. initDate then reads the member id and
 * intent extras, shows or hides the company fields by Type, and requests the listing details; when
 * that succeeds, the form is filled, both image lists are seeded and the category grid is loaded
 * with the stored category marked. Arrayimg holds every image shown in the picker grid, while
 * UpdateImages holds only the server images still kept, and the save handler uses both to split
 * images into kept URLs and local files to upload. Location and image picking first check
 * permissions, and a grant comes back through okPermissionResult under request codes 101 and 102.
 */
package com.taldevik.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.taldevik.bean.UserChangeDetilsBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.GlideLoader;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.PermissionUtils;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpUtils;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.view.SpacesItemDecoration;
import com.taldevik.widget.NoScrollGridView;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the save, delete, license image and location views registered
 * in initEvent.
 */
public class UserChangeDetailsActivity extends SuperActivity implements View.OnClickListener {


    private Button btn_right;
    /**
     * Read from the "ywId" intent extra and passed unchanged to the update request.
     */
    private String ywId;
    private NoScrollGridView bartering_gvImg;
    private BarteringLabelAdapter adapter;
    private TextView tv_linkman, tv_location;
    private IgnoreEmojiEditext edit_title, edit_contacts, edit_companyAddress, edit_content;
    private EditText edit_Phonenumber;
    private RecyclerView rv;
    private Button btn_update;
    private ImageView iv_license;
    private RelativeLayout RL_companylicense;//营业执照
    private LinearLayout Ly_companyAddress;
    /**
     * Read from the "Type" extra with default 0. Type 0 hides the company views and uses the
     * personal contact fields; any other value shows the company layout and also requires a
     * company name and address on save.
     */
    int Type;
    /**
     * Read from shared preferences under "MEMBERID" and sent with the update.
     */
    private String memberId;
    private ScrollView scroll_change;
    private SelectImageAdapter selectImageAdapter;
    private Button btn_delete;
    /**
     * Listing id from the "id" extra, default 0, used only to query the details; update and delete
     * take the id from the loaded bean instead.
     */
    private int id;
    private BarteringLabelBean barteringLabelBean;
    /**
     * Starts as the loaded listing's comtype and is overwritten when the category grid's handler
     * receives message 10.
     */
    int ClassTypeid;
    /**
     * Path of a newly picked license image; it stays null unless the user picks one, and it is
     * sent as it is.
     */
    private String license;
    /**
     * Images shown in the picker grid: server URLs from the details response first, followed by
     * locally picked files.
     */
    private ArrayList<String> Arrayimg = new ArrayList<>();
    private SharedPreferencesUtil preferencesUtil;


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_userchangedetails;
    }

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void initActivityBody() {
        // initView must run before initDate, because UpdateView and the query callbacks write into
        // the views it looks up.
        initView();
        initDate();
        initEvent();
    }

    public void initDate() {
        // Only creates and configures the client; locating starts later, when the location view is
        // tapped with permission granted.
        initLocation();
        preferencesUtil = SharedPreferencesUtil.getInstance(UserChangeDetailsActivity.this);
        memberId = preferencesUtil.getString("MEMBERID");
        ywId = getIntent().getStringExtra("ywId");
        id = getIntent().getIntExtra("id", 0);
        Type = getIntent().getIntExtra("Type", 0);
        // UpdateView depends on Type, so it has to run after the extras are read.
        UpdateView();
        // The response arrives asynchronously; until it does, userChangeDetilsBean is null and
        // both save and delete do nothing.
        queryBarteringDetails();
    }

    /**
     * Listing as parsed from the details response; null until that query succeeds, so the save and
     * delete paths check it before use.
     */
    private UserChangeDetilsBean userChangeDetilsBean;

    public void initEvent() {
        btn_update.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        iv_license.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        // While a finger is down or moving on the content editor, the outer ScrollView is stopped
        // from intercepting, so the editor can scroll its own text; ACTION_UP hands scrolling
        // back. Returning false lets the editor still handle the event normally.
        edit_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scroll_change.requestDisallowInterceptTouchEvent(false);
                } else {
                    scroll_change.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    public void initView() {
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        bartering_gvImg = (NoScrollGridView) findViewById(R.id.bartering_gvImg);
        RL_companylicense = (RelativeLayout) findViewById(R.id.RL_companylicense);
        Ly_companyAddress = (LinearLayout) findViewById(R.id.Ly_companyAddress);
        tv_linkman = (TextView) findViewById(R.id.tv_linkman);
        tv_location = (TextView) findViewById(R.id.tv_location);
        edit_title = (IgnoreEmojiEditext) findViewById(R.id.edit_title);
        edit_contacts = (IgnoreEmojiEditext) findViewById(R.id.edit_contacts);
        edit_companyAddress = (IgnoreEmojiEditext) findViewById(R.id.edit_companyAddress);
        edit_content = (IgnoreEmojiEditext) findViewById(R.id.edit_content);
        edit_Phonenumber = (EditText) findViewById(R.id.edit_Phonenumber);
        scroll_change = (ScrollView) findViewById(R.id.scroll_change);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        iv_license = (ImageView) findViewById(R.id.iv_license);
        rv = (RecyclerView) findViewById(R.id.rv_select_img);
        // Three columns with spacing 10 and the edge flag set, matching the span of 3 on the grid
        // manager below.
        rv.addItemDecoration(new SpacesItemDecoration(3, 10, true));
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
    }

    @Override
    protected void okPermissionResult(int requestCode) {
        super.okPermissionResult(requestCode);

        switch (requestCode) {
            case 101:
                startLocation();
                break;
            case 102:
                photoPicker();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_LOAD_IMAGE == requestCode && RESULT_OK == resultCode) {
            // 获取返回的图片列表
            Arrayimg = data.getStringArrayListExtra("select_result");
            // The picker is also capped at 6 through mutiSelectMaxSize; when seven paths come
            // back, the entry at index 6 is dropped and a toast is shown.
            if (Arrayimg.size() > 6) {
                Arrayimg.remove(6);
                ToastUtils.showToast(this, "已经达到最高数量");
            }
            // A new adapter is built and attached rather than only notified, so getItemCount and
            // the cached count are recomputed against the new list.
            selectImageAdapter = new SelectImageAdapter();
            rv.setAdapter(selectImageAdapter);
            selectImageAdapter.notifyDataSetChanged();
        } else if (requestCode == RESULT_LOAD_Pic && data != null) {
            // Turns the content Uri returned by ACTION_GET_CONTENT into a file path; that path is
            // sent as the license on save and is previewed here.
            license = Utils.getPath(UserChangeDetailsActivity.this, data.getData());
            GiftApp.getInstance().loadImageWithMode(UserChangeDetailsActivity.this, license, iv_license, GiftApp.MODE_NORMAL);
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * On each fix, city plus district goes into Address, which the save path sends, and the
     * location text is restyled; a null fix only shows a failure text and leaves Address as it
     * was.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // 可以在此处获得定位结果的相关信息
                String address = aMapLocation.getCity()+aMapLocation.getDistrict();
                Address = address;
                tv_location.setText(address);
                Utils.getInstance().setDrawableLeft(getResources(), R.mipmap.location_or, tv_location);
                tv_location.setTextColor(getResources().getColor(R.color.orang));
            } else {
                tv_location.setText("定位失败");
            }
        }
    };

    /**
     * Builds options for continuous high-accuracy locating with GPS first, a 2-second interval, a
     * reverse-geocoded address and a 30-second HTTP timeout.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);
        mOption.setHttpTimeOut(30 * 1000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // Static call, so the protocol is set on the option class as a whole rather than only on
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        return mOption;
    }

    /**
     * Must run before startLocation or onDestroy use locationClient, which is why initDate calls
     * it first. The application context keeps the client from holding the activity.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Address sent on save. It stays null until the listing loads with a non-empty address or a
     * location fix arrives, and a null value blocks saving.
     */
    private String Address;

    /**
     * resetOption changes the HTTP timeout on locationOption to 3000 ms before the option is
     * applied again, so the 30-second value from getDefaultOption only holds before the first
     * start.
     */
    private void startLocation() {
        //重新设置定位参数
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client keeps reporting every 2 seconds once started, because setOnceLocation is
        // false, so it is stopped and released here.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Server image URLs still kept. It is filled from the details response and shrinks when the
     * user deletes one of the leading grid cells. Its entries come first in Arrayimg, so a grid
     * position below its size refers to the same index in both lists.
     */
    private ArrayList<String> UpdateImages = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                // If permission is missing it is requested with code 101, and okPermissionResult
                // calls startLocation once it is granted.
                if (isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")) {
                    startLocation();
                } else {
                    Requestpermission("android.permission.ACCESS_FINE_LOCATION", 101, "获取位置权限");
                }
                break;
            case R.id.iv_license://营业执照
                // The license picker needs write-storage permission; when that is missing it is
                // requested with code 7 and nothing is opened on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, RESULT_LOAD_Pic);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
                break;
            case R.id.btn_delete:
                // The confirm button of this dialog calls deleteBartering with the loaded
                // listing's id.
                AttentionDialog(this, "", "确定要删除吗", "取消", "确定");
                break;
            case R.id.btn_update:
                {
                    // There is nothing to save until the details query has filled the bean.
                    if (userChangeDetilsBean == null) {
                        break;
                    }
                    // The id and mobile come from the loaded listing, not from the form.
                    String id=String.valueOf(userChangeDetilsBean.getId());
                    String mobile = userChangeDetilsBean.getMobile();
                    String address = Address;
                    String title = edit_title.getText().toString();//标题
                    String content = edit_content.getText().toString();//内容
                    String contacts = edit_contacts.getText().toString();//联系人
                    String phone = edit_Phonenumber.getText().toString();//联系电话
                    String type = String.valueOf(Type);//分类type
                    String ClassTypeId = String.valueOf(ClassTypeid);//分类id
                    String businessLicensePic = this.license;//营业执照
                    //公司名字
                    String companyContacts = edit_contacts.getText().toString();
                    String companyAddress = edit_companyAddress.getText().toString();//公司地址
                    //原有图片
                    StringBuffer oldImage = new StringBuffer();
                    for (int i = Arrayimg.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < UpdateImages.size(); j++) {
                            if (Arrayimg.get(i).equals(UpdateImages.get(j))) {
                                Arrayimg.remove(i);
                                break;
                            }
                        }
                    }
                    // Each kept server image is followed by a comma, and the joined string is sent
                    // as the oldId argument.
                    for (String Image : UpdateImages) {
                        oldImage.append(Image + ",");
                    }

                    // Type 0 needs a title, content, contacts, phone and address; other types also
                    // need a company name and address. The id and ClassTypeId strings come from
                    // String.valueOf, so they are never null.
                    if (Type == 0) {
                        if (id != null && mobile != null && address != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(contacts) && !TextUtils.isEmpty(phone) && ClassTypeId != null) {
                            // After the filtering above, Arrayimg holds only new files, so this
                            // passes when there is at least one new or kept image.
                            if (Arrayimg.size() > 0 || UpdateImages.size() > 0) {
                                updateBartering("http://www.app-server.example/HRTLWF.APP/web/bartering/updateBartering.do", id, memberId, mobile, ywId, address, title, content, contacts, phone, type, ClassTypeId, businessLicensePic, companyContacts, companyAddress, oldImage.toString(), Arrayimg);
                            } else {
                                ToastUtils.showToast(this, "请填写完整信息");
                            }
                        } else {
                            ToastUtils.showToast(this, "请填写完整信息");
                        }
                    } else {
                        if (id != null && mobile != null && address != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(contacts) && !TextUtils.isEmpty(phone) && ClassTypeId != null && !TextUtils.isEmpty(companyContacts) && !TextUtils.isEmpty(companyAddress)) {
                            if (Arrayimg.size() > 0 || UpdateImages.size() > 0) {
                                updateBartering("http://www.app-server.example/HRTLWF.APP/web/bartering/updateBartering.do", id, memberId, mobile, ywId, address, title, content, contacts, phone, type, ClassTypeId, businessLicensePic, companyContacts, companyAddress, oldImage.toString(), Arrayimg);
                            } else {
                                ToastUtils.showToast(this, "请填写完整信息");
                            }
                        } else {
                            ToastUtils.showToast(this, "请填写完整信息");
                        }
                    }

                    break;
                }

        }
    }

    /**
     * Shows the current images plus one trailing add cell, reading the activity's Arrayimg and
     * UpdateImages directly instead of keeping its own list.
     */
    public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.MyViewHolder> {

        private final LayoutInflater inflater;
        private int number;

        public SelectImageAdapter() {
            this.inflater = LayoutInflater.from(UserChangeDetailsActivity.this);
        }

        @Override
        public int getItemCount() {
            // One extra item for the add cell: 3 images give a count of 4, with the add cell at
            // position 3. The count is cached in number and read by onBindViewHolder and the click
            // listeners.
            number = Arrayimg.size() + 1;
            return number;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The last position shows the add placeholder with its delete button hidden; every
            // other position shows a delete button and its image, loaded centre-cropped through
            // Glide.
            if (position == number - 1) {
                holder.iv.setImageResource(R.mipmap.product_photo);
                holder.iv.setVisibility(View.VISIBLE);
                holder.button.setVisibility(View.GONE);
            } else {
                holder.button.setVisibility(View.VISIBLE);
                Glide.with(UserChangeDetailsActivity.this).load(Arrayimg.get(position)).centerCrop().into(holder.iv);
            }

            // The listeners capture the position at bind time; the adapter is rebuilt after every
            // delete, so these positions are refreshed.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.M)
                public void onClick(View v) {
                    // Only the add cell reacts. Camera and read-storage permissions must both be
                    // granted to open the picker; otherwise they are requested with code 102,
                    // whose grant leads to photoPicker.
                    if (position == number - 1) {
                        String[] permissions = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,

                        };
                        /**
                         * 这里做一个动态申请权限,6.0以上
                         */
                        if (PermissionUtils.INSTANCE.isPermissionsAllGranted(UserChangeDetailsActivity.this, permissions)) {
                            photoPicker();
                        } else {
                            UserChangeDetailsActivity.this.requestPermissions(permissions, 102);
                        }
                    }
                }
            });
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position below UpdateImages.size() is a kept server image, so it is
                    // removed from both lists and the save stops sending it as kept; later
                    // positions are picked files and exist only in Arrayimg. Example: with 2
                    // server images, deleting position 1 removes it from both lists, while
                    // deleting position 3 removes it from Arrayimg only.
                    if (position < UpdateImages.size()) {
                        UpdateImages.remove(position);
                        Arrayimg.remove(position);
                    } else {
                        Arrayimg.remove(position);
                    }
                    // Rebuilding the adapter binds every cell again, so the captured positions and
                    // number match the shorter list.
                    selectImageAdapter = new SelectImageAdapter();
                    rv.setAdapter(selectImageAdapter);
                    selectImageAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_barteringimg, null, false);
            return new MyViewHolder(view);
        }


        protected class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            Button button;


            public MyViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.ivImgs);
                button = (Button) itemView.findViewById(R.id.btn_de_img);
            }
        }

    }

    //启动多选模式
    public void photoPicker() {
        // Opens the multi-select picker with at most 6 images and the current Arrayimg
        // preselected; the result comes back to onActivityResult under RESULT_LOAD_IMAGE.
        ImageSelector.open(this, new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.red4))
                .titleBgColor(getResources().getColor(R.color.red4))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelectMaxSize(6)
                .pathList(Arrayimg)
                .requestCode(RESULT_LOAD_IMAGE)
                .build());
    }

    /**
     * Fetches the listing by id. A SUCCESS status fills the form according to Type, any other
     * status is ignored, and a network failure shows a toast.
     */
    public void queryBarteringDetails() {
        ApiClient.INSTANCE.getData("id", String.valueOf(id), "http://www.app-server.example/HRTLWF.APP/web/bartering/queryBarteringDetails.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {
                ToastUtils.showToast(UserChangeDetailsActivity.this, "请求失败");
            }

            @Override
            public void onSuccess(String t) {
                if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                    // Both Type branches do the same steps, except that a nonzero Type also fills
                    // the company name, company address and license image.
                    userChangeDetilsBean = JsonExplain.fromJson(t, UserChangeDetilsBean.class);
                    if (Type == 0) {
                        edit_title.setText(userChangeDetilsBean.getTitle());
                        edit_content.setText(userChangeDetilsBean.getContent());
                        edit_contacts.setText(userChangeDetilsBean.getContacts());
                        edit_Phonenumber.setText(userChangeDetilsBean.getPhone());
                        // Each file's picture URL is added to both lists, so at this point every
                        // grid image is a kept server image. The lists are appended to, not
                        // cleared.
                        for (int i = 0; i < userChangeDetilsBean.getFiles().size(); i++) {
                            Arrayimg.add(userChangeDetilsBean.getFiles().get(i).getCxtPic());
                            UpdateImages.add(userChangeDetilsBean.getFiles().get(i).getCxtPic());
                        }
                        // Address is set only for a non-empty value; otherwise it stays null and
                        // saving is blocked until a location fix arrives.
                        if (userChangeDetilsBean.getAddress() != null && !userChangeDetilsBean.getAddress().equals("")) {
                            Address = userChangeDetilsBean.getAddress();
                            tv_location.setText(userChangeDetilsBean.getAddress());
                        }else {
                            tv_location.setText("未定位");
                        }
                        selectImageAdapter = new SelectImageAdapter();
                        rv.setAdapter(selectImageAdapter);
                        // The category grid is requested after the details arrive, so the stored
                        // category can be marked as selected.
                        queryComTypeList(userChangeDetilsBean.getComtype());
                        ClassTypeid = userChangeDetilsBean.getComtype();

                    } else {
                        edit_title.setText(userChangeDetilsBean.getTitle());
                        edit_content.setText(userChangeDetilsBean.getContent());
                        tv_location.setText(userChangeDetilsBean.getAddress());
                        edit_contacts.setText(userChangeDetilsBean.getCompanyname());
                        edit_companyAddress.setText(userChangeDetilsBean.getCompanyadd());
                        edit_Phonenumber.setText(userChangeDetilsBean.getPhone());
                        GiftApp.getInstance().loadImage(userChangeDetilsBean.getPic(), iv_license);
                        for (int i = 0; i < userChangeDetilsBean.getFiles().size(); i++) {
                            Arrayimg.add(userChangeDetilsBean.getFiles().get(i).getCxtPic());
                            UpdateImages.add(userChangeDetilsBean.getFiles().get(i).getCxtPic());
                        }
                        if (userChangeDetilsBean.getAddress() != null && !userChangeDetilsBean.getAddress().equals("")) {
                            Address = userChangeDetilsBean.getAddress();
                            tv_location.setText(userChangeDetilsBean.getAddress());
                        }else {
                            tv_location.setText("未定位");
                        }
                        selectImageAdapter = new SelectImageAdapter();
                        rv.setAdapter(selectImageAdapter);
                        ClassTypeid = userChangeDetilsBean.getComtype();

                        queryComTypeList(userChangeDetilsBean.getComtype());
                    }

                }

            }

        });
    }

    /**
     * Fetches every category, marks the one whose typeid equals comType and clears the rest, then
     * hands the handler to the grid adapter so the user can pick another. A failure is ignored and
     * the grid stays empty.
     */
    public void queryComTypeList(final int comType) {
        ApiClient.INSTANCE.queryComTypeList(new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {

            }

            @Override
            public void onSuccess(String t) {
                if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                    barteringLabelBean = JsonExplain.fromJson(t, BarteringLabelBean.class);
                    List<BarteringLabelBean.ComTypesBean> comTypes = barteringLabelBean.getComTypes();
                    for (int i = 0; i < comTypes.size(); i++) {
                        if (comTypes.get(i).getTypeid() == comType) {
                            comTypes.get(i).setLabel(true);
                        } else {
                            comTypes.get(i).setLabel(false);
                        }
                    }

                    // The handler lets the adapter report a newly chosen category as message 10.
                    adapter = new BarteringLabelAdapter(UserChangeDetailsActivity.this, comTypes, handler);
                    bartering_gvImg.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the creating thread,
     * which is the main thread during activity construction. Message 10 carries an Integer that
     * becomes the ClassTypeid for the next save.
     */
    private Handler handler = new Handler() {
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
     * Shows a two-button dialog: the button labelled buttonLock deletes the listing once the bean
     * is loaded, and the button labelled buttonNewUser only dismisses.
     */
    public void AttentionDialog(Context context, String title, String message, String buttonNewUser, String buttonLock) {
        boolean isSuccess = false;
        if (!isSuccess) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(message);
            builder.setTitle(title);
            builder.setPositiveButton(buttonLock,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // If confirm is tapped before the details have loaded, the dialog just
                            // closes.
                            if (userChangeDetilsBean != null) {
                                deleteBartering(String.valueOf(userChangeDetilsBean.getId()));
                            }
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton(buttonNewUser,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }

    }


    /**
     * Sends the form fields and the new image files to OkHttpUtils.submitProject in one request,
     * with oldId carrying the kept server images as a comma-joined string. A transport failure
     * only closes the loading view; a non-SUCCESS status keeps the screen open and shows a toast.
     */
    public void updateBartering(String url, String id, String memberId, String mobile, String ywId, String address, String title, String content, String contacts, String phone, String type, String ClassTypeId, String
            businessLicensePic, String companyContacts, String companyAddress, String oldId, ArrayList<String> Arrayimg) {
        OkHttpUtils.getInstance().submitProject(url, id, memberId, mobile, ywId, address, title, content, contacts, phone, type, ClassTypeId, businessLicensePic, companyContacts, companyAddress, oldId, Arrayimg, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onStart3() {
                showLoading("正在保存");
            }

            @Override
            public void onFailure3(String t) {
                closeLoading();
            }

            @Override
            public void onSuccess(String t) {
                if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                    closeLoading();
                    Intent intent = new Intent();
                    intent.putExtra("title", edit_title.getText().toString());
                    // On success the caller receives result code 520 along with the edited title.
                    setResult(520, intent);
                    ToastUtils.showToast(UserChangeDetailsActivity.this, "保存成功");
                    finish();
                } else {
                    closeLoading();
                    ToastUtils.showToast(UserChangeDetailsActivity.this, "保存失败");
                }
            }
        });
    }

    /**
     * Type 0 hides the company address and license rows; any other Type shows them and relabels
     * the contacts field as the company name, which the save path then reads both as contacts and
     * as the company name.
     */
    public void UpdateView() {
        if (Type == 0) {
            Ly_companyAddress.setVisibility(View.GONE);
            RL_companylicense.setVisibility(View.GONE);
        } else {
            Ly_companyAddress.setVisibility(View.VISIBLE);
            RL_companylicense.setVisibility(View.VISIBLE);
            tv_linkman.setText("公司名称");
            edit_contacts.setHint("请输入公司名称");
        }
    }

    /**
     * Deletes by the given ids; on SUCCESS it returns RESULT_DELETE_CHANGE with the deleted id and
     * closes the screen, otherwise it shows a toast.
     */
    public void deleteBartering(final String ids) {
        ApiClient.INSTANCE.getData("ids", ids, "http://www.app-server.example/HRTLWF.APP/web/bartering/deleteBartering.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                showLoading("删除中...");
            }

            @Override
            public void onFailure(String t) {
                closeLoading();
                ToastUtils.showToast(UserChangeDetailsActivity.this, "请求失败");
            }

            @Override
            public void onSuccess(String t) {
                if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                    closeLoading();
                    Intent intent = new Intent();
                    intent.putExtra("id", ids);
                    setResult(RESULT_DELETE_CHANGE, intent);
                    ToastUtils.showToast(UserChangeDetailsActivity.this, "删除成功");
                    finish();
                } else {
                    closeLoading();
                    ToastUtils.showToast(UserChangeDetailsActivity.this, "删除失败");
                }
            }

        });
    }

    /**
     * Request codes for the multi-image picker and the license picker; RESULT_DELETE_CHANGE is the
     * result code returned after a delete.
     */
    public static final int RESULT_LOAD_IMAGE = 1010;
    public static final int RESULT_LOAD_Pic = 1020;
    public final static int RESULT_DELETE_CHANGE = 1030;

    /**
     * Sets the HTTP timeout of the shared locationOption to 3000 ms, parsed from its string form;
     * any throw from parsing or from the setter is caught and printed.
     */
    public void resetOption() {

        String str_timeout = String.valueOf(3000);
        if (!TextUtils.isEmpty(str_timeout)) {
            try {

                locationOption.setHttpTimeOut(Long.valueOf(str_timeout));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
