/*
 * Shows one sponsorship record and lets the user delete it. initView reads the record id from the
 * "Sid" extra and starts the query. A response with STATUS "SUCCESS" is parsed into sponsorBean
 * and copied into the text views and the certificate image. Tapping the delete row asks for
 * confirmation. deleteSponsor then sends the loaded record's id, and on success sets result 75 and
 * finishes.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.bean.SponsorDetailBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

public class SponsorDetailsActivity extends SuperActivity implements View.OnClickListener {


    TextView tv_people;
    TextView tv_theme;
    TextView tv_Sponsor;
    TextView tv_time;
    TextView tv_peoplenum;
    TextView tv_phone_number;
    Button btn_right;
    int id;
    TextView tv_username;
    LinearLayout Ly_delete;
    /**
     * This is null until the query succeeds. deleteSponsor takes the id from it, so deleting does
     * nothing before the details load.
     */
    SponsorDetailBean.SponsorBean sponsorBean;
    ImageView iv_imagcar;
    public void Alertdialog() {

        // Only the confirm button triggers deletion; cancel does nothing more than close the
        // dialog.
        UIFactory.createDialogWithButtons("是否删除", "取消", "确定", SponsorDetailsActivity.this, new UIFactory.DialogCallback() {
            @Override
            public void onConfirm() {

                deleteSponsor();
            }

            @Override
            public void onCancel() {
            }


        }).show();

    }
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_spondetail;
    }

    @Override
    public String setTitle() {
        return "赞助信息详情";
    }

    @Override
    public void initActivityBody() {
        initView();
    }

    public void QuerySponsor(){

        // The int id is sent as text, so 42 becomes "42". A missing "Sid" extra gives the default
        // 0 and sends "0". Failures are ignored and leave the views empty.
        ApiClient.INSTANCE.querySponsor(id+"", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {

            }

            @Override public void onSuccess(String data) {
             String STATUS=   JsonExplain.getString(data,"STATUS");
                if (STATUS.equals("SUCCESS")){
                    if (!data.isEmpty()) {
                        SponsorDetailBean sponsorDetailBean=JsonExplain.fromJson(data,SponsorDetailBean.class);
                        sponsorBean = sponsorDetailBean.getSponsor();

                        if (sponsorBean!=null){
                          tv_username.setText(sponsorBean.getMbrname());
                            // As mapped here, the theme row shows the demand field and the sponsor
                            // row shows the subject.
                            tv_theme.setText(sponsorBean.getDemand());
                            tv_people.setText(sponsorBean.getContacts());
                            tv_peoplenum.setText(sponsorBean.getNumberpeople()+"");
                            tv_time.setText(sponsorBean.getCreatetime());
                            tv_Sponsor.setText(sponsorBean.getSubject());
                            tv_phone_number.setText(sponsorBean.getPhone());

                            // The certificate path in papers is loaded into the image view through
                            // the app-wide loader.
                            GiftApp.getInstance().loadImage(sponsorBean.getPapers(),iv_imagcar);
                        }
                    }
                }


            }
        });

    }



    public  void deleteSponsor(){
        if (sponsorBean == null) {
            return;
        }
        // The id sent is the one in the record the server returned, not the "Sid" extra.
        ApiClient.INSTANCE.deleteSponsor(sponsorBean.getId()+"", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                showLoading("正在删除...");
            }

            @Override
            public void onFailure(String t) {
                closeLoading();
            }

            @Override public void onSuccess(String data) {
                String STATUS=   JsonExplain.getString(data,"STATUS");
                if (STATUS.equals("SUCCESS")){
                    // Result code 75 is set before finishing so the launching screen receives it.
                    // The loading indicator is closed on failure and on both success branches.
                    setResult(75);
                    closeLoading();
                    finish();
                } else {
                    closeLoading();
                }



            }
        });

    }


    public void initView() {
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        id=getIntent().getIntExtra("Sid",0);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_theme = (TextView) findViewById(R.id.tv_theme);
        tv_Sponsor = (TextView) findViewById(R.id.tv_Sponsor);
        tv_peoplenum = (TextView) findViewById(R.id.tv_peoplenum);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        Ly_delete = (LinearLayout) findViewById(R.id.Ly_delete);
        iv_imagcar = (ImageView) findViewById(R.id.iv_imagcar);

        Ly_delete.setOnClickListener(this);
        // The query runs only after every view is bound, because its callback writes into them.
        QuerySponsor();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Ly_delete:
                Alertdialog();
                break;
            default:
                break;
        }

    }
}
