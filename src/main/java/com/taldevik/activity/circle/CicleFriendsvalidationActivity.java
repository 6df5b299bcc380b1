/*
 * Sends a friend request whose sending depends on a gift of eggs first going through. The screen
 * is built by initActivityBody, which runs initView, initEvent and initDate. The egg button opens
 * Dialog_SendEgg, which reports back through addNum and fills the shared mark and Eggnum fields.
 * The send button checks those fields, calls sendBirdegg on the server, and only on a doubly
 * successful reply runs addContact. addContact sends the chat request on a worker thread, then on
 * the UI thread records the request in a per-account list in shared preferences and closes the
 * screen.
 */
package com.taldevik.activity.circle;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.bean.ApplyMessageBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.widget.Dialog_SendEgg;
import com.taldevik.widget.OnCallNum;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

/**
 * Description:  发送朋友请求类
 */
public class CicleFriendsvalidationActivity extends SuperActivity implements View.OnClickListener, OnCallNum{
    private static final String TAG = "CicleFriendsvalidationA";
    private Button btn_right, btn_right2;
    private IgnoreEmojiEditext Edit_mesg;
    private String Mobile;
    private String UserPic;
    private String memberId;
    private SharedPreferencesUtil preferencesUtil;
    private String Username;
    private ImageView iv_user;
    private TextView tv_username;
    private ProgressDialog progressDialog;
    private String UserMemberId;
    private Button btn_SendEgg;

    /**
     * Gate for the send button; it stays 0 until addNum runs, and only the value 1 lets a request
     * go out.
     */
    private int mark;
    private int Eggnum;

