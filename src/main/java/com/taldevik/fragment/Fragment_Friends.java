/*
 * Shows a paged feed of friends' circle posts with pull-to-refresh and load-more. onCreateView
 * inflates the layout and calls initView, which reads the member id and login mobile from
 * SharedPreferencesUtil and fetches page 1 through queryFriendCircle. A swipe refresh runs
 * queryFriendCircle again, while the LoadListview load callback runs addFriend after a delay to
 * fetch the next page. Both fetches get the contact list from the chat SDK on a background
 * executor, join it with the user's own mobile into a comma-separated string, and send it with the
 * page number to ApiClient. Adapter callbacks store the tapped row in postion, and
 * onActivityResult uses that index to update the row's comment count or gift sum.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.activity.CicleGiftrecordActivity;
import com.taldevik.activity.circle.CircleofFriendsActivity;
import com.taldevik.activity.circle.FrienddynamicActivity;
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
import com.taldevik.widget.OnCallNum;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *好友动态
 */
public class Fragment_Friends extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadListview.LoadListerer, OnCallBackDialog, OnCallNum {

    private LoadListview lv_friends;
    private LinearLayout Ly_hint;
    private TextView tv_Status;
    private View view;
    private SwipeRefreshLayout Swipe_friends;
    private Context context;
    private FriendAdapter adapter;
    private CircleoFriendBean bean;
    private String memberid;
    /**
     * Index into listBeans of the row last opened through addNum or onDialog; onActivityResult
     * relies on it still pointing at that row when the result comes back.
     */
    private int postion;
    private CircleofFriendsActivity activity;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private UserBean userBean;
    private String mobiles;
    /**
     * Page number sent to the server. queryFriendCircle resets it to 1, addFriend increments it
     * before the request, and each addFriend failure path decrements it again, so after page 1 and
     * one failed load it is still 1.
     */
    private int pageIndex = 0;
    /**
     * Rows behind the adapter; a refresh replaces the whole list and load-more appends to it.
     */
    private List<CircleoFriendBean.BaseListBean> listBeans = new ArrayList<>();

    public Fragment_Friends() {

    }

