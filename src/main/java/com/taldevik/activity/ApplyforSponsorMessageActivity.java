/*
 * Shows one sponsorship request, chosen by the "id" intent extra, and lets the signed-in user
 * either send a chat friend request to its initiator or submit a sponsor request. initView reads
 * the stored user, binds the views and calls QuerySponsor. A successful response fills
 * sponsorDetailsBean, and onClick needs that bean before either action can run. Friend requests go
 * through the Hyphenate chat client on a worker thread behind a progress dialog. Sponsor requests
 * go through ApiClient and close the screen when the server returns flag "1".
 */
package com.taldevik.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.bean.ApplyforSponsorDetailsBean;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;

public class ApplyforSponsorMessageActivity extends SuperActivity  implements View.OnClickListener{
    private Button btn_right;
    private TextView tv_uname;
    private TextView tv_peoplenum;
    private TextView tv_time;
    private TextView tv_subject;
    private TextView tv_demand;
    private TextView tv_phone;
    private ImageView iv_car;
    private TextView tv_contacts;
    private TextView tv_Carpic;
    private Button btn_AddFriend;
    private Button btn_sponsor;
    private String memberid;
    private ProgressDialog progressDialog;
    private String id;
    /**
     * Stays null until QuerySponsor gets a response whose STATUS is SUCCESS, so onClick refuses
     * both actions while the load is pending or after it fails.
     */
    private ApplyforSponsorDetailsBean sponsorDetailsBean;
    private SharedPreferencesUtil preferencesUtil;
    /**
     * The logged-in user from SharedPreferencesUtil; saveSponsorRequest sends its LOGIN id and
     * mbrname as the requesting side.
     */
    private UserBean userBean;
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_applyforsponsor;
    }

    @Override
    public String setTitle() {
        return "申请赞助信息";
    }

    @Override
    public void initActivityBody() {
        // initView has to run first because initEvent attaches listeners to the buttons that
        // initView looks up.
        initView();
        initEvent();
    }

    public void initEvent() {
        btn_AddFriend.setOnClickListener(this);
        btn_sponsor.setOnClickListener(this);

    }

    public void initView() {
        preferencesUtil=SharedPreferencesUtil.getInstance(this);
        memberid = preferencesUtil.getString("MEMBERID");
        userBean = preferencesUtil.getUser();
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        tv_uname = (TextView)findViewById(R.id.tv_uname);
        tv_peoplenum = (TextView)findViewById(R.id.tv_peoplenum);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_subject = (TextView)findViewById(R.id.tv_subject);
        tv_demand = (TextView)findViewById(R.id.tv_demand);
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        iv_car = (ImageView)findViewById(R.id.iv_car);
        tv_contacts = (TextView)findViewById(R.id.tv_contacts);
        btn_AddFriend = (Button)findViewById(R.id.btn_AddFriend);
        btn_sponsor = (Button)findViewById(R.id.btn_sponsor);
        tv_Carpic = (TextView)findViewById(R.id.tv_Carpic);

        // This record id is used twice: by QuerySponsor to fetch the details and by
        // saveSponsorRequest as the sponsorship being applied for.
        id = getIntent().getStringExtra("id");

        QuerySponsor();
    }

    public void QuerySponsor(){
        ApiClient.INSTANCE.getData("id", id, "http://www.giftapp.example/app/web/sponsor/querySponsor.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String failure) {
                ToastUtils.showToast(ApplyforSponsorMessageActivity.this,"获取赞助信息失败");
            }

            @Override
            public void onSuccess(String data) {
                // Only a SUCCESS status parses the bean and fills the views; any other status
                // leaves the layout's default text in place.
                if (JsonExplain.getString(data,"STATUS").equals("SUCCESS")){
                    sponsorDetailsBean = JsonExplain.fromJson(data, ApplyforSponsorDetailsBean.class);
                    tv_uname.setText(sponsorDetailsBean.getSponsor().getInitiatorname());
                    // Appending "" makes the number a String, so the CharSequence overload of
                    // setText is used instead of setText(int), which would treat the count as a
                    // resource id.
                    tv_peoplenum.setText(sponsorDetailsBean.getSponsor().getNumberpeople()+"");
                    tv_phone.setText(sponsorDetailsBean.getSponsor().getPhone());
                    tv_time.setText(sponsorDetailsBean.getSponsor().getCreatetime());
                    tv_subject.setText(sponsorDetailsBean.getSponsor().getSubject());
                    tv_demand.setText(sponsorDetailsBean.getSponsor().getDemand());
                    tv_contacts.setText(sponsorDetailsBean.getSponsor().getContacts());
                    // A non-null papers value switches the label to a "documents verified"
                    // message; when it is null the label keeps its layout text.
                    if (sponsorDetailsBean.getSponsor().getPapers()!=null){
                        tv_Carpic.setText("发起人证件已通过认证");
                    }


                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (sponsorDetailsBean == null) {
            ToastUtils.showToast(ApplyforSponsorMessageActivity.this,"获取赞助信息失败");
            return;
        }
        switch (v.getId()){
            case R.id.btn_AddFriend:
                //加好友
                addContact(sponsorDetailsBean.getSponsor().getMobile());
                break;
            case R.id.btn_sponsor:
                //申请赞助
                saveSponsorRequest();
                break;
        }
    }

    public void addContact(final String userName){
        // Checks run in order: requests to yourself are rejected, then existing contacts are
        // rejected, and only after both does the network request start.
        if(EMClient.getInstance().getCurrentUser().equals(userName)){
            new EaseAlertDialog(this,R.string.not_add_myself).show();
            return;
        }

        if(DemoHelper.getInstance().getContactList().containsKey(userName)){
            //提示已在好友列表中(在黑名单列表里)，无需添加
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(userName)){
                new EaseAlertDialog(this,R.string.user_already_in_contactlist).show();
                return;
            }
            new EaseAlertDialog(this,R.string.This_user_is_already_your_friend).show();
            return;
        }

        // The dialog is kept in a field so the worker thread's UI callbacks can dismiss it;
        // touching outside it does not close it.
        progressDialog = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // addContact is a blocking network call, so it runs off the main thread; both outcomes are
        // posted back with runOnUiThread because the dialog and the Toast must be touched on the
        // UI thread.
        new Thread(new Runnable() {
            public void run() {

                try {
                    String s = "请求添加您为好友";
                    EMClient.getInstance().contactManager().addContact(userName, s);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s1 = getResources().getString(R.string.send_successful);
                            Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                            // The exception's message is appended to the localized failure text.
                            Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
    public void saveSponsorRequest(){
        String sponsorMemberid = String.valueOf(sponsorDetailsBean.getSponsor().getMemberid());
        Log.i("sdsds",sponsorDetailsBean.getSponsor().getMbrname()+","+userBean.getLOGIN().getId()+","+userBean.getLOGIN().getMbrname());
        // Arguments in order: the sponsorship record id, the sponsor's member id, the requester's
        // id, the sponsor's mbrname, then the requester's mbrname.
        ApiClient.INSTANCE.saveSponsorRequest(id, sponsorMemberid, String.valueOf(userBean.getLOGIN().getId()),
                sponsorDetailsBean.getSponsor().getMbrname(), userBean.getLOGIN().getMbrname(), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String failure) {
                ToastUtils.showToast(ApplyforSponsorMessageActivity.this,"发送失败");
            }

            @Override
            public void onSuccess(String data) {
                if (JsonExplain.getString(data,"STATUS").equals("SUCCESS")) {
                    // flag "1" reports success and finishes the activity, "2" reports too many
                    // sends, "3" says an earlier request was refused, and any other value shows
                    // nothing.
                    String flag = JsonExplain.getString(data, "flag");
                    if (flag.equals("1")) {
                        ToastUtils.showToast(ApplyforSponsorMessageActivity.this,"发送成功");
                        finish();
                    }else if (flag.equals("2")){
                        ToastUtils.showToast(ApplyforSponsorMessageActivity.this,"发送次数过多");
                    }else if (flag.equals("3")){
                        ToastUtils.showToast(ApplyforSponsorMessageActivity.this,"请求被拒绝无法再次发送请求");
                    }
                }
            }
        });
    }
}
