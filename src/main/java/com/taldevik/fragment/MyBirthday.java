/*
 * Shows a paged, pull-to-refresh list of birthday wishes that a web service returns for the
 * logged-in member. onCreateView reads the member id from preferences, binds the views with
 * ButterKnife and calls init, which wires the swipe, click and scroll listeners and starts the
 * first getData. On success, page 1 replaces the adapter contents, later pages are appended, and
 * pageIndex then advances. The isLoading and nodata flags are shared by the scroll listener,
 * refresh, activity results and the request callbacks. They block duplicate requests, and they
 * stop paging once a short page arrives.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.AddBirthdayPaste;
import com.taldevik.activity.BrithdayPost;
import com.taldevik.adapter.MyBirthdayAdapter;
import com.taldevik.bean.MyBirthdayBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 本人生日提醒
 */
public class MyBirthday extends Fragment implements MyBirthdayAdapter.deleteCall {

    private static final String TAG = "MyBirthday";
    /**
     * The page the next getData asks for; refresh and a returned result set it back to 1, and each
     * successful page increments it.
     */
    private int pageIndex = 1;//首次上拉加载的页号
    ListView lvFriendbirthday;
    SwipeRefreshLayout swipeFriendbirthday;
    Button btnIssue;//发布按钮
    LinearLayout layNodata;
    private SharedPreferencesUtil spUtil;
    private String memberid;//登录者id
    private MyBirthdayAdapter myBirthdayAdapter;
    private boolean isLoading;//是否正在加载数据 ,默认为false
    private boolean nodata;//是否没有数据
    private LinearLayout headLoadingLayout;//listview的headview,显示发布按钮
    private LinearLayout footLoadingLayout;//listview的footview,加载中。。。
    private ProgressBar footLoadingPB;//加载的进度条
    private TextView footLoadingText;//显示 加载中... 或者 没有数据了

    /**
     * -1 means no row of type 0 was found on the first page and 1 means one was; it decides
     * whether the header's publish entry is shown.
     */
    private int ishave = -1;//是否有自己的生日祝福

