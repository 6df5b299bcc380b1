/*
 * Form for adding a school. The user taps a row to pick the type, 1 for high school (the default)
 * or 2 for college, and enters a name and an address. On submit, all spaces are removed and both
 * fields are required. findByName then asks the server whether the name already exists, and only
 * when it does not does addSchool send the add request, which closes the screen on success. The
 * typed address and the chosen type live in fields, and the lookup callback reads them when the
 * reply arrives.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.IgnoreEmojiEditext;

/**
 * 添加我的学校界面
 * 添加我的学校
 */

public class AddSchoolActivity extends SuperActivity implements View.OnClickListener {
    private Button btnSubmit;
    private ImageView iv_select_College,  iv_select_hight;
    /**
     * Type code sent to the server. It is 1 until the college row is tapped.
     */
    private int School=1;
    private RelativeLayout Ly_College ,Ly_HightSchool;
    private Button btn_right;
    private IgnoreEmojiEditext edit_schoolname;
    private IgnoreEmojiEditext edit_SchoolAddress;
    /**
     * Filled on each submit; schooladd is read again inside findByName's callback.
     */
    private String schooladd,schoolname;
    @Override
    public void initActivityBody() {
        // Views must be looked up before listeners can be attached to them.
        initView();
        initEvent();
    }

    public void initEvent() {
        Ly_College.setOnClickListener(this);
        Ly_HightSchool.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    public void initView() {
        Ly_College = (RelativeLayout) findViewById(R.id.Ly_College);
        Ly_HightSchool = (RelativeLayout) findViewById(R.id.Ly_HightSchool);
        iv_select_College = (ImageView) findViewById(R.id.iv_select_College);
        iv_select_hight = (ImageView) findViewById(R.id.iv_select_hight);
        btn_right=(Button)findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        btnSubmit =  (Button)findViewById(R.id.btnSubmit);
        edit_schoolname =(IgnoreEmojiEditext) findViewById(R.id.edit_schoolname);
        edit_SchoolAddress =(IgnoreEmojiEditext) findViewById(R.id.edit_SchoolAddress);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:
           // Every space is removed, not just outer ones, so " My  School " becomes "MySchool",
           // and that form is both searched and saved.
           schooladd =edit_SchoolAddress.getText().toString().replace(" ","");
            schoolname =edit_schoolname.getText().toString().replace(" ","");
                if(!schooladd.equals("") && !schoolname.equals("")) {
                    findByName(schoolname);


                }else{
                  ToastUtils.showToast(this,"请填写完整信息");
              }
              break;
            case R.id.Ly_College:
                // Only one of the two check icons shows at a time, matching the value in School.
                iv_select_College.setVisibility(View.VISIBLE);
                iv_select_hight.setVisibility(View.GONE);

               School=2;
                break;
            case R.id.Ly_HightSchool :

                iv_select_College.setVisibility(View.GONE);
                iv_select_hight.setVisibility(View.VISIBLE);
                School=1;
                break;
        }
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_addschool;
    }

    @Override
    public String setTitle() {
        return "添加我的学校";
    }
//查询
    public void findByName(final String schoolname){

        ApiClient.INSTANCE.getData("schoolname", schoolname, "http://www.gift.example/HRTLWF.APP/service/poineer/findByName.do",  new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(AddSchoolActivity.this,"查询失败，请重试");
            }

            @Override
            public void onSuccess(String data) {

                // STATUS 1 means the name was found; any other status goes on to add the school.
                if(JsonExplain.getString(data, "STATUS").equals("1")){
                    ToastUtils.showToast(AddSchoolActivity.this,"您想要添加的学校已存在");
                }else{
                    // Uses the address and type held in the fields at the moment the reply
                    // arrives.
                    addSchool(schoolname, schooladd,School);
                }

            }
        });

    }
    //添加学校
    public void addSchool(final String schoolname, String schooladd,int School){
        // The type code is sent as a string, "1" or "2".
        ApiClient.INSTANCE.addSchool(schoolname, schooladd, String.valueOf(School), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                // The loading indicator shown here is dismissed on every outcome below.
                GiftApp.getInstance().showLoading("添加中...",AddSchoolActivity.this);

            }
            @Override
            public void onFailure(String msg) {
                GiftApp.getInstance().dismissLoading();
                ToastUtils.showToast(AddSchoolActivity.this,"添加失败，请重试");
            }

            @Override
            public void onSuccess(String data) {
                // Only STATUS SUCCESS counts as added; anything else shows the failure toast and
                // keeps the screen open.
                if(JsonExplain.getString(data, "STATUS").equals("SUCCESS")){
                    ToastUtils.showToast(AddSchoolActivity.this,"添加成功");
                    GiftApp.getInstance().dismissLoading();
                    finish();
                }else{
                    GiftApp.getInstance().dismissLoading();
                    ToastUtils.showToast(AddSchoolActivity.this,"添加失败，请重试");
                }

            }
        });

    }

}
