/*
 * Collects a team application, made of school, phone, applicant name, a comma-separated member
 * list and three gallery images, and submits it through OkHttpUtils. initActivityBody calls
 * initView, which binds views and reads the member id from shared preferences, then initEvent
 * makes this activity the click listener. The image picks and the school search come back through
 * onActivityResult, which keeps the chosen paths and the school code in fields. The submit branch
 * of onClick checks those fields and the text inputs before calling saveInfo_TeamBusiness, whose
 * callback shows and closes a loading dialog and finishes on success.
 */
package com.taldevik.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Constant;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpUtils;
import com.taldevik.view.IgnoreEmojiEditext;

public class TeamBusinessActivity extends SuperActivity implements View.OnClickListener{

    private Button btnSubmit;
    private Button btn_right;
    private SharedPreferencesUtil preferencesUtil;
    private String  memberid;
    private IgnoreEmojiEditext edit_schoolname;
    private IgnoreEmojiEditext edit_Phonenumber;
    private IgnoreEmojiEditext edit_name;
    private IgnoreEmojiEditext edit_allteammember;
    private ImageView  iv_team,iv_identitycard,iv_studentidcard;
    /**
     * The three request codes route each picked image back to its own path field and image view in
     * onActivityResult.
     */
    private static final int RESULT_LOAD_Personage = 1010;
    private static final int RESULT_LOAD_Identitycard = 1020;
    private static final int RESULT_LOAD_Studentidcar = 1030;
    /**
     * Local paths from Utils.getPath; each stays null until its image is picked, and submit is
     * refused while any is null.
     */
    private String  teamimg, identitycardimg,studentidcardimg;
    /**
     * Set only from the school search result, so typed text alone can never satisfy the submit
     * check.
     */
    private String SchoolCode;

    @Override
    public void initActivityBody() {
        initView();
    }

    @Override
    public String setTitle() {
        return "团队申请";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_teambusiness;
    }

    public void initEvent() {
        // Not focusable, so a tap goes to onClick and opens the school search rather than the
        // keyboard; name and code are both filled from that screen's result.
        edit_schoolname.setFocusable(false);
        btnSubmit.setOnClickListener(this);
        iv_team.setOnClickListener(this);
        iv_identitycard.setOnClickListener(this);
        iv_studentidcard.setOnClickListener(this);
        edit_schoolname.setOnClickListener(this);
    }

