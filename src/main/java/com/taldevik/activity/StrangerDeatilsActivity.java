/*
 * Shows another user's friend-circle posts in a swipe-to-refresh list that loads further pages on
 * demand, and offers an add-friend button only when that user is not already a contact. The user
 * is identified by the "mobile" extra. initView starts two independent jobs: a background contact
 * lookup that reports back through LoadHandler, and queryFriendCircle, which fetches page 1 and
 * installs the adapter. addFriend then appends later pages to the current listBeans. Row callbacks
 * from the adapter and the dialog record the tapped row in postions, and results that arrive later
 * (comment counts, gift counts) are written into that row.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.taldevik.activity.circle.FrienddynamicActivity;
import com.taldevik.adapter.FriendAdapter;
import com.taldevik.bean.CircleoFriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CircleDialog;
import com.taldevik.view.LoadListview;
import com.taldevik.widget.OnCallBackDialog;
import com.taldevik.widget.OnCallBackString;
import com.taldevik.widget.OnCallNum;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class StrangerDeatilsActivity extends SuperActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,LoadListview.LoadListerer,OnCallBackDialog,OnCallBackString,OnCallNum{
    private Button btn_right;
    private LoadListview lv_stranger_deatils;
    /**
     * Backing list of every loaded post; queryFriendCircle swaps in a new list object, and
     * addFriend appends to whichever list object is current at that time.
     */
    private List<CircleoFriendBean.BaseListBean> listBeans =new ArrayList<>();
    private FriendAdapter adapter;
    private String memberid;
    private CircleoFriendBean bean;
    private Button btnSubmit;
    private String mobile;
    /**
     * Null until the contact lookup finishes; LoadHandler reads it only after that lookup has
     * assigned it.
     */
    private Boolean showSubmit;
    private SharedPreferencesUtil preferencesUtil;
    private SwipeRefreshLayout sw_strangerdetails;
    /**
     * Row index of the last tapped post, set by addNum and onDialog, so that onActivityResult and
     * CallBackStrin later update that same row.
     */
    private int postions;
    /**
     * Last page requested; it is reset to 1 by each full reload and raised by one for each
     * addFriend call.
     */
    private int pageIndex=1;
    /**
     * Created during field initialization on the main thread, so its messages are handled there
     * and handleMessage may change views.
     */
    private LoadHandler loadHandler =new LoadHandler();
    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_strangerdetails;
    }

    @Override
    public void initActivityBody() {
        initView();
        intEvent();
    }

    public void initView() {
        preferencesUtil =SharedPreferencesUtil.getInstance(this);
        // Current user's id; while it is null, queryFriendCircle installs no adapter.
        memberid = preferencesUtil.getString("MEMBERID");
        Intent intent = getIntent();
        // The viewed user's mobile is both the contact username checked in getFriendList and the
        // target passed to every friend-circle query.
        mobile = intent.getStringExtra("mobile");
        btn_right= (Button)findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        lv_stranger_deatils=(LoadListview) findViewById(R.id.lv_stranger_deatils);
        btnSubmit=(Button) findViewById(R.id.btnSubmit);
        sw_strangerdetails = (SwipeRefreshLayout) findViewById(R.id.sw_strangerdetails);
        sw_strangerdetails.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        sw_strangerdetails.setOnRefreshListener(this);
        // The spinner started here is stopped by queryFriendCircle's callbacks.
        GiftApp.getInstance().showRefreshing(sw_strangerdetails);
        lv_stranger_deatils.setInterface(this);
        btnSubmit.setOnClickListener(this);
        // The two requests run concurrently; neither waits for the other to finish.
        getFriendList();
        queryFriendCircle();


    }
    public void intEvent() {
        btnSubmit.setOnClickListener(this);
    }
    /**
     * Message -1 is the only case handled: it shows btnSubmit when mobile is not a contact and
     * hides it otherwise.
     */
    class LoadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (showSubmit){
                        btnSubmit.setVisibility(View.VISIBLE);
                    }else{
                        btnSubmit.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
    /**
     * Runs on a background thread because the Hyphenate call fetches contacts from the server.
     * showSubmit is set once from whether mobile is among the contacts, and one message is sent.
     */
    public void getFriendList(){//获取好友列表
        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    StringBuffer sb = new StringBuffer();
                    for (String s : usernames) {
                        sb.append(s+",");
                    }
                    // Example: with contacts ["a", "b"] and mobile "c", showSubmit becomes true
                    // and the button is shown.
                    showSubmit = !usernames.contains(mobile);
                    loadHandler.sendEmptyMessage(-1);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
    @Override
    public void addNum(int i,int postions) {
        this.postions=postions;
        Intent intent=new Intent();
        intent.setClass(this, FrienddynamicActivity.class);
        intent.putExtra("fcId",listBeans.get(postions).getId());
        intent.putExtra("PubMemberId",listBeans.get(postions).getMemberid());
        intent.putExtra("MessageNum",listBeans.get(postions).getCircleCommentNum());
        intent.putExtra("clickPraiseNum",listBeans.get(postions).getClickPraiseNum()+1);
        startActivityForResult(intent, 1);
    }
    public void addFriend(){
        // The next page index is committed before the request and taken back on failure, so a
        // retry asks for the same page.
        lv_stranger_deatils.setLoading(true);
        pageIndex++;
        ApiClient.INSTANCE.queryFriendCircle(
                mobile,
                String.valueOf(pageIndex),
                memberid,
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String json) {
                        pageIndex--;
                        lv_stranger_deatils.setLoading(false);
                    }

                    @Override
                    public void onSuccess(String json) {
                        String status = JsonExplain.getString(json, "STATUS");
                        if (status.equals("SUCCESS")) {

                            CircleoFriendBean circleoFriendBean = JsonExplain.fromJson(json, CircleoFriendBean.class);
                            List<CircleoFriendBean.BaseListBean> baseList = circleoFriendBean.getBaseList();
                            listBeans.addAll(baseList);
                            adapter.notifyDataSetChanged();
                            // A page shorter than 10 rows is treated as the last one. For example,
                            // 4 rows on page 3 mark the list as having no more data and hide the
                            // footer.
                            if (baseList.size() < 10) {
                                lv_stranger_deatils.setNoData(true);
                                lv_stranger_deatils.hideFooter();
                            }
                        }
                        // Cleared whether or not STATUS was SUCCESS, so a rejected page does not
                        // leave the list stuck in the loading state.
                        lv_stranger_deatils.setLoading(false);

                    }
                }
        );
    }
    @Override
    public void load() {
        // Called by LoadListview when more rows are wanted; it delegates to addFriend.
        addFriend();
    }

    @Override
    public void CallBackStrin(Bundle bundle) {
        String giftnum = bundle.getString("Giftnum");
        if (giftnum !=null ){
            int num =listBeans.get(postions).getSum() + Integer.parseInt(giftnum);
            listBeans.get(postions).setSum(num);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen started by addNum; its MessageNum (0 if absent)
        // replaces the row's comment count.
        if(requestCode==1 && resultCode==RESULT_OK){
            int num =data.getIntExtra("MessageNum",0);
            listBeans.get(postions).setCircleCommentNum(num);
            adapter.notifyDataSetChanged();
        }else if(resultCode==RESULT_OK){
            String giftnum = data.getStringExtra("Giftnum");
            if (giftnum!=null){
                int num =listBeans.get(postions).getSum() + Integer.parseInt(giftnum);
                listBeans.get(postions).setSum(num);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:
                // addContact is a blocking server call, so it runs off the main thread. Only a
                // failure reports back, through a toast posted to the UI thread; a success shows
                // nothing.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            //参数为要添加的好友的username和添加理由
                            EMClient.getInstance().contactManager().addContact(mobile, "");
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(StrangerDeatilsActivity.this, "添加好友失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }.start();

                break;
        }
    }
    @Override
    public void onDialog(int postions,boolean isMyFriend){
        // Remembers the row so that a gift result arriving through CallBackStrin updates this
        // post.
        this.postions=postions;
        //朋友圈操做
        CircleDialog dialog=new CircleDialog();
        Bundle bundle=new Bundle();
        // The dialog receives the post id and its author's member id as arguments, and it reports
        // back through this activity's CallBackStrin.
        bundle.putInt("id", listBeans.get(postions).getId());
        bundle.putInt("friendId",listBeans.get(postions).getMemberid());
        dialog.setOnCallBackString(this);
        dialog.setArguments(bundle);
        //获得fragment的管理器
        FragmentManager manager=getSupportFragmentManager();
        //将dialog显示出来
        dialog.show(manager, "FriendFuding");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh performs a full reload from page 1.
        queryFriendCircle();
    }

    /**
     * Full reload: resets pageIndex to 1 and replaces listBeans with the server list. A new
     * adapter is built over it, so later pages from addFriend append to this new list. If
     * memberid is null, no adapter is set and the spinner keeps running.
     */
    public void queryFriendCircle() {
        pageIndex = 1;
        ApiClient.INSTANCE.queryFriendCircle(
                mobile,
                String.valueOf(pageIndex),
                memberid,
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String json) {
                        // Only the spinner is stopped; the current list stays on screen.
                        sw_strangerdetails.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(String json) {
                        String status = JsonExplain.getString(json, "STATUS");
                        if (status.equals("SUCCESS")) {
                            listBeans.clear();
                            bean = JsonExplain.fromJson(json, CircleoFriendBean.class);
                            // Takes the server's list object itself when one is present. With a
                            // null list the cleared old list is kept, so the screen shows no rows.
                            listBeans = bean.getBaseList() != null ? bean.getBaseList() : listBeans;
                            if (listBeans != null && memberid != null) {
                                adapter = new FriendAdapter(StrangerDeatilsActivity.this, listBeans, memberid);
                                adapter.setNumCallback(StrangerDeatilsActivity.this);
                                adapter.setDialogCallback(StrangerDeatilsActivity.this);
                                lv_stranger_deatils.setAdapter(adapter);
                                if (StrangerDeatilsActivity.this!=null){
                                    // View updates are posted to the UI thread. A first page under
                                    // 10 rows hides the footer because there is nothing further to
                                    // load, and setNoData(false) lets paging start again after an
                                    // earlier last page.
                                    StrangerDeatilsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(listBeans.size()<10){
                                                lv_stranger_deatils.hideFooter();
                                            }else {
                                                lv_stranger_deatils.showFooter();
                                            }
                                            lv_stranger_deatils.setNoData(false);
                                            sw_strangerdetails.setRefreshing(false);
                                        }
                                    });
                                }
                            }
                        } else {
                            sw_strangerdetails.setRefreshing(false);
                        }

                    }
                }
        );
    }

}
