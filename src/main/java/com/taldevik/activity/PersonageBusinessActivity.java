/*
 * Implements the personal application screen: the user picks a school through a search screen,
 * enters a phone number and name, and attaches three photos picked from the gallery. Click
 * handling in onClick starts the school search and the image pickers. onActivityResult then stores
 * the school code and the three image paths in fields. On submit, onClick checks that those fields
 * and the three text inputs are all filled, validates the phone, and passes everything to
 * saveInfo_PersonageBusiness. That method uploads the application through OkHttpUtils and finishes
 * the activity only when the reply's STATUS is "1".
 */
package com.taldevik.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Constant;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpUtils;
import com.taldevik.view.IgnoreEmojiEditext;

public class PersonageBusinessActivity extends SuperActivity implements View.OnClickListener {


    /**
     * Opened in initView and used only there, to read the stored member id.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    private Button btn_right;

    /**
     * Not focusable, so tapping it opens the school search instead of the keyboard; its text is
     * the school name returned by that search.
     */
    private IgnoreEmojiEditext edit_schoolname;//选择学校
    private IgnoreEmojiEditext edit_Phonenumber;//手机号
    private IgnoreEmojiEditext edit_name;

    private ImageView iv_personage;//个人图片
    private ImageView iv_identitycard;//身份证图片
    private ImageView iv_studentidcard;//学生证图片
    private Button btnSubmit;//提交申请


    /**
     * Read once from the "MEMBERID" preference and sent as the applicant id on submit.
     */
    private String memberid;//用户id
    /**
     * The three picker request codes are distinct, so onActivityResult can tell which image view a
     * returned picture belongs to.
     */
    private static final int RESULT_LOAD_Personage = 1010;//选择个人图片
    /**
     * Stays null until a picture is picked, and submit refuses to proceed while any of the three
     * paths is null.
     */
    private String personageimg;//个人图片
    private static final int RESULT_LOAD_Identitycard = 1020;//选择身份证图片
    private String identitycardimg;//身份证图片
    private static final int RESULT_LOAD_Studentidcar = 1030;//选择学生证图片
    private String studentidcardimg;//学生证图片