    public void initView(){
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        // Member id stored under MEMBERID, sent unchanged with the application.
        memberid= preferencesUtil.getString("MEMBERID");
        btn_right=(Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        iv_team = (ImageView) findViewById(R.id.iv_team);
        iv_identitycard = (ImageView) findViewById(R.id.iv_identitycard);
        iv_studentidcard = (ImageView) findViewById(R.id.iv_studentidcard);
        edit_schoolname = (IgnoreEmojiEditext) findViewById(R.id.edit_schoolname);
        edit_Phonenumber = (IgnoreEmojiEditext) findViewById(R.id.edit_Phonenumber);
        edit_name = (IgnoreEmojiEditext) findViewById(R.id.edit_name);
        edit_allteammember = (IgnoreEmojiEditext) findViewById(R.id.edit_allteammember);
        initEvent();
    }

    /**
     * onStart3 shows the loading dialog and every later path closes it; only a response with
     * STATUS "1" shows success and finishes, any other status leaves the form open for another
     * try.
     */
    public void saveInfo_TeamBusiness(String url, String memberid, String workType, String name, String teamImg, String allteammember, String Phonenumber, String Identitycardimg, String Studentidcardimg, String code) {
        OkHttpUtils.getInstance().submitApplication(url, memberid, workType, name, teamImg, allteammember, Phonenumber, Identitycardimg, Studentidcardimg, code, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onStart3() {
                showLoading("正在申请中...");
            }

            @Override
            public void onSuccess(String response) {
                String status= JsonExplain.getString(response,"STATUS");
                if (status.equals("1")) {
                    closeLoading();
                    ToastUtils.showToast(TeamBusinessActivity.this, "申请成功");
                    finish();
                } else {
                    closeLoading();
                    ToastUtils.showToast(TeamBusinessActivity.this, "申请失败");
                }
            }

            @Override
            public void onFailure3(String error_msg) {
                closeLoading();
                ToastUtils.showToast(TeamBusinessActivity.this, "网络加载失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Image results are matched on request code and a non-null intent; the school result must
        // also carry result code 520.
        if (requestCode == RESULT_LOAD_Personage && intent != null) {
            // The picked content Uri becomes a path that is both shown in the view and later
            // uploaded with the application.
            teamimg = Utils.getPath(this, intent.getData());
            GiftApp.getInstance().loadImageWithMode(this, teamimg , iv_team,GiftApp.MODE_NORMAL);
        } else if (requestCode == RESULT_LOAD_Identitycard && intent != null) {
            identitycardimg = Utils.getPath(this, intent.getData());
            GiftApp.getInstance().loadImageWithMode(this, identitycardimg, iv_identitycard,GiftApp.MODE_NORMAL);
        } else if (requestCode == RESULT_LOAD_Studentidcar && intent != null) {
            studentidcardimg = Utils.getPath(this, intent.getData());
            GiftApp.getInstance().loadImageWithMode(this, studentidcardimg, iv_studentidcard,GiftApp.MODE_NORMAL);
        }else if(requestCode==110&&resultCode==520&&intent!=null){
            String Schoolname= intent.getStringExtra("Schoolname");
            SchoolCode=intent.getStringExtra("SchoolCode");
            edit_schoolname.setText(Schoolname);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Spaces are stripped from school name, applicant name and member list, but the
                // phone is taken as typed and checked by Constant.isMobileNumber.
                String Schoolname = edit_schoolname.getText().toString().replace(" ", "");
                String Phonenumber = edit_Phonenumber.getText().toString();
                String  name = edit_name.getText().toString().replace(" ","");
                String allteammember= edit_allteammember.getText().toString().replace(" ","");
                // The count uses String.split, which drops trailing empty parts. Example: "a,b"
                // gives 2 and passes; "a" and "a," both give 1 and are rejected.
                String [] teamnum= allteammember.split(",");
                // Every text field must be non-empty, the school code set and all three images
                // picked before any other check runs.
                if (Schoolname.equals("")||name.equals("")||SchoolCode==null||Phonenumber.equals("")||teamimg==null||identitycardimg==null||studentidcardimg==null||allteammember.equals("")){
                    ToastUtils.showToast(this, "请填写完整信息");
                    return;
                }
                if (!Constant.isMobileNumber(Phonenumber)) {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                    return;
                }

                if (teamnum.length < 2){
                    ToastUtils.showToast(this, "队员至少两位以上");
                    return;
                }

                // Sends work type "2" with the cleaned name and member list and the raw phone
                // number.
                saveInfo_TeamBusiness("http://www.app-server.example/APP/service/poineer/saveInfo.do",memberid,"2",name,teamimg,allteammember,Phonenumber,identitycardimg, studentidcardimg,SchoolCode);

                break;

            case R.id.iv_team:
                // Picking needs WRITE_EXTERNAL_STORAGE; without it this tap only asks for the
                // permission with request code 7, and the picker opens on a later tap once it is
                // granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, RESULT_LOAD_Personage);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
                break;
            // Same flow as the team image, with its result routed to the identity card field.
            case R.id.iv_identitycard:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, RESULT_LOAD_Identitycard);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
                break;
            // Same flow again, answered under RESULT_LOAD_Studentidcar.
            case R.id.iv_studentidcard:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, RESULT_LOAD_Studentidcar);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
                break;

            case R.id.edit_schoolname:
                // Opens SchoolSearchActivity with Type 1 under request code 110, answered in
                // onActivityResult.
                Intent intent=new Intent();
                intent.setClass(this,SchoolSearchActivity.class);
                intent.putExtra("Type",1);
                startActivityForResult(intent,110);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates popuplayout into a popup sized to its content and drops it below the school field.
     */
    public  void  showPopwind(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuplayout, null);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(edit_schoolname);
    }
}
