/*
 * Shows a paged list of circle posts for one area, with pull-to-refresh and load-more. The area
 * string comes from the fragment arguments, and the hosting CircleofFriendsActivity can replace it
 * through OnBackStranger, which reloads page 1. queryStrangerCircle fetches page 1 and builds a
 * fresh AllCircleAdapter over the returned list. AddStrangerCircle runs one second after the
 * list's load callback and appends later pages into that same list. Row actions from the adapter
 * open other screens, and the row index saved in postion lets onActivityResult write the returned
 * counts back to that row.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.activity.CicleGiftrecordActivity;
import com.taldevik.activity.circle.CircleofFriendsActivity;
import com.taldevik.activity.circle.FrienddynamicActivity;
import com.taldevik.adapter.AllCircleAdapter;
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
import com.taldevik.widget.OnCallBack;
import com.taldevik.widget.OnCallBackDialog;
import com.taldevik.widget.OnCallNum;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Screen extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CircleofFriendsActivity.OnCallBackStranger, LoadListview.LoadListerer, OnCallBackDialog, OnCallNum {
    private View view;
    private SharedPreferencesUtil preferencesUtil;
    private SwipeRefreshLayout Swipe_stranger;
    /**
     * Row index of the last row action. onActivityResult reads it later, so it indexes whatever
     * listBeans holds when the result comes back.
     */
    private int postion;
    private UserBean userBean;
    private CircleofFriendsActivity activity;
    private LoadListview lv_stranger;
    /**
     * Last page requested. It stays 0 only until the first query sets it to 1.
     */
    private int pageIndex = 0;
    private String memberid;
    private AllCircleAdapter adapter;
    /**
     * Area filter sent with every query. initView overwrites it from the "Address" argument, and
     * OnBackStranger replaces it.
     */
    private String Address = "";
    private CircleoFriendBean bean;
    /**
     * Rows behind the adapter. A successful page-1 query replaces this reference with the parsed
     * list, and load-more appends to it.
     */
    private List<CircleoFriendBean.BaseListBean> listBeans = new ArrayList<>();
    private LinearLayout Ly_hint;
    private TextView tv_Status;
    private OnCallBack onCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_strangercircle, container, false);
        initView();
        return view;
    }

    /**
     * Runs after inflation, because it looks up views in view. getActivity is cast to
     * CircleofFriendsActivity, so any other host activity throws ClassCastException here. The
     * fragment registers as the activity's and the list's callback before the first query, so
     * refresh and load-more calls reach it.
     */
    public void initView() {
        if (activity==null){
            activity = (CircleofFriendsActivity) getActivity();
        }
        Address = getArguments().getString("Address");
        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        tv_Status = (TextView) view.findViewById(R.id.tv_Status);
        memberid = preferencesUtil.getString("MEMBERID");
        userBean=preferencesUtil.getUser();
        Swipe_stranger = (SwipeRefreshLayout) view.findViewById(R.id.Swipe_stranger);
        // The spinner shows until a response arrives. onFailure and a SUCCESS onSuccess turn it
        // off.
        GiftApp.getInstance().showRefreshing(Swipe_stranger);
        Swipe_stranger.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        Swipe_stranger.setOnRefreshListener(this);
        lv_stranger = (LoadListview) view.findViewById(R.id.lv_stranger);
        Ly_hint=(LinearLayout) view.findViewById(R.id.Ly_hint);
        tv_Status.setText("  您目前没有任何动态  ");
        // The list shows the hint layout when its adapter is empty. onSuccess also toggles both
        // visibilities explicitly.
        lv_stranger.setEmptyView(Ly_hint);
        activity.setOnCallBackStranger(this);
        lv_stranger.setInterface(this);
        queryStrangerCircle();
    }


    /**
     * 传值地区过去fragment刷新
     */
    @Override
    public void OnBackStranger(String str) {
        Address = str;
        GiftApp.getInstance().showRefreshing(Swipe_stranger);
        // The old rows are dropped before page 1 for the new area is requested.
        listBeans.clear();
        queryStrangerCircle();
    }

    /**
     * 初始化陌生圈数据
     */
    public void queryStrangerCircle() {
        // Each refresh restarts at page 1, so the next load-more asks for page 2.
        pageIndex = 1;
        lv_stranger.setInterface(this);
        ApiClient.INSTANCE.queryStrangerCircle(Address, String.valueOf(pageIndex), memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(getActivity(), "获取数据失败");
                Swipe_stranger.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                // Any other STATUS leaves the list and the refresh spinner untouched.
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    bean = JsonExplain.fromJson(result, CircleoFriendBean.class);
                    // The new adapter below is built on this parsed list, so appends made in
                    // AddStrangerCircle reach it.
                    listBeans = bean.getBaseList();
                    // The response can arrive after the fragment has left its activity. The view
                    // work is then skipped, although listBeans has already been replaced.
                    if (getActivity() != null) {
                        if (listBeans.size() == 0) {
                            Ly_hint.setVisibility(View.VISIBLE);
                            lv_stranger.setVisibility(View.GONE);
                        } else {
                            Ly_hint.setVisibility(View.GONE);
                            lv_stranger.setVisibility(View.VISIBLE);
                        }
                        Log.i("dsadsadADD", Address + "," + Address);
                        // A new adapter is built for each refresh, and this fragment becomes its
                        // handler for row actions.
                        adapter = new AllCircleAdapter(getActivity(), listBeans, memberid, getFragmentManager());
                        adapter.setOnCallNum((OnCallNum) Fragment_Screen.this);
                        adapter.setDialogCallback((OnCallBackDialog) Fragment_Screen.this);
                        lv_stranger.setAdapter(adapter);
                        Swipe_stranger.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        //少于10条说明没有更多数据了，隐藏掉FooterView
                        if (listBeans.size() < 10) {
                            lv_stranger.hideFooter();
                            // Example: a page of 7 rows hides the footer and sets no-data, so the
                            // list stops asking for more. A full page of 10 shows the footer and
                            // clears no-data.
                            lv_stranger.setNoData(true);
                        } else {
                            lv_stranger.showFooter();
                            lv_stranger.setNoData(false);
                        }


                    }
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        queryStrangerCircle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Swipe_stranger.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void load() {
        // Posts AddStrangerCircle to the current thread's looper with a delay of 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AddStrangerCircle();
            }
        }, 1000);
    }

    /**
     * 加载更多
     */
    public void AddStrangerCircle() {
        lv_stranger.setLoading(true);
        // The index is advanced before the request is known to succeed; onFailure steps it
        // back.
        pageIndex++;
        ApiClient.INSTANCE.queryStrangerCircle(Address, String.valueOf(pageIndex), memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String result) {
                // Example: if page 2 fails, pageIndex returns to 1, and the next load-more asks
                // for page 2 again.
                pageIndex--;
                lv_stranger.setLoading(false);
            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    List<CircleoFriendBean.BaseListBean> baseList = JsonExplain.fromJson(result, CircleoFriendBean.class).getBaseList();
                    // New rows go into the same list the adapter was built with, so
                    // notifyDataSetChanged shows them. The size check below counts only this
                    // page.
                    listBeans.addAll(baseList);
                    adapter.notifyDataSetChanged();
                    // Example: a page returning 4 rows marks the end of the list. A full page
                    // leaves the footer as it was.
                    if (baseList.size() < 10) {
                        lv_stranger.setNoData(true);
                        lv_stranger.hideFooter();
                    }
                }
                // The loading flag is cleared on every onSuccess, whatever the STATUS. onFailure
                // also clears it.
                lv_stranger.setLoading(false);

            }
        });
    }

    /**
     * If the signed-in user's mobile matches the row's poster, this opens that post's gift record.
     * Otherwise, or when no user is stored, it opens the gift dialog.
     */
    @Override
    public void onDialog(int postion, boolean isFriend) {
        this.postion = postion;
        if (userBean!=null&&userBean.getLOGIN().getMobile().equals(listBeans.get(postion).getMobilenum())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CicleGiftrecordActivity.class);
            intent.putExtra("fcId", listBeans.get(postion).getId());
            startActivity(intent);
        } else {
            //显示好友鼓励对话框
            CircleDialog dialog = new CircleDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("id",listBeans.get(postion).getId());
            bundle.putInt("friendId",listBeans.get(postion).getMemberid()) ;
            // Request code 110 sends the dialog's result back to onActivityResult, which adds the
            // gift count to the row's sum.
            dialog.setTargetFragment(this, 110);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "FriendFuding");
        }
    }

    /**
     * Opens the post's detail screen with its counts. Request code 1 is matched in
     * onActivityResult to copy the comment count back.
     */
    @Override
    public void addNum(int flag, int postion) {
        this.postion=postion;
        Intent intent = new Intent();
        intent.setClass(getActivity(), FrienddynamicActivity.class);
        intent.putExtra("index", flag);
        intent.putExtra("fcId", listBeans.get(postion).getId());
        intent.putExtra("PubMemberId",listBeans.get(postion).getMemberid() );
        intent.putExtra("MessageNum",listBeans.get(postion).getCircleCommentNum());
        // The praise count is sent plus one, so a count of 3 is sent as 4.
        intent.putExtra("clickPraiseNum",listBeans.get(postion).getClickPraiseNum()+1);
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen replaces the row's comment count. The count
        // defaults to 0 if the extra is absent.
        if (requestCode==1&&resultCode==Activity.RESULT_OK){
            int num = data.getIntExtra("MessageNum", 0);
            listBeans.get(postion).setCircleCommentNum(num);
            adapter.notifyDataSetChanged();
        }else if (requestCode==110){
            // Giftnum arrives as a string and is parsed, so a non-numeric value throws
            // NumberFormatException. Example: a sum of 12 and a Giftnum of "5" give 17.
            String num = data.getStringExtra("Giftnum");
           if (num!=null){
               int m = Integer.parseInt(num);
               int sum = listBeans.get(postion).getSum();
               sum=sum+m;
               listBeans.get(postion).setSum(sum);
               adapter.notifyDataSetChanged();
           }
        }
    }


    public void setOnCallBack(OnCallBack onCallBack){
        this.onCallBack = onCallBack;
    }
}
