/*
 * Shows the signed-in member's own circle posts in a paged LoadListview with pull-to-refresh.
 * initView reads the member id and mobile number from preferences and calls queryFriendCircle,
 * which loads page 1 and builds a fresh MyCircleAdapter. Scrolling to the end triggers load, which
 * waits 1.5 s and then calls addFriendMyCircle to fetch and append the next page. The adapter
 * calls back into LikeReview and onDialog, which store the tapped row in postion; onActivityResult
 * later uses that index to update the row's comment count or gift sum. DeleteMyCircle removes a
 * row only after the server reports success.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.activity.CicleGiftrecordActivity;
import com.taldevik.activity.circle.FrienddynamicActivity;
import com.taldevik.adapter.MyCircleAdapter;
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
import com.taldevik.widget.OnCallBacklikeReview;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼物圈
 */
public class Fragment_MyCircle extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadListview.LoadListerer, OnCallBackDialog, OnCallBacklikeReview {

    /**
     * Index of the row last passed to LikeReview or onDialog; onActivityResult reads it, so it
     * must still point at the same row when a result returns.
     */
    private int postion;
    private CircleoFriendBean bean;
    private LoadListview lv_my;
    private MyCircleAdapter adapter;
    private View view;
    private SwipeRefreshLayout Swipe_My;
    private LinearLayout Ly_hint;
    private TextView tv_Status;
    private String mobiles;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private UserBean userBean;
    /**
     * Replaced in initView by the "MEMBERID" preference; queryFriendCircle builds the adapter only
     * when it is non-null.
     */
    private String memberid = "";
    /**
     * Rows shown by the adapter; queryFriendCircle replaces this reference with the list parsed
     * from each page-1 response.
     */
    private List<CircleoFriendBean.BaseListBean> listBeans = new ArrayList<>();
    /**
     * Last page requested: reset to 1 by queryFriendCircle and advanced by addFriendMyCircle.
     */
    private int pageIndex = 0;