    /**
     * Set only from the school search result, which has request code 110 and result code 520.
     * While it is null, submit shows the incomplete-information toast even if the school field has
     * text.
     */
    private String SchoolCode;//学校编号

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_personagebusiness;
    }

    @Override
    public String setTitle() {
        return "个人申请";
    }

    @Override
    public void initActivityBody() {
        // initView must run first because initEvent attaches listeners to the views it looks up.
        initView();
        initEvent();
        initDate();
    }


    public void initView() {

        //用户id
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        // Read before any submit so the id is ready when the request is built.
        memberid = sharedPreferencesUtil.getString("MEMBERID");

        edit_schoolname  =  (IgnoreEmojiEditext)findViewById(R.id.edit_schoolname);//选择学校
        edit_Phonenumber  =  (IgnoreEmojiEditext)findViewById(R.id.edit_Phonenumber);//手机号
        edit_name  =  (IgnoreEmojiEditext)findViewById(R.id.edit_name);

        btn_right = (Button) findViewById(R.id.btn_right);
        // The shared title bar's right button has no use on this screen.
        btn_right.setVisibility(View.GONE);

        iv_personage = (ImageView)findViewById(R.id.iv_personage);//个人图片
        iv_identitycard = (ImageView)findViewById(R.id.iv_identitycard);//身份证图片
        iv_studentidcard = (ImageView)findViewById(R.id.iv_studentidcard);//学生证图片
        btnSubmit = (Button)findViewById(R.id.btnSubmit);//提交申请

    }

    public void initEvent() {
        // Taps still reach onClick through the click listener set below, which opens
        // SchoolSearchActivity.
        edit_schoolname.setFocusable(false);//选择学校


        btnSubmit.setOnClickListener(this);
        iv_personage.setOnClickListener(this);
        iv_identitycard.setOnClickListener(this);
        iv_studentidcard.setOnClickListener(this);
        edit_schoolname.setOnClickListener(this);


    }

    public void initDate() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch below runs only when data is non-null, so a picker closed without a picture
        // leaves the earlier path and preview unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        //选择个人图片
        if (requestCode == RESULT_LOAD_Personage && null != data) {
            // The picked content Uri is turned into a path by Utils.getPath, and that path is what
            // is later uploaded.
            personageimg = Utils.getPath(PersonageBusinessActivity.this, data.getData());
            GiftApp.getInstance().loadImageWithMode(this, personageimg, iv_personage, GiftApp.MODE_NORMAL);
        } else if (requestCode == RESULT_LOAD_Identitycard && null != data) {
            //选择身份证图片
            identitycardimg = Utils.getPath(PersonageBusinessActivity.this, data.getData());
            GiftApp.getInstance().loadImageWithMode(this, identitycardimg, iv_identitycard, GiftApp.MODE_NORMAL);
        } else if (requestCode == RESULT_LOAD_Studentidcar && null != data) {
            //选择学生证图片
            studentidcardimg = Utils.getPath(PersonageBusinessActivity.this, data.getData());
            GiftApp.getInstance().loadImageWithMode(this, studentidcardimg, iv_studentidcard, GiftApp.MODE_NORMAL);
        } else if (requestCode == 110 && resultCode == 520 && data != null) {
            //学校搜索界面

            String Schoolname = data.getStringExtra("Schoolname");
            // The code is kept for the upload while only the name is shown in the field.
            SchoolCode = data.getStringExtra("SchoolCode");
            edit_schoolname.setText(Schoolname);

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_personage://选择个人图片
                // Each image tap first checks storage permission. If it is missing, only the
                // permission request with code 7 is made, and no picker opens on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, RESULT_LOAD_Personage);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
                break;
            case R.id.iv_identitycard://选择身份证图片
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, RESULT_LOAD_Identitycard);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
                break;
            case R.id.iv_studentidcard://选择学生证图片
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, RESULT_LOAD_Studentidcar);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
                break;

            case R.id.btnSubmit://提交申请
                // Spaces are stripped from school and name so blank input counts as empty; the
                // phone keeps them and is checked by isMobileNumber instead.
                String schoolname  =  edit_schoolname.getText().toString().replace(" ","");//选择学校
                String Phonenumber  =  edit_Phonenumber.getText().toString();//手机号
                String name  =  edit_name.getText().toString().replace(" ","");
                // Every text field must be non-empty and every value set by onActivityResult must
                // be non-null before the phone format is checked. For example, a filled form with
                // no student card photo shows "请填写完整信息".
                if(!schoolname.equals("")&&!Phonenumber.equals("")&&!name.equals("")&&SchoolCode!=null&&personageimg!=null&&identitycardimg!=null&&studentidcardimg!=null){
                    if (Constant.isMobileNumber(Phonenumber)) {
                        // The arguments are passed in order: type "1", the name, then the personal
                        // photo, then an empty string in the slot after it, and then the phone, ID
                        // card photo, student card photo and school code.
                        saveInfo_PersonageBusiness("https://www.service.example/app/service/poineer/saveInfo.do", memberid, "1", name, personageimg, "", Phonenumber, identitycardimg, studentidcardimg,SchoolCode);
                    } else {
                        ToastUtils.showToast(this, "请输入正确的手机号码");
                    }
                }else{
                    ToastUtils.showToast(PersonageBusinessActivity.this,"请填写完整信息");
                }
                break;
            case R.id.edit_schoolname:
                Intent intent = new Intent();
                intent.setClass(this, SchoolSearchActivity.class);
                // Type 0 is sent to the search screen, and the answer comes back to the 110/520
                // branch in onActivityResult.
                intent.putExtra("Type",0);
                startActivityForResult(intent, 110);
                break;

        }
    }


    /**
     * 提交个人申请
     */
    public void saveInfo_PersonageBusiness(String url, String memberId, String type, String personagename, String imgUrl, String reserved, String phoneNo, String identityImg, String studentImg,String SchoolCode) {
        // The callback shows the loading dialog when the request starts and closes it on failure,
        // on success and on a rejected reply alike, so the dialog never stays open after a
        // response.
        OkHttpUtils.getInstance().submitApplication(url, memberId, type, personagename, imgUrl, reserved, phoneNo, identityImg, studentImg, SchoolCode, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onStart3() {
                showLoading("正在申请中...");
            }

            @Override
            public void onFailure3(String error) {
                closeLoading();
                ToastUtils.showToast(PersonageBusinessActivity.this, "网络加载失败");
            }

            @Override
            public void onSuccess(String json) {

                // Only a STATUS of "1" counts as accepted and closes the screen; any other value
                // keeps the form open so the user can retry.
                if (JsonExplain.getString(json, "STATUS").equals("1")) {
                    closeLoading();
                    ToastUtils.showToast(PersonageBusinessActivity.this, "申请成功");
                    finish();
                } else {
                    closeLoading();
                    ToastUtils.showToast(PersonageBusinessActivity.this, "申请失败");
                }
            }
        });
    }


}