    /**
     * Must run after ButterKnife.inject, since it uses the bound list, swipe layout and empty
     * view.
     */
    private void init() {
        getData();
        swipeFriendbirthday.setSize(SwipeRefreshLayout.LARGE);
        swipeFriendbirthday.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeFriendbirthday.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() { // 下拉刷新
                // Returns the paging state to its start, so getData loads page 1 and the page-1
                // branch replaces the list instead of appending to it; clearing isLoading lets the
                // scroll listener page again.
                pageIndex = 1;
                isLoading = false;
                nodata = false;
                ishave = -1;
                footLoadingPB.setVisibility(View.VISIBLE);
                footLoadingText.setText("\u6b63\u5728\u52a0\u8f7d\u66f4\u591a...");
                getData();
            }
        });
        // The ListView shows layNodata in place of the rows whenever the adapter is null or empty.
        lvFriendbirthday.setEmptyView(layNodata);
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_mybirthday, null);
        headLoadingLayout = (LinearLayout) headview.findViewById(R.id.lv_head);
        // The header takes list position 0, so adapter rows start at position 1; the item click
        // handler subtracts 1 for that reason.
        lvFriendbirthday.addHeaderView(headview);
        headLoadingLayout.setVisibility(View.GONE);//首先隐藏
        View footview = LayoutInflater.from(getActivity()).inflate(R.layout.em_listview_footer_view, null);
        footLoadingLayout = (LinearLayout) footview.findViewById(R.id.loading_layout);
        footLoadingPB = (ProgressBar) footview.findViewById(R.id.loading_bar);//进度条
        footLoadingText = (TextView) footview.findViewById(R.id.loading_text);//文字
        // Added as not selectable, so taps on it fire no item click; it stays hidden until a page
        // with rows arrives.
        lvFriendbirthday.addFooterView(footview, null, false);
        footLoadingLayout.setVisibility(View.GONE);
        lvFriendbirthday.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header even when its inner layout is hidden, so it opens the
                // publishing screen. Any other position maps to adapter index position - 1; for
                // example, position 3 opens the wish at index 2.
                if (position == 0) {//点击发布按钮
                    startActivityForResult(new Intent(getActivity(), AddBirthdayPaste.class), 1);
                } else {
                    startActivityForResult(new Intent(getActivity(), BrithdayPost.class)
                            .putExtra("cbId", myBirthdayAdapter.getBirthdays().get(position - 1).getCbid()), 1);
                }
            }
        });
        lvFriendbirthday.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only when scrolling comes to rest.
                if (scrollState != SCROLL_STATE_IDLE) return;
                int last = view.getLastVisiblePosition();
                // getCount includes the header and the footer, so last == getCount() - 1 means the
                // footer row is visible. For example, a header, 10 rows and a footer give a count
                // of 12, so the check needs last index 11.
                if (!nodata && !isLoading && last == lvFriendbirthday.getCount() - 1) {
                    getData();
                }
            }
            @Override

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 删除生日祝福
     *
     * @param position 删除哪一项
     * @param cbId     id
     */
    @Override
    public void delete(final int position, int cbId) {
        // The item is captured before the request, so the removal on success uses this object
        // rather than an index taken later.
        final MyBirthdayBean.BaseListBean item = myBirthdayAdapter.getBirthdays().get(position);
        ApiClient.INSTANCE.getData("cbId", cbId,
                "http://www.gifts.example/app/service/celebrateBirthday/deleteCelebrateBirthday.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(final String msg) {

                    }

                    @Override
                    public void onSuccess(String json) {
                        // Only a SUCCESS status removes the item; any other answer, or a failure,
                        // leaves the list unchanged.
                        if ("SUCCESS".equals(JsonExplain.getString(json, "STATUS"))) {
                            myBirthdayAdapter.getBirthdays().remove(item);
                            myBirthdayAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The member id must be read before init, because the first getData sends it.
        spUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberid = spUtil.getString("MEMBERID");
        View view = inflater.inflate(R.layout.fragment_mybirthday, container, false);
        ButterKnife.inject(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the getData callbacks check swipeFriendbirthday for null so that
        // they ignore answers that arrive after this.
        ButterKnife.reset(this);
    }

    /**
     * http请求获取生日
     */
    public void getData() {
        // Set before the request so the scroll listener cannot start another one. It is cleared
        // again when the current request answers or fails.
        isLoading = true;
        // Records which page this request is for, so the callbacks can drop a stale answer. For
        // example, if a refresh sets pageIndex back to 1 while page 3 is loading, then requestPage
        // 3 no longer equals 1 and the late answer is ignored.
        final int requestPage = pageIndex;
        ApiClient.INSTANCE.getData("memberId", memberid, "pageIndex", String.valueOf(pageIndex),
                "http://www.gifts.example/app/service/celebrateBirthday/queryAllCelebrateBirthday.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(final String msg) {
                        // A stale or post-destroy failure returns early, so it neither stops the
                        // spinner nor clears the isLoading set by the newer request.
                        if (swipeFriendbirthday == null || requestPage != pageIndex) return;
                        swipeFriendbirthday.setRefreshing(false);
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(String json) {
                        if (swipeFriendbirthday == null || requestPage != pageIndex) return;
                        if ("SUCCESS".equals(JsonExplain.getString(json, "STATUS"))) {
                            MyBirthdayBean myBirthdayBean = new Gson().fromJson(json, MyBirthdayBean.class);
                            List<MyBirthdayBean.BaseListBean> baseLists = myBirthdayBean.getBaseList();
                            // A page of fewer than 10 rows is treated as the last one: nodata
                            // blocks further scroll loads, and the footer hides its spinner and
                            // switches its text.
                            if (baseLists.size() < 10) {//没有更多数据了
                                nodata = true;
                                footLoadingPB.setVisibility(View.GONE);//隐藏进度条
                                footLoadingText.setText("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                            }
                            // The footer becomes visible once a page returns rows; an empty page
                            // leaves it as it was.
                            if (baseLists.size() != 0 || baseLists.size() >= 10) {//有数据或者大于十条数据
                                footLoadingLayout.setVisibility(View.VISIBLE);
                            }
                            // Only the first page decides ishave and replaces the adapter's list;
                            // later pages are appended to the existing list.
                            if (pageIndex == 1) {//是第一次加载数据的话
                                for (int i = 0; i < baseLists.size(); i++) {
                                    // A single row of type 0 sets ishave to 1, which hides the
                                    // header entry. With no such row, ishave stays -1 and the
                                    // header entry is shown.
                                    if (baseLists.get(i).getType() == 0) {//有自己的祝福的话
                                        ishave = 1;
                                        break;
                                    }
                                }
                                if (ishave == -1) {//还是 -1
                                    headLoadingLayout.setVisibility(View.VISIBLE);//显示headview,显示 发布按钮
                                } else {
                                    headLoadingLayout.setVisibility(View.GONE);
                                }
                                //创建适配器
                                if (myBirthdayAdapter == null) {
                                    myBirthdayAdapter = new MyBirthdayAdapter(getActivity(), baseLists);
                                    lvFriendbirthday.setAdapter(myBirthdayAdapter);
                                    myBirthdayAdapter.setDeleteCallback(MyBirthday.this);
                                } else {
                                    myBirthdayAdapter.setBirthdays(baseLists);
                                    myBirthdayAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Later pages grow, in place, the list that the adapter holds.
                                myBirthdayAdapter.getBirthdays().addAll(baseLists);
                                myBirthdayAdapter.notifyDataSetChanged();
                            }
                            // Advanced only after a successful answer, so after a failed page the
                            // next scroll to the bottom requests the same page again.
                            pageIndex++;
                            swipeFriendbirthday.setRefreshing(false);//隐藏刷新图标
                            isLoading = false;
                        } else {
                            // A non-SUCCESS status goes through the failure path, which stops the
                            // refresh indicator and clears isLoading.
                            onFailure(json);
                        }
                    }
                });
    }

    //发布生日贺卡后
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is used both for publishing and for opening a post, and either result
        // reloads from page 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The same reset as a swipe refresh, so the list is rebuilt from page 1.
            pageIndex = 1;
            isLoading = false;
            nodata = false;
            ishave = -1;
            footLoadingPB.setVisibility(View.VISIBLE);
            footLoadingText.setText("\u6b63\u5728\u52a0\u8f7d\u66f4\u591a...");
            getData();
        }
    }

    /**
     * Handles the bound publish button. It uses the same request code 1 as the list header, so its
     * result also triggers the reload in onActivityResult.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_issue:
                startActivityForResult(new Intent(getActivity(), AddBirthdayPaste.class), 1);
                break;
        }
    }
}
