/*
 * Edits the saved member profile: nickname, sex, birthday and avatar. The fields are filled from
 * the UserBean cached in SharedPreferencesUtil. Tapping the avatar opens a picker dialog, which
 * calls Selector to start either the camera or the gallery, and onActivityResult leaves the chosen
 * image path in mFileName. Saving checks the nickname first. If mFileName is set, the picture is
 * uploaded and the profile update is chained after it; otherwise only the profile update runs. A
 * successful update replaces the cached user and the chat profile's nick and avatar, then finishes
 * with result 1.
 */
package com.taldevik.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.DateTimePickDialogUtil;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.UiUtils;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpUtils;
import com.taldevik.view.Dialog_Select_image;
import com.taldevik.widget.OnGetSelector;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserdetailsActivity extends SuperActivity implements View.OnClickListener,OnGetSelector {
    private ImageView userimg;
    /**
     * Built from mFileName just before the upload. Only its name is sent as the upload's file
     * name.
     */
    private File file;
    /**
     * Holds the bare camera file name between jump2Camera and onActivityResult, and a full path
     * after that. A non-null value at save time means a new avatar must be uploaded first.
     */
    private String mFileName;
    private EditText  edit_uname,edit_phone,edit_birthday;
    private RadioGroup radioGroupPay;
    private RadioButton radioBoy,radioSex;
    private  Button btn_right,btnSubmit;
    private LinearLayout layout_updatepwd;
    private UserBean userBean;
    private SharedPreferencesUtil spUtil;
    private String memberid="";
    /**
     * The avatar value stored under "userPic". A successful upload replaces it.
     */
    private  String pic;
    /**
     * The capture directory, ending in a separator so that a file name can be appended directly.
     */
    private String mFilePath;
    /**
     * These are the request codes that onActivityResult uses to tell a gallery result from a
     * camera result.
     */
    public static final int RESULT_LOAD_IMAGE = 1010;
    private static final int MSG_TAKE_PHOTO=1;
    @Override
    public void initActivityBody() {
        initView();
        setOnclick();
    }
    @Override
    public String setTitle() {
        return "修改资料";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_userdetails;
    }

    public void initView()
    {
        // FileUtil.init runs first because getFileDir is read on the next line.
        FileUtil.init();
        mFilePath=FileUtil.getFileDir()+File.separator;
        spUtil=SharedPreferencesUtil.getInstance(this);
        userBean=spUtil.getUser();
        memberid=spUtil.getString("MEMBERID");
        pic=spUtil.getString("userPic");
        userimg=(ImageView) findViewById(R.id.userimg);
        radioGroupPay=(RadioGroup) findViewById(R.id.radioGroupPay);
        layout_updatepwd=(LinearLayout) findViewById(R.id.layout_updatepwd);
        edit_uname=(EditText) findViewById(R.id.edit_uname);
        edit_phone=(EditText) findViewById(R.id.edit_phone);
        edit_birthday=(EditText) findViewById(R.id.edit_birthday);
        radioBoy=(RadioButton) findViewById(R.id.radioBoy);
        radioSex=(RadioButton) findViewById(R.id.radioSex);
        btnSubmit=(Button) findViewById(R.id.btn_right2);
        btn_right=(Button) findViewById(R.id.btn_right) ;
        btnSubmit.setText("保存");
        // Puts the cursor at the end of the nickname. The field is empty at this point, so this
        // takes effect before getUserDetail fills it.
        edit_uname.setSelection(edit_uname.getText().length());
        // Fills the form from the cached user, or leaves it empty if there is no cached user.
        getUserDetail();
    }

    public void getUserDetail()
    {
        if (userBean!=null)
        {
            edit_uname.setText(userBean.getLOGIN().getMbrname());
            edit_phone.setText(userBean.getLOGIN().getMobile());
            edit_birthday.setText(userBean.getLOGIN().getBorn());
            GiftApp.getInstance().loadCircleImage(this,pic,userimg);
            // Writes the same cached bean straight back to preferences without changing it.
            spUtil.saveUser(userBean);
            //判断性别
            if (userBean.getLOGIN().getSex()==0)
            {
                radioBoy.setChecked(true);
            }else
            {
                radioSex.setChecked(true);

            }
        }
    }

    public  void jump2Camera()
    {
        String sdCardStatus=Environment.getExternalStorageState();
        // The camera is only started while external storage is mounted. Otherwise the call just
        // logs, and mFileName stays unchanged.
        if(sdCardStatus.equals(Environment.MEDIA_MOUNTED))
        {
            File imagePath=new File(mFilePath);
            if (!imagePath.exists())
            {
                imagePath.mkdirs();
            }
            // The name comes from the current time in milliseconds, such as "<millis>.jpg". Any
            // file already at that path is deleted so the capture starts from an empty target.
            mFileName=System.currentTimeMillis()+".jpg";
            File out=new File(imagePath, mFileName);
            if (out.exists()) {
                out.delete();
            }
            // Only the bare name is kept in mFileName. The camera branch of onActivityResult adds
            // mFilePath in front of it.
            FileUtil.startActionCapture(this, out, MSG_TAKE_PHOTO);
        }
        else
        {
            Log.e("main", "sdcard not exists");
        }
    }

    @Override
    public void Selector(int postion) {

        // Position 101 opens the camera and 102 opens the gallery. Any other value is ignored.
        if (101==postion)
        {
            jump2Camera();
        }
        else if (102==postion)
        {
            // The gallery needs write permission to external storage. When it is missing, this
            // branch only requests it and does not open the picker.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) { 
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        7
                );
            } else { //如果有权限 则打开相册
                Intent i=new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        }
    }

    /**
     * 选择拍照与本地的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        // This is the gallery result. Utils.getPath turns the returned content URI into a file
        // path. If that path is null, the previous mFileName value is lost and nothing is shown.
        if (requestCode == RESULT_LOAD_IMAGE && data != null) {
            mFileName = Utils.getPath(this, data.getData());
            if (mFileName != null&& requestCode ==RESULT_LOAD_IMAGE) {
                GiftApp.getInstance().loadImageWithMode(this, mFileName, userimg,GiftApp.MODE_CIRCLE);
            }
        } else if (requestCode == MSG_TAKE_PHOTO && mFileName!= null) {
            // For example, mFilePath "/dir/" plus "123.jpg" gives "/dir/123.jpg".
            mFileName = mFilePath + mFileName;
            if (resultCode == RESULT_OK && FileUtil.fileIsExists(mFileName)) {
                GiftApp.getInstance().loadImageWithMode(this, mFileName, userimg,GiftApp.MODE_CIRCLE);
            } else {
                // A cancelled capture, or a file that was never written, clears mFileName so that
                // saving does not try to upload it.
                mFileName = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //修改用户头像和信息
    public void  ChangUserinfo()
    {
        // The avatar upload, when there is one, must come before the profile update. The update is
        // started from inside the upload's success callback.
        if (mFileName!=null)
        {
            file = new File(mFileName);
            UpImgUserInfo();
        }else
            updateUser();
    }

    public void UpImgUserInfo()
    {

        OkHttpUtils.getInstance().uploadPicture( memberid, mFileName, file.getName(), "http://www.app-server.example/app/service/member/updatePic.do", new OkHttpUtils.HttpCallBack() {
            @Override
            public void onStart3() {
                showLoading("正在保存...");
            }

            @Override
            public void onFailure3(String msg) {
                closeLoading();
                ToastUtils.showToast(UserdetailsActivity.this,"保存失败");
            }

            @Override
            public void onSuccess(String msg) {
                //接口返回数值
                if (JsonExplain.getString(msg, "STATUS").equals("成功"))//获取STATUS 字符串，查看返回是否成功
                {
                    String imgPic=JsonExplain.getString(msg, "PIC");
                    // The new avatar value is stored even if the profile update that follows
                    // fails.
                    spUtil.putString("userPic", imgPic);
                    // sex stays null when neither radio button is checked.
                    String sex=null;
                    if ( radioGroupPay.getCheckedRadioButtonId()==R.id.radioBoy) {
                        sex=0+"";
                    }
                    else if ( radioGroupPay.getCheckedRadioButtonId()==R.id.radioSex) {
                        sex=1+"";
                    }
                    // This is the same update request and status handling as updateUser, nested so
                    // that it runs only after the picture has been stored.
                    ApiClient.INSTANCE.updateSelective(edit_uname.getText().toString(), "", sex, edit_birthday.getText().toString(), memberid, "", new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {
                            showLoading("正在保存...");
                        }

                        @Override
                        public void onFailure(String msg) {
                            closeLoading();
                            ToastUtils.showToast(UserdetailsActivity.this,"保存失败");
                        }

                        @Override
                        public void onSuccess(String msg) {
                            // STATUS "1" means success, "-3" a nickname that already exists, "-2"
                            // a nickname containing special characters, and anything else is a
                            // general failure.
                            String STATUS = JsonExplain.getString(msg, "STATUS");
                            if (STATUS.equals("1")) {
                                // The response body is parsed as the new UserBean. It replaces the
                                // cached user, the stored "nick" and the chat profile's nick and
                                // avatar.
                                UserBean userBean = JsonExplain.fromJson(msg, UserBean.class);
                                spUtil.saveUser(userBean);
                                ToastUtils.showToast(getApplication(),"保存成功");
                                spUtil.putString("nick",userBean.getLOGIN().getMbrname());
                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(userBean.getLOGIN().getPic());
                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(userBean.getLOGIN().getMbrname());
                                // Result 1 tells the calling screen that the profile changed.
                                setResult(1);
                                UiUtils.hideKeyboard(UserdetailsActivity.this);
                                closeLoading();
                                finish();
                            } else if (STATUS.equals("-3"))//查看STATUS返回的字段是否位重复
                            {
                                closeLoading();
                                ToastUtils.showToast(UserdetailsActivity.this,"用户名已存在");
                            }
                            else if (STATUS.equals("-2")) {
                                closeLoading();
                                ToastUtils.showToast(UserdetailsActivity.this,"用户名包含特殊字符");
                            }
                            else
                            {
                                closeLoading();
                                ToastUtils.showToast(UserdetailsActivity.this,"保存失败");
                            }
                        }
                    });
                } else {
                    closeLoading();
                    ToastUtils.showToast(getApplication(), "保存失败");
                }
            }
        });
    }

    public void updateUser()
    {
        // Same mapping as the upload path: radioBoy sends "0", radioSex sends "1", and sex stays
        // null if neither is checked.
        String sex=null;
        if ( radioGroupPay.getCheckedRadioButtonId()==R.id.radioBoy) {
            sex=0+"";
        }
        else if ( radioGroupPay.getCheckedRadioButtonId()==R.id.radioSex) {
            sex=1+"";
        }
        // The second and sixth arguments are sent as empty strings. The avatar is not changed on
        // this path.
        ApiClient.INSTANCE.updateSelective(edit_uname.getText().toString(), "", sex, edit_birthday.getText().toString(), memberid, "", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                showLoading("正在保存...");
            }

            @Override
            public void onFailure(String msg) {
                closeLoading();
                ToastUtils.showToast(UserdetailsActivity.this,"保存失败");
            }

            @Override
            public void onSuccess(String msg) {
                String STATUS = JsonExplain.getString(msg, "STATUS");
                if (STATUS.equals("1")) {
                    ToastUtils.showToast(getApplication(), "保存成功");
                    UserBean userBean = JsonExplain.fromJson(msg, UserBean.class);
                    spUtil.saveUser(userBean);
                    spUtil.putString("nick",userBean.getLOGIN().getMbrname());
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(userBean.getLOGIN().getPic());
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(userBean.getLOGIN().getMbrname());
                    com.taldevik.utils.Utils.hideKeyboard(UserdetailsActivity.this);

                    // Result 1 tells the calling screen that the profile changed. The loading
                    // dialog is closed before the activity finishes.
                    setResult(1);
                    closeLoading();
                    finish();
                } else if (STATUS.equals("-3"))//查看STATUS返回的字段是否位重复
                {
                    closeLoading();
                    ToastUtils.showToast(UserdetailsActivity.this,"用户名已存在");
                }
                else if (STATUS.equals("-2")) {
                    closeLoading();
                    ToastUtils.showToast(UserdetailsActivity.this,"用户名包含特殊字符");
                }
                else
                {
                    closeLoading();
                    ToastUtils.showToast(UserdetailsActivity.this,"保存失败");
                }
            }
        });
    }

    public void setOnclick()
    {
        // The shared right-hand button is hidden, and btn_right2 is shown as the Save button.
        btn_right.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
        userimg.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        edit_birthday.setOnClickListener(this);
        edit_uname.setOnClickListener(this);
        layout_updatepwd.setOnClickListener(this);
        // The nickname field takes focus but hides its cursor. The cursor appears only when the
        // field is tapped, in the onClick case for edit_uname.
        edit_uname.requestFocus();
        edit_uname.setCursorVisible(false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right2://保存
                // Spaces are removed only for this emptiness check, so "   " is rejected as an
                // empty nickname. The regex below still sees the original text.
                if (!edit_uname.getText().toString().replace(" ", "").equals(""))
                {
                    String mbrname=edit_uname.getText().toString();
                    // matches() needs the whole name to be 1 to 8 characters drawn from CJK
                    // ideographs, ASCII letters, digits and underscores. For example, "ab_12"
                    // passes, while "ab 12" (space) and "abcdefghi" (9 characters) fail.
                    Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,8}");
                    Matcher matcher = pattern.matcher(mbrname);
                    if (matcher.matches())
                        ChangUserinfo();
                    else
                    {
                        ToastUtils.showToast(this,"您修改的用户名包含特殊符号,请重新输入");
                    }
                }
                else
                    ToastUtils.showToast(this,"昵称不能为空");
                break;

            case R.id.userimg:
                // The dialog reports the picked option back through Selector, since this activity
                // registers itself as the selector.
                Dialog_Select_image select_image=new Dialog_Select_image();
                select_image.setSelector(UserdetailsActivity.this);
                select_image.show(getSupportFragmentManager(),"dialog_select_image");
                break;

            case R.id.edit_uname:
                edit_uname.setCursorVisible(true);
                break;

            case R.id.edit_birthday ://选择时间
                // The picker is seeded with the current birthday text and writes the chosen value
                // back into the same field.
                DateTimePickDialogUtil dialogUtil=new  DateTimePickDialogUtil(this, edit_birthday.getText().toString());
                dialogUtil.showDialogForEditText(edit_birthday);
                break;
            //修改密码
            case R.id.layout_updatepwd:
                com.taldevik.utils.Utils.startActivity(this, UpdatePwdActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard after the activity has been torn down.
        UiUtils.hideKeyboard(UserdetailsActivity.this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the fields are reset from the cached user, and then default back handling runs.
        // Unsaved edits are not kept.
        if (keyCode==event.KEYCODE_BACK)
        {
            System.out.println("按下了back键   onKeyDown()");
            //按下手机键上的返回键
            getUserDetail();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