    /**
     * position indexes listBeans as it is when the call is made, and the same index is removed
     * once the server replies. The loading dialog opens in onStart and is closed in every outcome.
     */
    public void DeleteMyCircle(final int position) {
        ApiClient.INSTANCE.getData("id", listBeans.get(position).getId(), "http://service.example/app/service/circle/deleteFriendCircle.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                GiftApp.getInstance().showLoading("正在删除...", getActivity());
            }

            @Override
            public void onFailure(String response) {
                ToastUtils.showToast(getActivity(), "网络发生异常，删除失败");
                GiftApp.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String response) {
                // The loading dialog is dismissed here whatever the status.
                if (JsonExplain.getString(response, "STATUS").equals("SUCCESS")) {
                    GiftApp.getInstance().dismissLoading();
                    listBeans.remove(position);
                    adapter.notifyDataSetChanged();
                    // When the last row goes, the hint replaces the list; otherwise the list stays
                    // visible.
                    if (listBeans.size() == 0) {
                        Ly_hint.setVisibility(View.VISIBLE);
                        lv_my.setVisibility(View.GONE);
                    } else {
                        Ly_hint.setVisibility(View.GONE);
                        lv_my.setVisibility(View.VISIBLE);
                    }
                    ToastUtils.showToast(getActivity(), "删除成功~");
                } else {
                    GiftApp.getInstance().dismissLoading();
                    ToastUtils.showToast(getActivity(), "删除失败");
                }
            }
        });
    }

    /*
    *点赞回调
    * */
    @Override
    public void LikeReview(int action, int postion, int index) {
        // action 0 opens the post's detail screen with request code 1 for the comment count that
        // comes back, and action 1 deletes the post; other values do nothing.
        this.postion = postion;
        switch (action) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(getActivity(), FrienddynamicActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("fcId", listBeans.get(postion).getId());
                intent.putExtra("PubMemberId", listBeans.get(postion).getMemberid());
                intent.putExtra("MessageNum", listBeans.get(postion).getCircleCommentNum());
                // Sends the like count plus one, e.g. a stored 4 reaches the detail screen as 5.
                intent.putExtra("clickPraiseNum", listBeans.get(postion).getClickPraiseNum() + 1);
                startActivityForResult(intent, 1);
                break;
            case 1:
                DeleteMyCircle(postion);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the page after pageIndex and hands its rows to the adapter's appendItems.
     */
    public void addFriendMyCircle() {
        // Marks the list busy so scrolling does not start a second page request. It is reset when
        // the request completes.
        lv_my.setLoading(true);
        // Incremented before the request so the call asks for the next page, e.g. 1 becomes 2.
        pageIndex++;
        ApiClient.INSTANCE.queryFriendCircle(mobiles, String.valueOf(pageIndex), memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String response) {
                ToastUtils.showToast(getActivity(), "获取数据失败");
                Swipe_My.setRefreshing(false);
                // Undoes the increment so the next scroll asks for the same page again, e.g. 2
                // returns to 1.
                pageIndex--;
                lv_my.setLoading(false);
            }

            @Override
            public void onSuccess(String response) {
                if (JsonExplain.getString(response, "STATUS").equals("SUCCESS")) {
                    List<CircleoFriendBean.BaseListBean> baseBeans = JsonExplain.fromJson(response, CircleoFriendBean.class).getBaseList();
                    adapter.appendItems(baseBeans);
                    adapter.notifyDataSetChanged();
                    // Fewer than 10 rows marks the last page: e.g. 7 rows sets no-data and hides
                    // the footer, so no further loads start.
                    if (baseBeans.size() < 10) {
                        lv_my.setNoData(true);
                        lv_my.hideFooter();
                    }
                } else {
                    Swipe_My.setRefreshing(false);
                }
                lv_my.setLoading(false);
            }
        });
    }

    /*
     *控件初始化
     */
    public void initView() {
        // Preferences are read before queryFriendCircle runs, because it needs mobiles and
        // memberid.
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberid = sharedPreferencesUtil.getString("MEMBERID");
        userBean = sharedPreferencesUtil.getUser();
        if (userBean != null) {
            mobiles = userBean.getLOGIN().getMobile();
        }
        Swipe_My = (SwipeRefreshLayout) view.findViewById(R.id.Swipe_friends);
        Swipe_My.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        Swipe_My.setOnRefreshListener(this);
        tv_Status = (TextView) view.findViewById(R.id.tv_Status);
        tv_Status.setText("  您目前没有任何动态  ");
        Ly_hint = (LinearLayout) view.findViewById(R.id.Ly_hint);
        lv_my = (LoadListview) view.findViewById(R.id.lv_friends);
        lv_my.setInterface(this);
        // The list shows Ly_hint whenever its adapter has no rows.
        lv_my.setEmptyView(Ly_hint);
        // Called last, since it uses lv_my and Swipe_My, which are assigned above.
        queryFriendCircle();
    }

    /**
     * Called by LoadListview when the user scrolls to the end of the list.
     */
    @Override
    public void load() {
        // The Handler is bound to the calling thread's looper, so the page request starts there
        // 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addFriendMyCircle();
            }
        }, 1500);
    }

    /*
    *数据回传
    * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment count of the row saved in postion is updated.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int MessageNum = data.getIntExtra("MessageNum", 0);
            listBeans.get(postion).setCircleCommentNum(MessageNum);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 110) {
            // Request code 110 is the one onDialog gives CircleDialog through setTargetFragment;
            // the dialog's result arrives here.
            String Giftnum = data.getStringExtra("Giftnum");
            if (Giftnum != null) {
                // Adds the returned gift count to the row's stored sum, e.g. "3" plus 5 gives 8.
                int SumNum = Integer.parseInt(Giftnum)
                        + listBeans.get(postion).getSum();
                listBeans.get(postion).setSum(SumNum);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared fragment_friends layout is reused; initView relabels its hint text.
        view = inflater.inflate(R.layout.fragment_friends, container, false);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh spinner in case a request was still running.
        Swipe_My.setRefreshing(false);
    }

    /**
     * Runs when the adapter reports a tap on a row; the row index is stored in postion first so
     * that onActivityResult can update that row.
     */
    @Override
    public void onDialog(int postion, boolean isLongClick) {
        this.postion = postion;
        if (true) {
            // When the post's mobile number equals the signed-in user's, the post is the user's
            // own and its gift record opens. Otherwise a gift dialog opens for that post.
            if (mobiles.equals(listBeans.get(postion).getMobilenum())) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CicleGiftrecordActivity.class);
                intent.putExtra("fcId", listBeans.get(postion).getId());
                startActivity(intent);
            } else {
                CircleDialog dialog = new CircleDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("id", listBeans.get(postion).getId());
                bundle.putInt("friendId", listBeans.get(postion).getMemberid());
                // Setting the target fragment routes the dialog's result to onActivityResult with
                // code 110.
                dialog.setTargetFragment(this, 110);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "FriendFuding");
            }
        }
    }

    /*
     *下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging from page 1.
        queryFriendCircle();
    }

    /*
     *查询好友的动态
     */
    public void queryFriendCircle() {
        // The footer is shown again and pageIndex is reset to 1 before the request, so a later
        // scroll load asks for page 2.
        lv_my.showFooter();
        pageIndex = 1;
        // Without a saved user there is no mobile number, so no request is made and only the
        // spinner is stopped.
        if (mobiles != null) {
            ApiClient.INSTANCE.queryFriendCircle(mobiles, String.valueOf(pageIndex), memberid, new ApiClient.HttpCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(String response) {
                    ToastUtils.showToast(getActivity(), "获取数据失败");
                    Swipe_My.setRefreshing(false);
                }

                @Override
                public void onSuccess(String response) {
                    if (JsonExplain.getString(response, "STATUS").equals("SUCCESS")) {
                        // The old list is cleared and then replaced by the new page's list, which
                        // becomes the adapter's data.
                        listBeans.clear();
                        bean = JsonExplain.fromJson(response, CircleoFriendBean.class);

                        listBeans = bean.getBaseList();
                        // getActivity is null once the fragment has detached, which can happen
                        // before a late response arrives.
                        if (listBeans != null && memberid != null && getActivity() != null) {
                            adapter = new MyCircleAdapter(getActivity(), listBeans, memberid);
                            adapter.setLikeReviewCallback(Fragment_MyCircle.this);
                            adapter.setDialogCallback(Fragment_MyCircle.this);
                            lv_my.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // A full page of 10 keeps the footer so that scroll loading stays
                            // possible, e.g. 10 rows shows it and 9 hides it.
                            if (listBeans.size() < 10) {
                                lv_my.hideFooter();
                            } else {
                                lv_my.showFooter();
                            }
                            // Clears the end-of-data flag that addFriendMyCircle may have set
                            // during earlier paging.
                            lv_my.setNoData(false);
                            Swipe_My.setRefreshing(false);
                        }
                    } else {
                        Swipe_My.setRefreshing(false);
                    }
                }
            });
        } else {
            Swipe_My.setRefreshing(false);
        }
    }
}
