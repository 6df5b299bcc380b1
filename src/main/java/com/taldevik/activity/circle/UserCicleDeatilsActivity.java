/*
 * Shows a paged list of circle posts for the member whose mobile number arrives in the
 * "UserMobile" extra, titled with the "Username" extra. queryFriendCircle loads page 1, replaces
 * the list and builds a fresh FriendAdapter; addFriend, started by load() after a delay when the
 * list asks for more, appends the next page. The field postion remembers which row the user last
 * acted on, so the comment count returned by FrienddynamicActivity and the gift count reported by
 * the dialog are written back to that row. A page with fewer than 10 items marks the list as
 * having no more data.
 */
package com.taldevik.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.activity.CicleGiftrecordActivity;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.FriendAdapter;
import com.taldevik.bean.CircleoFriendBean;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.CircleDialog;
import com.taldevik.view.LoadListview;
import com.taldevik.widget.OnCallBackDialog;
import com.taldevik.widget.OnCallBackString;
import com.taldevik.widget.OnCallNum;

import java.util.ArrayList;
import java.util.List;

public class UserCicleDeatilsActivity extends SuperActivity implements SwipeRefreshLayout.OnRefreshListener, CircleofFriendsActivity.OnCallBackFriend,
        LoadListview.LoadListerer, OnCallBackDialog, OnCallBackString, OnCallNum {
    private TextView tv_title;
    private FriendAdapter adapter;
    private Button btn_right;
    private String UserMobile, memberid,Username;
    private CircleoFriendBean bean;
    /**
     * Index into listBeans of the row last opened; set by addNum and onDialog, read by
     * CallBackStrin and onActivityResult.
     */
    private int postion;
    private SwipeRefreshLayout Swipe_friends;
    private UserBean userBean;
    private String mobiles;
    /**
     * Number of the last page requested. queryFriendCircle resets it to 1; addFriend raises it
     * before each request and lowers it on failure, so after page 1 a failed load of page 2 leaves
     * it at 1 and the next load asks for page 2 again.
     */
    private int pageIndex = 0;

    /**
     * Replaced by the response list on each full reload, and the adapter is built on that list;
     * addFriend appends to it afterwards.
     */
    private List<CircleoFriendBean.BaseListBean> listBeans = new ArrayList<CircleoFriendBean.BaseListBean>();
    private LoadListview lv_friends;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private LinearLayout Ly_hint;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_usercicle;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initActivityBody() {

        initView();
    }

    @Override
    public void CallBackStrin(Bundle bundle) {
        String giftNum = bundle.getString("Giftnum");
        if (giftNum != null) {
            int sum = Integer.parseInt(giftNum) + listBeans.get(postion).getSum();
            listBeans.get(postion).setSum(sum);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void OnBackFriend() {
        GiftApp.getInstance().showRefreshing(Swipe_friends);

        queryFriendCircle(mobiles);
    }

    /**
     * Loads the next page of the same member's posts and appends it below the current rows.
     */
    public void addFriend() {
        // Marks the list busy while this page is in flight. It is cleared when the request ends.
        lv_friends.setLoading(true);
        pageIndex++;
        ApiClient.INSTANCE.queryFriendCircle(UserMobile, String.valueOf(pageIndex), memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showToast(UserCicleDeatilsActivity.this, "获取数据失败");
                Swipe_friends.setRefreshing(false);
                pageIndex--;
                lv_friends.setLoading(false);
            }

            @Override
            public void onSuccess(String json) {
                String status = JsonExplain.getString(json, "STATUS");
                if (status.equals("SUCCESS")) {
                    CircleoFriendBean bean = JsonExplain.fromJson(json, CircleoFriendBean.class);
                    List<CircleoFriendBean.BaseListBean> baseList = bean.getBaseList();
                    listBeans.addAll(baseList);
                    adapter.notifyDataSetChanged();
                    // A short page (under 10 items) is taken as the last one, so the footer is
                    // hidden and no more loads are asked for.
                    if (baseList.size() < 10) {
                        lv_friends.setNoData(true);
                        lv_friends.hideFooter();
                    }
                } else {
                    Swipe_friends.setRefreshing(false);
                }
                lv_friends.setLoading(false);
            }
        });

    }


    @Override
    public void addNum(int index, int position) {
        this.postion = position;
        Intent intent = new Intent();
        intent.setClass(this, FrienddynamicActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("fcId", listBeans.get(position).getId());
        intent.putExtra("PubMemberId", listBeans.get(position).getMemberid());
        intent.putExtra("MessageNum", listBeans.get(position).getCircleCommentNum());
        intent.putExtra("clickPraiseNum", listBeans.get(position).getClickPraiseNum() + 1);
        startActivityForResult(intent, 1);

    }

    /**
     * Reads ids and intent extras, shows the refresh spinner, then starts the first query.
     */
    public void initView() {
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        memberid = sharedPreferencesUtil.getString("MEMBERID");
        userBean = sharedPreferencesUtil.getUser();
        UserMobile = getIntent().getStringExtra("UserMobile");
        Username = getIntent().getStringExtra("Username");
        Swipe_friends = (SwipeRefreshLayout) findViewById(R.id.Swipe_friends);
        GiftApp.getInstance().showRefreshing(Swipe_friends);  //设置刷新状态
        Swipe_friends.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);   //设置圈圈颜色
        Swipe_friends.setOnRefreshListener(this);   //设置监听
        lv_friends = (LoadListview) findViewById(R.id.lv_friends);

        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        tv_title = (TextView) findViewById(R.id.tvtitle);
        tv_title.setText(Username+"的圈子");

        Ly_hint = (LinearLayout) findViewById(R.id.Ly_hint);
        lv_friends.setInterface(this);
        // mobiles is set only when a user is stored; onDialog compares post owners against it.
        if (userBean != null) {
            mobiles = userBean.getLOGIN().getMobile();
        }
        // Ly_hint is shown whenever the list has no rows.
        lv_friends.setEmptyView(Ly_hint);
        // The first page is requested only for a non-empty mobile number; otherwise the spinner is
        // left as set above.
        if (!UserMobile.isEmpty()){
            queryFriendCircle(UserMobile);
        }

    }



    @Override
    public void load() {
        // Runs addFriend 1500 ms later on the thread that created the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addFriend();
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the post detail; its "MessageNum" (0 when absent) becomes the comment
        // count of the row at postion.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    int num = data.getIntExtra("MessageNum", 0);
                    listBeans.get(postion).setCircleCommentNum(num);
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner so it is not left running when the screen closes.
        Swipe_friends.setRefreshing(false);
    }

    @Override
    public void onDialog(int postion, boolean idGiift) {
        this.postion = postion;
        if (mobiles.equals(listBeans.get(postion).getMobilenum())) {   //判断是否是自己的手机号
            Intent intent = new Intent();
            intent.setClass(this, CicleGiftrecordActivity.class);
            intent.putExtra("fcId", listBeans.get(postion).getId());
            startActivity(intent);
        } else {
            CircleDialog dialog = new CircleDialog();
            Bundle args = new Bundle();
            args.putInt("id", listBeans.get(postion).getId());
            args.putInt("friendId", listBeans.get(postion).getMemberid());
            dialog.setOnCallBackString(this);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "FriendFuding");
        }
    }

    @Override
    public void onRefresh() {
        queryFriendCircle(UserMobile);
    }

    public void queryFriendCircle(String mobile) {
        // Every full reload restarts paging at page 1.
        pageIndex = 1;
        ApiClient.INSTANCE.queryFriendCircle(mobile, String.valueOf(pageIndex), memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showToast(UserCicleDeatilsActivity.this, "获取数据失败");
                Swipe_friends.setRefreshing(false);
            }

            @Override
            public void onSuccess(String json) {
                String status = JsonExplain.getString(json, "STATUS");
                if (status.equals("SUCCESS")) {
                    listBeans.clear();
                    bean = JsonExplain.fromJson(json, CircleoFriendBean.class);
                    listBeans = bean.getBaseList();
                    // When the list is missing or no member is logged in, this returns without a
                    // new adapter, after stopping the refresh spinner.
                    Swipe_friends.setRefreshing(false);
                    // When the list is missing or no member is logged in, the method returns
                    // without a new adapter, after stopping the refresh spinner.
                    if (listBeans == null)
                        return;
                    if (memberid == null) {
                        return;
                    }
                    adapter = new FriendAdapter(UserCicleDeatilsActivity.this, listBeans, memberid);
                    adapter.setNumCallback(UserCicleDeatilsActivity.this);
                    adapter.setDialogCallback(UserCicleDeatilsActivity.this);
                    lv_friends.setAdapter(adapter);

                    // A first page under 10 items means there is nothing more, so the footer is
                    // hidden; otherwise it is shown so more pages can load.
                    if (listBeans.size() < 10) {
                        lv_friends.hideFooter();
                        lv_friends.setNoData(true);
                    } else {
                        lv_friends.showFooter();
                    }
                    Swipe_friends.setRefreshing(false);
                } else {
                    // Any status other than "SUCCESS" keeps the current rows and only stops the
                    // spinner and shows a toast.
                    Swipe_friends.setRefreshing(false);
                    ToastUtils.showToast(UserCicleDeatilsActivity.this, "获取数据失败");
                }
            }
        });
    }
}
