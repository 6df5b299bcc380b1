/*
 * Screen for composing and publishing a post made of text, up to six images from the camera or
 * gallery, optional labels, a public/private switch and the current city and district. onCreate
 * builds the views, creates the location client, then either starts locating or asks for coarse
 * location, and finally loads the label list from the server. The Arrayfile path list is shared
 * state: a gallery result replaces it, a camera shot appends to it, the grid adapter draws it plus
 * an add tile, and publishing uploads it. Label choices arrive through the Handler as a
 * comma-joined id string in clid, and the location listener fills Address; the publish request
 * reads both. Publishing sets result 520 and finishes on success, while the cancel area sets
 * result 100.
 */
package com.taldevik.activity.circle;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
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
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.taldevik.adapter.LabelAdapter;
import com.taldevik.bean.LabelLoveBean;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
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
import com.taldevik.widget.LoadingDialog;
import com.taldevik.widget.NoScrollGridView;
import com.taldevik.widget.OnGetSelector;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布美容圈
 */
public class HaircircleActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, View.OnTouchListener, OnGetSelector{
    private LinearLayout menulayout;
    private String memberid;
    private LoadingDialog loadingDialog;
    private String mobiles;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private UserBean userBean;
    /**
     * Request code handed to the image picker in photoPicker and matched in onActivityResult to
     * accept its path list.
     */
    public static final int RESULT_LOAD_IMAGE = 1010;
    /**
     * Request code for the camera capture; onActivityResult uses it to add the saved photo file to
     * Arrayfile.
     */
    private static final int MSG_TAKE_PHOTO = 1020;
    private IgnoreEmojiEditext edit_content;
    private NoScrollGridView gvImg;
    private ImageView imgSwitch;
    private TextView tv_location;
    private LabelLoveBean labelLoveBean;
    private List<LabelLoveBean.BaseListBean> baseListBeans;
    private LabelAdapter adapter;
    private Button btn_publish;
    /**
     * Read once in initView; the location tap and startup both branch on it to either locate or
     * request permission code 102.
     */
    private boolean granted;
    /**
     * Stays null until the first location fix, then holds city plus district and is sent with the
     * post.
     */
    private String Address;
    /**
     * Taken from the launching intent; a value of 1 makes a successful publish also open
     * CircleofFriendsActivity.
     */
    private int intentCode;
    /**
     * Sent as text with the post: 0 when the switch is selected, 1 when it is not.
     */
    private int isopen;
    private RecyclerView rv;
    private String name;
    /**
     * Image paths for the post, capped at six by Selector and onActivityResult; the grid adapter,
     * picker and upload all read this same list.
     */
    private ArrayList<String> Arrayfile = new ArrayList<>();
    private SelectImageAdapter selectImageAdapter;