    /**
     * Runs the same self and existing-contact checks as addContact, but returns a result instead
     * of stopping. This lets onClick refuse before any eggs are spent on the server. A blacklisted
     * contact gets a different message from a plain friend, and both cases return false.
     */
    private boolean canSendRequest(){
        if(EMClient.getInstance().getCurrentUser().equals(Mobile)){
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return false;
        }
        if(DemoHelper.getInstance().getContactList().containsKey(Mobile)){
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(Mobile)){
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
            }else{
                new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Repeats the checks because the server call in sendBirdegg comes between the first check and
     * this one. The SDK call runs on a worker thread, and every dialog and toast change goes back
     * through runOnUiThread.
     */
    public void addContact(){
        if(EMClient.getInstance().getCurrentUser().equals(Mobile)){
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        if(DemoHelper.getInstance().getContactList().containsKey(Mobile)){
            //let the user know the contact already in your contact list
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(Mobile)){
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
                return;
            }
            new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
            return;
        }

        progressDialog = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        // With outside touches ignored, the dialog stays up until the success or failure runnable
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {

                try {
                    String reason = Edit_mesg.getText().toString().trim();

                    // Empty or whitespace-only input, after trim, falls back to a fixed default
                    // greeting.
                    if (TextUtils.isEmpty(reason))
                    {
                        reason = "加个好友呗";
                    }
                    EMClient.getInstance().contactManager().addContact(Mobile, reason);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String stri = getResources().getString(R.string.send_successful);
                            Toast.makeText(getApplicationContext(), stri, Toast.LENGTH_LONG).show();
                            SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil.getInstance(CicleFriendsvalidationActivity.this);
                            // The list key is the stored "number" value plus "sqlb". For example
                            // "123" gives "123sqlb", so each account keeps its own list.
                            List<ApplyMessageBean> sample = preferencesUtil.getApplyMessages(preferencesUtil.getString("number")+"sqlb");
                            /**获取当前时间*/
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                            String time = df.format(System.currentTimeMillis());
                            // The entry is built from the target's Mobile and Username, the two
                            // zero fields, and the current time formatted to the second.
                            ApplyMessageBean bean = new ApplyMessageBean(Mobile,Username,0,0,time);
                            // Removes every stored entry that equals() matches the new one before
                            // appending. A repeated request therefore replaces its earlier record
                            // and moves to the end instead of being duplicated.
                            for (Iterator<ApplyMessageBean> it = sample.iterator(); it.hasNext();) {
                                ApplyMessageBean item = it.next();
                                if (bean.equals(item)) {
                                    it.remove();
                                }
                            }
                            sample.add(bean);
                            preferencesUtil.putList(preferencesUtil.getString("number") + "sqlb", sample);
                            // The screen closes only on success; on failure it stays open so the
                            // user can retry.
                            finish();
                        }
                    });
                }
                catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {

                            progressDialog.dismiss();
                            String stri2 = getResources().getString(R.string.Request_add_buddy_failure);
                            // The exception's own message is appended to the localized failure
                            // text.
                            Toast.makeText(getApplicationContext(), stri2 + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void initActivityBody() {
        // Views must be bound before initDate, because initDate writes into iv_user and
        // tv_username.
        initView();
        initEvent();
        initDate();
    }

    /*********
     * 初始化赋值
     ***********/
    public void initDate() {
        // All four values come from the launching Intent's extras; Mobile is also the chat user
        // name used in the contact checks.
        Mobile = getIntent().getStringExtra("Mobile");
        UserMemberId = getIntent().getStringExtra("UserMemberId");
        UserPic = getIntent().getStringExtra("UserPic");
        Username = getIntent().getStringExtra("Username");
        GiftApp.getInstance().loadCircleImage(this, UserPic, iv_user);
        // The name is set only when non-empty; otherwise the layout's own text remains.
        if (!Username.isEmpty()) {
            tv_username.setText(Username);
        }

    }

    /*********
     * 事件的初始化
     ***********/
    public void initEvent() {
        btn_right2.setOnClickListener(this);
        btn_SendEgg.setOnClickListener(this);
    }

    /*********
     * 控件的初始化
     ***********/
    public void initView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        // The logged-in member's id, used as the sender in sendBirdegg.
        memberId = preferencesUtil.getString("MEMBERID");


        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right2 = (Button) findViewById(R.id.btn_right2);
        btn_SendEgg = (Button) findViewById(R.id.btn_SendEgg);

        // The right-hand title button is turned into the send button, and the other one is hidden.
        btn_right2.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        btn_right2.setText("发送");
        Edit_mesg = (IgnoreEmojiEditext) findViewById(R.id.Edit_mesg);
        iv_user = (ImageView) findViewById(R.id.iv_user);
        tv_username = (TextView) findViewById(R.id.tv_username);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right2:
                // Without a gift chosen in the dialog, this only shows a hint and no request is
                // sent.
                if(mark==1){
                    if(canSendRequest()){
                        // The chosen count goes to the server as text, for example 3 becomes "3".
                        sendBirdegg(String.valueOf(Eggnum));
                    }
                }else{
                    ToastUtils.showToast(this,"加好友需要送礼物哟~");
                }

                break;
            case R.id.btn_SendEgg:
                Dialog_SendEgg dialog_sendEgg=new Dialog_SendEgg();
                Bundle arguments = new Bundle();
                // The target's member id goes to the dialog under the key "UsermemberId".
                arguments.putString("UsermemberId", UserMemberId);
                dialog_sendEgg.setArguments(arguments);
                // Registers this activity so the dialog's choice comes back through addNum.
                dialog_sendEgg.setOnCallNum(this);
                dialog_sendEgg.show(getSupportFragmentManager(),"dialogSendEgg");
                break;
        }
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_cfriendvalidation;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public String setTitle() {
        return "好友验证";
    }


    /**
     * Checks the reply at two levels: STATUS must be "SUCCESS", then FLAG must be "SUCCESS". Only
     * then is the friend request sent, so a failed gift never produces a request.
     */
    public void sendBirdegg(String eggNum) {
        ApiClient.INSTANCE.sendBirdegg(memberId, UserMemberId, eggNum, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                String STATUS = JsonExplain.getString(result, "STATUS");
                if (STATUS.equals("SUCCESS")) {
                    String FLAG = JsonExplain.getString(result, "FLAG");
                    if (FLAG.equals("SUCCESS")) {
                      addContact();
                    } else {
                        // A FLAG other than success gets its own message; the text points to too
                        // few eggs or a limit on gifts within 24 hours.
                        ToastUtils.showToast(CicleFriendsvalidationActivity.this, "送鸟蛋失败，鸟蛋数不足或者24小时内已经赠送过3次");

                    }
                } else {
                    // Any STATUS other than "SUCCESS" gets a generic failure toast.
                    ToastUtils.showToast(CicleFriendsvalidationActivity.this, "操作失败");
                }
            }


            @Override
            public void onFailure(String s) {
                // Transport or server errors end here, and no request is sent.
                ToastUtils.showToast(CicleFriendsvalidationActivity.this, "网络服务器异常");
            }


        });
    }

    @Override
    public void addNum(int mark, int Eggnum) {
        this.mark=mark;
        this.Eggnum=Eggnum;
    }
}