    /**
     * Fetches the next page and appends its rows; the list is flagged as loading until a reply or
     * failure clears the flag.
     */
    public void addFriend() {
        lv_friends.setLoading(true);
        pageIndex++;
        //使用线程池处理任务
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //获取环信通讯列表
                List<String> usernames = null;
                try {
                    // Blocking call to the chat SDK, so it runs on the pool thread; a
                    // HyphenateException skips the request and goes to the catch below.
                    usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    final StringBuffer stringBufferFriend = new StringBuffer();
                    for (String s : usernames) {
                        stringBufferFriend.append(s + ",");
                    }
                    // The user's own mobile comes first, then each contact followed by a comma,
                    // e.g. mobile m and contacts a and b give m,a,b, with the trailing comma kept.
                    String frinedStrin = mobiles + "," + stringBufferFriend.toString();
                    ApiClient.INSTANCE.queryFriendCircle(frinedStrin, String.valueOf(pageIndex), memberid, new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String strMsg) {
                            // Undoes the increment so that the next load asks for the same page
                            // again.
                            pageIndex--;
                            lv_friends.setLoading(false);
                            ToastUtils.showToast(context, "获取数据失败");
                            Swipe_friends.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(String json) {
                            String status = JsonExplain.getString(json, "STATUS");
                            if (status.equals("SUCCESS")) {
                                CircleoFriendBean bean = JsonExplain.fromJson(json, CircleoFriendBean.class);
                                List<CircleoFriendBean.BaseListBean> baseList = bean.getBaseList();
                                listBeans.addAll(baseList);
                                adapter.notifyDataSetChanged();
                                // A page with fewer than 10 rows is taken as the last one, so
                                // paging is switched off and the footer hidden; e.g. 7 rows on
                                // page 3 ends loading.
                                if (baseList.size() < 10) {
                                    lv_friends.setNoData(true);
                                    lv_friends.hideFooter();
                                }
                            } else {
                                pageIndex--;
                                Swipe_friends.setRefreshing(false);
                            }
                            lv_friends.setLoading(false);
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // The catch block runs on the pool thread, so the counter and list updates are
                    // posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            pageIndex--;
                            lv_friends.setLoading(false);
                        }
                    });
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * 打开动态详情
     *
     * @param index
     */
    @Override
    public void addNum(int index, int postion) {//postion标记取第几个
        // Kept so that the request-code-1 result can update the comment count of this same row.
        this.postion = postion;
        Intent intent = new Intent();
        intent.setClass(context, FrienddynamicActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("fcId", listBeans.get(postion).getId());
        intent.putExtra("PubMemberId", listBeans.get(postion).getMemberid());
        intent.putExtra("MessageNum", listBeans.get(postion).getCircleCommentNum());
        //左加一是点赞数量加一
        intent.putExtra("clickPraiseNum", listBeans.get(postion).getClickPraiseNum() + 1);

        // Request code 1 sends the returned comment count to the first branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    public void initView() {
        // getActivity is cast to CircleofFriendsActivity, so this fragment must be hosted by that
        // activity.
        if (activity == null) {
            activity = (CircleofFriendsActivity) getActivity();
        }
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(context);
        memberid = sharedPreferencesUtil.getString("MEMBERID");
        userBean = sharedPreferencesUtil.getUser();

        Swipe_friends = (SwipeRefreshLayout) view.findViewById(R.id.Swipe_friends);
        GiftApp.getInstance().showRefreshing(Swipe_friends);
        Swipe_friends.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        Swipe_friends.setOnRefreshListener(this);
        lv_friends = (LoadListview) view.findViewById(R.id.lv_friends);
        Ly_hint = (LinearLayout) view.findViewById(R.id.Ly_hint);
        tv_Status = (TextView) view.findViewById(R.id.tv_Status);
        // The ListView shows Ly_hint in its place whenever its adapter has no rows.
        lv_friends.setEmptyView(Ly_hint);
        lv_friends.setInterface(this);
        // mobiles is set only when a stored user exists; both fetches and onDialog read it.
        if (userBean != null) {
            mobiles = userBean.getLOGIN().getMobile();
        }
        // First fetch of page 1; the spinner started above is stopped by the reply handlers.
        queryFriendCircle();
    }

    @Override
    public void load() {
        // Posts to the calling thread's looper and waits 1500 ms before fetching the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addFriend();
            }
        }, 1500);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        数据
     * @说明 刷新回调值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the current comment count, which replaces the stored count of
        // row postion.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int messageNum = data.getIntExtra("MessageNum", 0);
            listBeans.get(postion).setCircleCommentNum(messageNum);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 110) {
            String giftnum = data.getStringExtra("Giftnum");//打赏数量
            if (giftnum != null) {
                int sum = Integer.parseInt(giftnum) + listBeans.get(postion).getSum();
                listBeans.get(postion).setSum(sum);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView uses both view and context, so they must be set before it is called.
        view = inflater.inflate(R.layout.fragment_friends, container, false);
        context = getActivity();
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Swipe_friends.setRefreshing(false);
    }

    @Override
    public void onDialog(int postion, boolean isgift) {
        this.postion = postion;
        // When the post's mobile equals the logged-in mobile, the gift record screen opens; for
        // anyone else's post the gift dialog opens.
        if (mobiles.equals(listBeans.get(postion).getMobilenum())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CicleGiftrecordActivity.class);
            intent.putExtra("fcId", listBeans.get(postion).getId());
            startActivity(intent);
        } else {
            CircleDialog circleDialog = new CircleDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("id", listBeans.get(postion).getId());
            bundle.putInt("friendId", listBeans.get(postion).getMemberid());
            // With the target request code 110, the dialog's result reaches onActivityResult,
            // which adds the gift to row postion.
            circleDialog.setTargetFragment(this, 110);
            circleDialog.setArguments(bundle);
            circleDialog.show(getFragmentManager(), "FriendFuding");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        queryFriendCircle();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void queryFriendCircle() {
        // Every refresh restarts at page 1, so the next load-more continues from page 2.
        pageIndex = 1;
        //使用线程池处理任务
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //获取环信通讯列表
                List<String> usernames = null;
                try {
                    usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    final StringBuffer stringBufferFriend = new StringBuffer();
                    for (String s : usernames) {
                        stringBufferFriend.append(s + ",");
                    }
                    String frinedStrin = mobiles + "," + stringBufferFriend.toString();
                    ApiClient.INSTANCE.queryFriendCircle(frinedStrin, String.valueOf(pageIndex), memberid, new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String strMsg) {
                            tv_Status.setText("  获取数据失败  ");
                            ToastUtils.showToast(context, "获取数据失败");
                            Swipe_friends.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(String json) {
                            String status = JsonExplain.getString(json, "STATUS");
                            if (status.equals("SUCCESS")) {
                                // The old rows are cleared and listBeans then points to the
                                // server's new list; the new adapter below is built around it, so
                                // later appends go into this list.
                                listBeans.clear();
                                bean = JsonExplain.fromJson(json, CircleoFriendBean.class);
                                listBeans = bean.getBaseList();
                                // The views are updated only when a list was returned and both the
                                // member id and the context are set; otherwise nothing in this
                                // block runs.
                                if (listBeans != null && memberid != null && context != null) {
                                    if (listBeans.size() == 0) {
                                        Ly_hint.setVisibility(View.VISIBLE);
                                        lv_friends.setVisibility(View.GONE);
                                    } else {
                                        Ly_hint.setVisibility(View.GONE);
                                        lv_friends.setVisibility(View.VISIBLE);

                                    }
                                    adapter = new FriendAdapter(context, listBeans, memberid);
                                    adapter.setNumCallback(Fragment_Friends.this);
                                    adapter.setDialogCallback(Fragment_Friends.this);
                                    lv_friends.setAdapter(adapter);
                                    // Uses the same 10-row rule as addFriend: with fewer than 10
                                    // rows there are no more pages, otherwise the footer is shown
                                    // for loading more.
                                    if (listBeans.size() < 10) {
                                        lv_friends.hideFooter();
                                        lv_friends.setNoData(true);
                                    } else {
                                        lv_friends.showFooter();
                                    }
                                    Swipe_friends.setRefreshing(false);
                                }
                            } else {
                                Swipe_friends.setRefreshing(false);
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // Runs on the pool thread, so the failure text, toast and spinner stop are
                    // posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            tv_Status.setText("  获取数据失败  ");
                            ToastUtils.showToast(context, "获取数据失败");
                            Swipe_friends.setRefreshing(false);
                        }
                    });
                }
            }
        });
        executorService.shutdown();

    }
}
