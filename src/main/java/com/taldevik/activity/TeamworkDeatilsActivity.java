/*
 * Shows one cooperation record, loaded by the integer id from the intent, and lets the user delete
 * it. initView binds the views, makes the delete row clickable and starts queryTeamwor, which
 * calls the API from a new thread and fills the text fields, license image and image grid from the
 * first entry of the returned list. The delete row opens a confirm dialog whose confirm button
 * runs deleteTeamwork, which sets result 75 and finishes when the server reports SUCCESS.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.adapter.FileImgAdapter;
import com.taldevik.adapter.GridViewAdapter;
import com.taldevik.bean.TeamworkDetailBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.widget.NoScrollGridView;

import java.util.List;

public class TeamworkDeatilsActivity extends SuperActivity implements View.OnClickListener{
    GridViewAdapter adapter;
    FileImgAdapter filedapter;
    NoScrollGridView temwork_gvImg;
    Button btn_right;
    TextView tv_delete;
    LinearLayout Ly_delete;
    /**
     * Record id from the intent extra "id", 0 if absent; both the query and the delete send it as
     * a string.
     */
    int id;
    ImageView iv_licPic;
    TextView tv_company,tv_vocationType,tv_details,tv_contacts,tv_phone_number;
    /**
     * Base list from the last query; only its first entry is shown.
     */
    List<TeamworkDetailBean.JsonMapBean.BaseListBean> list ;
    @Override
    public void initActivityBody() {
        initView();
    }

    @Override
    public String setTitle() {
        return "合作信息详情";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_temworkdetails;
    }

    public  void  initView(){
        id=getIntent().getIntExtra("id",0);
        temwork_gvImg= (NoScrollGridView) findViewById(R.id.temwork_gvImg);
        btn_right= (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        Ly_delete= (LinearLayout) findViewById(R.id.Ly_delete);
        iv_licPic= (ImageView) findViewById(R.id.iv_licPic);
        tv_company=(TextView) findViewById(R.id.tv_company);
        tv_vocationType=(TextView) findViewById(R.id.tv_vocationType);
        tv_details=(TextView) findViewById(R.id.tv_details);
        tv_contacts=(TextView) findViewById(R.id.tv_contacts);
        tv_phone_number=(TextView) findViewById(R.id.tv_phone_number);
        Ly_delete.setOnClickListener(this);
        queryTeamwor();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Ly_delete:
                Alertdialog();
                break;
        }
    }
    /*get  query*/
    public  void  queryTeamwor(){
        // The query call is made from a newly started Thread rather than from the caller.
        new Thread(){
            @Override
            public void run() {
                super.run();
                ApiClient.INSTANCE.queryTeamwork("" + id, new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String responseResult) {

                             // The response is parsed into the bean before STATUS is read.
                             TeamworkDetailBean   bean= JsonExplain.fromJson(responseResult,TeamworkDetailBean.class);
                             list=bean.getJsonMap().getBaseList();
                        String state= JsonExplain.getString(responseResult,"STATUS");
                        if(state.equals("SUCCESS")){
                            // A null or empty list leaves the views as the layout set them.
                            if(list!=null && !list.isEmpty()) {
                                tv_company.setText(list.get(0).getCompany());
                                tv_vocationType.setText(list.get(0).getVocationType());
                                tv_details.setText(list.get(0).getDetails());
                                tv_contacts.setText(list.get(0).getContacts());
                                tv_phone_number.setText(list.get(0).getPhone());
                                GiftApp.getInstance().loadImage(list.get(0).getLicensePic(), iv_licPic);

                                // The grid shows the image list of the first entry only.
                                adapter = new GridViewAdapter( TeamworkDeatilsActivity.this,list.get(0).getLists());
                                temwork_gvImg.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(TeamworkDeatilsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();

    }

    public void Alertdialog(){
        // Title, cancel label and confirm label in that order; only confirm deletes, and cancel
        // does nothing.
        UIFactory.createDialogWithButtons("是否删除", "取消", "确定", TeamworkDeatilsActivity.this, new UIFactory.DialogCallback() {
            @Override
            public void onConfirm() {
                deleteTeamwork();
            }
            @Override
            public void onCancel() {

            }
        }).show();
    }

    /*delete*/
    public void deleteTeamwork() {
        ApiClient.INSTANCE.deleteTeamwork(String.valueOf(id), new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {
                // Loading shows on start and is closed before the status is checked, so success,
                // other statuses and failure all dismiss it.
                showLoading("正在删除...");
            }

            @Override
            public void onSuccess(String responseResult) {
               String  state= JsonExplain.getString(responseResult, "STATUS");
                closeLoading();
                if(state.equals("SUCCESS")){
                    // Result code 75 is set only after a successful delete, just before finishing.
                    setResult(75);
                    finish();
                } else {
                    Toast.makeText(TeamworkDeatilsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String message) {
                closeLoading();
                Toast.makeText(TeamworkDeatilsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