    //定位
    private AMapLocationClient locationClient = null;
    /**
     * Replaced by getDefaultOption in initLocation, so the mode set on this instance in initView
     * is not what the client ends up using.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    private String clid;//标签id

    private String mFilePath; //文件夹路径
    /**
     * Bare file name of the pending camera shot; onActivityResult joins it with mFilePath to find
     * the file.
     */
    private String mFileName; //图片名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haircircle);
        initView();
        initEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The publish request may still be showing the dialog when the screen leaves the
        // foreground.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates and releases the client; nulling it keeps later code from using a
        // destroyed client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Returns true only when the path exists; a missing file or any exception while checking gives
     * false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /** 定位结果监听 */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Fills Address from city and district and switches the label to the orange icon and
            // colour; a null fix only changes the text.
            if (location != null) {
                Address = location.getCity() + location.getDistrict();
                tv_location.setText(" " +Address);
                Utils.getInstance().setDrawableLeft(getResources(), R.mipmap.location_or, tv_location);
                tv_location.setTextColor(getResources().getColor(R.color.orang));
            } else {
                tv_location.setText("定位失败");
            }

        }
    };


    /**
     * Must run after initView, because every listener here is attached to a view that initView
     * looks up.
     */
    public void initEvent(){
        tv_location.setOnClickListener(this);
        menulayout.setOnClickListener(this);
        btn_publish.setOnClickListener(this);
        edit_content.setOnTouchListener(this);
        imgSwitch.setOnClickListener(this);
    }

    public void initView() {
        // The camera folder path ends with a separator so a file name can be appended directly in
        // onActivityResult.
        FileUtil.init();
        mFilePath = FileUtil.getFileDir() + File.separator;
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        tv_location = (TextView) findViewById(R.id.tv_location);
        loadingDialog = new LoadingDialog(this);
        userBean = sharedPreferencesUtil.getUser();
        memberid = sharedPreferencesUtil.getString("MEMBERID");
        // Defaults to 0 when the launcher passed no code.
        intentCode = getIntent().getIntExtra("intentCode", 0);
        //发布美容圈图片
        rv = (RecyclerView) findViewById(R.id.rv_select_img);
        // Three columns; the adapter shows the chosen images followed by one add tile.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new SpacesItemDecoration(3, 10, true));
        selectImageAdapter = new SelectImageAdapter();
        rv.setAdapter(selectImageAdapter);

        // The mobile number is read only when a member id is stored; otherwise mobiles stays null
        // and publishing is blocked.
        if(null != memberid){
            mobiles=userBean.getLOGIN().getMobile();
        }
        edit_content = (IgnoreEmojiEditext) findViewById(R.id.edit_content);
        gvImg = (NoScrollGridView) findViewById(R.id.gvImg);
        menulayout= (LinearLayout) findViewById(R.id.menulayout);
        imgSwitch= (ImageView) findViewById(R.id.img_switch);
        btn_publish= (Button) findViewById(R.id.btn_publish);

        //初始化定位
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        granted = PermissionUtils.INSTANCE.isPermissionGranted(HaircircleActivity.this,Manifest.permission.ACCESS_COARSE_LOCATION);
        // The client is created before startLocation, since startLocation uses locationClient
        // without a null check.
        initLocation();
        if(granted){
            startLocation();
        }else{
            /*request coarse location permission */
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION, }, 102);
        }
        //标签
        quaryAllCircleLabel();
    }


    /**
     * 获取所有标签
     */
    public void quaryAllCircleLabel(){
        // Failures are ignored, leaving the label grid empty with no adapter.
        ApiClient.INSTANCE.quaryAllCircleLabel( new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                String status= JsonExplain.getString(result, "STATUS");
                // Only a STATUS of SUCCESS builds the label grid.
                if(status.equals("SUCCESS")) {

                    labelLoveBean= JsonExplain.fromJson(result,LabelLoveBean.class);
                    baseListBeans=labelLoveBean.getBaseList();
                    // Clears every label's selected flag so the grid starts with nothing chosen;
                    // the handler is given to the adapter so selections reach clid.
                    for (int i=0;i<baseListBeans.size();i++){
                        baseListBeans.get(i).setLabel(false);
                    }

                    adapter=new LabelAdapter(HaircircleActivity.this,baseListBeans, handler);
                    gvImg.setAdapter(adapter);
                }

            }

            @Override
            public void onFailure(String result) {
            }

        });
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.menulayout://取消
                // Result 100 tells the caller the post was cancelled, as opposed to 520 for a
                // successful publish.
                setResult(100);
                finish();
                break;
            case R.id.img_switch://是否公开
                // Flips the switch state; saveFriendCircles later maps selected to 0 and
                // unselected to 1.
                if(imgSwitch.isSelected()){
                    imgSwitch.setSelected(false);
                }else{
                    imgSwitch.setSelected(true);
                }
                break;
            case R.id.btn_publish:
                // 发布
                if (memberid!= null&&mobiles!=null&&(edit_content.getText().length() != 0||Arrayfile.size()>0) ){

                    saveFriendCircles( );//保存美容圈
                }

                break;
            case R.id.tv_location:
                if(granted){
                    startLocation();
                }else{
                    /*request coarse location permission */
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION, }, 102);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the text can scroll, the parent is told not to steal the gesture, and on ACTION_UP
        // it may intercept again; returning false lets the EditText handle the touch.
        if ((view.getId() == R.id.edit_content) && canVerticalScroll(edit_content)) {
            //设置EditText的显示范围
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     * @param editText  需要判断的EditText
     * @return  true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // When content and visible height are equal there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: layout height 500, view height 300, top and bottom padding 20 gives extent 260
        // and difference 240; at scrollY 0, 0 < 239 so true. Short content with difference -100
        // gives 0 < -101 and 0 > 0, both false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 保存美容圈
     */
    public void  saveFriendCircles( ){

        //是否公开
        if(imgSwitch.isSelected()){
            isopen=0;
        }else{
            isopen=1;
        }
        // Sends member id, mobile, Address, text, clid, the image paths, an empty string and
        // isopen; the callback shows the loading dialog at start and dismisses it on every
        // outcome.
        OkHttpUtils.getInstance().publishPost("https://www.circle-service.example/service/circle/saveFriendCircle.do",memberid,mobiles,Address,edit_content.getText().toString(),clid, Arrayfile,"",String.valueOf(isopen), new OkHttpUtils.HttpCallBack() {
            @Override
            public void onStart3() {
                loadingDialog.setMessage("正在发布...");
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSuccess(String result) {
                String status= JsonExplain.getString(result, "STATUS");
                // Any other STATUS keeps the screen open with its input so the user can retry.
                if(status.equals("SUCCESS")) {
                    // The result is set before finish so the caller receives 520.
                    setResult(520);

                    if (loadingDialog != null && loadingDialog.isShowing()) {

                        loadingDialog.dismiss();
                    }
                    finish();
                    ToastUtils.showToast(HaircircleActivity.this, "发布成功");
                    //返回美容圈的路径
                    if(intentCode==1){
                        Intent intent=new Intent();
                        intent.setClass(HaircircleActivity.this, CircleofFriendsActivity.class);
                        startActivity(intent);
                    }



                }else{

                    if (loadingDialog != null && loadingDialog.isShowing()) {

                        loadingDialog.dismiss();
                    }
                    ToastUtils.showToast(HaircircleActivity.this, "发布失败");
                }
            }

            @Override
            public void onFailure3(String msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showToast(HaircircleActivity.this, "网络连接异常");

            }
        });
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with what 10 carry the currently selected label beans; other codes are
            // ignored.
            List<LabelLoveBean.BaseListBean> baseListid = new ArrayList<>();
            switch (msg.what) {

                case 10://标签
                    List<LabelLoveBean.BaseListBean> baseLists= (List<LabelLoveBean.BaseListBean>) msg.obj;
                    StringBuffer s=new StringBuffer();
                    for(int i=0;i<baseLists.size();i++){
                        s.append(baseLists.get(i).getId()+",");
                    }
                      // Example: ids 3 and 7 build "3,7," and the last comma is cut, giving "3,7";
                      // an empty selection sets clid to null.
                      if(baseLists.size()==0){
                          clid=null;
                      }else{
                          clid=s.toString();
                          clid=clid.substring(0,clid.length()-1);
                      }

                    break;
            }
        }
    };




    //照相
    public void JumpCamera(){
        // The photo is only taken when external storage is mounted; otherwise it is just logged.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {

            File file = new File(mFilePath);//定义一个文件路径
            if(!file.exists()){//不存在创建一个
                file.mkdirs();
            }

            // A millisecond timestamp gives each shot a new name, kept in mFileName for
            // onActivityResult.
            mFileName = System.currentTimeMillis()+".jpg";//定义图片的名字
            File cameraFile = new File(file, mFileName);//定义一个图片的路径

            // Any file already at that name is removed so the capture writes a fresh one.
            if (cameraFile.exists()){
                cameraFile.delete();
            }
            Log.i("path", cameraFile.getPath()+","+mFilePath+mFileName);
            FileUtil.startActionCapture(this, cameraFile, MSG_TAKE_PHOTO);

        }
        else
        {
            Log.e("main","sdcard not exists");
        }
    }


    @Override
    public void Selector(int result) {
        // 101 picks the camera, refused once six images are held; 102 opens the gallery picker,
        // which has its own six-image limit.
        if (101 == result){

            if (Arrayfile.size() >= 6){
                ToastUtils.showToast(HaircircleActivity.this,"已经达到最高数量");
            }else {
                //照相
                JumpCamera();
            }
        }else if (102 == result){

            photoPicker();
        }

    }

    /**
     * Shows each path in Arrayfile with a delete button, plus a final add tile that opens the
     * image source dialog.
     */
    public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.MyViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(HaircircleActivity.this);
        private int number;
        @Override
        public int getItemCount() {
            // One more than the image count for the add tile; number is also what onBindViewHolder
            // uses to spot that tile.
            number = Arrayfile.size()+1;
            return number;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The last position is the add tile, so its delete button is hidden and it shows the
            // placeholder picture.
            if (position == number - 1){
                holder.iv.setImageResource(R.mipmap.product_photo);
                holder.btn_de_img.setVisibility(View.GONE);
            }else {
                holder.btn_de_img.setVisibility(View.VISIBLE);
                Glide.with(HaircircleActivity.this)
                        .load(Arrayfile.get(position))
                        .centerCrop()
                        .into(holder.iv);
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.M)
                public void onClick(View view) {
                    if (position == number - 1){
                        String[] mPermissionList = new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Camera and storage must both be granted before the source dialog opens;
                        // otherwise request code 101 is used.
                        if (PermissionUtils.INSTANCE.isPermissionsAllGranted(HaircircleActivity.this, mPermissionList)) {
                            Dialog_Select_image dialog_select_image = new Dialog_Select_image();
                            dialog_select_image.setSelector(HaircircleActivity.this);
                            dialog_select_image.show(getSupportFragmentManager(), "dialog_select_image");
                        }else {
                            requestPermissions(mPermissionList, 101);
                        }
                    }
                }
            });
            holder.btn_de_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the bound position and redraws the whole list so every later tile
                    // rebinds with its new position.
                    Arrayfile.remove(position);
                    selectImageAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_barteringimg, null, false);
            return  new MyViewHolder(view);
        }

        protected class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            Button btn_de_img;
            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.ivImgs);
                btn_de_img=(Button)view.findViewById(R.id.btn_de_img);

            }
        }
    }

    //-------------定位----------------

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // High accuracy, GPS first, 30000 ms timeout, a fix every 2000 ms and continuous updates;
        // address lookup is enabled because the listener reads city and district.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
        mOption.setGpsFirst(true);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // The protocol is set through a static method, not on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置定位协议
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        return mOption;
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(this);
        //设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开始定位
     */
    private void startLocation(){
        // 设置定位参数
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

    }

    /**
     * 重置定位参数
     */
    public void resetOption() {
        // This runs before each start. locationOption is the option built by getDefaultOption in
        // initLocation, so only its timeout changes here.
        String strInterval = String.valueOf(3000);
        if (!TextUtils.isEmpty(strInterval)) {
            try {
                // The 30000 ms timeout set by getDefaultOption becomes 3000 ms on every start.
                locationOption.setHttpTimeOut(Long.valueOf(strInterval));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 照片
        if (requestCode == 101){
            // Only the first result is checked, which for code 101 is
            // CAMERA. A grant opens the gallery picker directly, not the source dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoPicker();
            }

            // 定位
        }else if(requestCode == 102){
            // Code 102 is the coarse location request; a grant starts locating at once.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从系统相册中选择多张
        if (RESULT_LOAD_IMAGE == requestCode && RESULT_OK == resultCode && data != null) {
            // The picker returns the full selection, which replaces the list, including camera
            // shots that were passed in as preselected.
            Arrayfile = data.getStringArrayListExtra("select_result");
            // Example: a list of seven paths drops the one at index 6, leaving six, and shows the
            // limit toast.
            if (Arrayfile.size() > 6){
                Arrayfile.remove(6);
                ToastUtils.showToast(HaircircleActivity.this,"已经达到最高数量");
            }else if (Arrayfile.size()==0){
                // Setting the adapter again on an empty selection redraws the grid so only the add
                // tile remains.
                rv.setAdapter(selectImageAdapter);
            }
            selectImageAdapter.notifyDataSetChanged();

        }else if (MSG_TAKE_PHOTO == requestCode){
            //照相

            if (requestCode == MSG_TAKE_PHOTO && mFileName != null)
            {
                // mFilePath ends with a separator, so this yields the full path; the photo is
                // added only if the capture actually wrote the file.
                mFileName = mFilePath + mFileName;
                boolean fileExists = fileIsExists(mFileName);
                if (fileExists == true) {
                    Arrayfile.add(mFileName);
                    selectImageAdapter.notifyDataSetChanged();
                }

            }
        }


    }
    /**
     * Images already chosen are passed in so they show as selected. The result comes back under
     * RESULT_LOAD_IMAGE, which onActivityResult checks.
     */
    public void photoPicker(){
        // Six here matches the camera limit in Selector and the trim in onActivityResult.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                // 修改状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.red4))
                // 修改标题栏颜色
                .titleBgColor(getResources().getColor(R.color.red4))
                // 修改标题栏提交按钮文字颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 修改标题栏文字颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 多选时的最大数量
                .mutiSelectMaxSize(6)
                // 设置已选图片
                .pathList(Arrayfile)
                // 请求码
                .requestCode(RESULT_LOAD_IMAGE)
                .build();

        //图片选择
        ImageSelector.open(HaircircleActivity.this, imageConfig);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
