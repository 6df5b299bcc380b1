/*
 * Shows the member's followed talents in a two-column grid with pull-to-refresh and paging on
 * scroll. onCreateView injects the views, initData reads the member id and wires the listeners,
 * and then the adapter is built over baseList, which is filled in place. A load starts lazily on
 * first display, from a refresh that resets to page 1, or on reaching the bottom. Each load goes
 * through getAttentionData, whose callback appends the rows, advances pageIndex and clears the
 * isload flag. That flag stops a refresh or a scroll from starting a second request while one is
 * running.
 */
package com.taldevik.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.AttentionAdapter;
import com.taldevik.bean.RecommendBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.UiUtils;
import com.taldevik.view.EmptyRecyclerView;
import com.taldevik.view.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注界面
 */
public class Fragmen_Attention extends LazyFragment {

    private static final String TAG = "Fragmen_Attention";
    SwipeRefreshLayout swipeOrders;
    EmptyRecyclerView rlvRecommendTalent;
    TextView tvEmpty;

    private View rootView;
    private SharedPreferencesUtil sharedPre;
    /**
     * Next page to request: starts at 1, is reset to 1 by refresh, and grows only when a full page
     * of 10 arrives.
     */
    private int pageIndex = 1;
    private String memberid;
    /**
     * True while a refresh or scroll load is running; every response path in getAttentionData sets
     * it back to false.
     */
    private boolean isload;
    /**
     * Set when a page returns fewer than 10 rows; it stops further scroll loading until a refresh
     * clears it.
     */
    private boolean noData;
    /**
     * Handed to the adapter in onCreateView; it is cleared and appended to in place, never
     * reassigned.
     */
    private List<RecommendBean.BaseListBean> baseList = new ArrayList<>();
    private AttentionAdapter attentionAdapter;
    /**
     * Set after the first lazy load, so showing the fragment again does not reload.
     */
    private boolean isExist = false;

    /**
     * Dereferences the injected views, so it must run after ButterKnife.inject; it runs before the
     * adapter is built so memberid is already set when passed to it.
     */
    private void initData() {
        sharedPre = SharedPreferencesUtil.getInstance(getActivity());
        memberid = sharedPre.getString("MEMBERID");
        tvEmpty.setText("没有关注信息");
        rlvRecommendTalent.setEmptyView(tvEmpty);
        swipeOrders.setSize(SwipeRefreshLayout.LARGE);
        swipeOrders.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeOrders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a load is running only stops the spinner rather than starting a
                // second request.
                if (isload) {
                    swipeOrders.setRefreshing(false);
                } else {
                    noData = false;
                    pageIndex = 1;
                    isload = true;
                    getAttentionData();
                }
            }
        });
        rlvRecommendTalent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rlvRecommendTalent.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Even positions, the left column, get a 2dp right gap and odd positions a 2dp
                // left gap, giving 4dp between columns; for example, position 3 gets left = 2dp.
                // Every item gets a 5dp top gap.
                outRect.top = UiUtils.dpToPx(5);

                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = UiUtils.dpToPx(2);
                }
                if (parent.getChildAdapterPosition(view) % 2 != 0) {
                    outRect.left = UiUtils.dpToPx(2);
                }
            }
        });
        rlvRecommendTalent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 向下滑动到底部时加载数据
             * */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false at the bottom. isload is set before the 1000 ms
                // delay, so further scroll-state changes during the wait queue no extra loads; the
                // footer is shown and scrolled into view meanwhile.
                if (!rlvRecommendTalent.canScrollVertically(1)) {
                    if (!isload && !noData) {
                        isload = true;
                        attentionAdapter.addFooter();
                        rlvRecommendTalent.smoothScrollToPosition(attentionAdapter.getItemCount());


                        //延迟发起数据请求
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getAttentionData();
                            }
                        }, 1000);
                    }
                }
            }

            /**
             * 向上滑动手势判断
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first child's top is negative once the list has scrolled down, so refresh is
                // enabled only at the very top; an empty list counts as the top.
                int topRowVerticalPosition = 0;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    topRowVerticalPosition = 0;
                } else {
                    topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                }
                swipeOrders.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    /**
     * Sends memberId and the current pageIndex; the callback decides whether the result replaces
     * or extends baseList.
     */
    public void getAttentionData(){
        ApiClient.INSTANCE.getData("memberId", memberid,
                        "pageIndex", String.valueOf(pageIndex),
                "http://www.gift-service.example/talent-app/service/talent/queryAttTalent.do", new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String strMsg) {
                        // Removes the loading footer that the scroll path added and frees the busy
                        // flag so a retry can start.
                        attentionAdapter.deleteFooter();
                        isload = false;
                        swipeOrders.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                                RecommendBean recommendBean = new Gson().fromJson(t, RecommendBean.class);
                                List<RecommendBean.BaseListBean> baseLists = recommendBean.getBaseList();
                                attentionAdapter.deleteFooter();
                                // Page 1, whether a first load or a refresh, replaces the old rows
                                // instead of appending to them.
                                if (pageIndex == 1) {
                                    baseList.clear();
                                }
                                if (baseLists.size() > 0) {
                                    baseList.addAll(baseLists);
                                }
                                // A page with 10 rows moves pageIndex from 1 to 2; a page with 7
                                // sets noData and leaves pageIndex at 1.
                                if (baseLists.size() < 10) {
                                    noData = true;
                                } else {
                                    pageIndex++;
                                }
                                attentionAdapter.notifyDataSetChanged();
                                isload = false;
                                swipeOrders.setRefreshing(false);
                            } else {
                                attentionAdapter.deleteFooter();
                                isload = false;
                                swipeOrders.setRefreshing(false);
                            }
                        } catch (Exception e) {

                            // An exception while parsing or applying the response still clears the
                            // busy flag and the spinner, so refresh and paging can run again.
                            isload = false;
                            swipeOrders.setRefreshing(false);
                        }
                    }
                });
    }



    /**
     * Returns early until onCreateView has built the adapter, without setting isExist, so a later
     * call can still do the first load. Unlike the other paths, it does not set isload.
     */
    @Override
    protected void loadData() {
        Log.d(TAG, "关注界面显示了 ");
        if (null == attentionAdapter) {
            return;
        }
        if (isExist == false) {
            getAttentionData();
            isExist = true;
            Log.d(TAG, "关注界面数据加载了 ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmen_attention, container, false);
        ButterKnife.inject(this, rootView);
        initData();
        // Built after initData so that the member id read there is passed in.
        attentionAdapter = new AttentionAdapter(baseList, memberid, getActivity());
        rlvRecommendTalent.setAdapter(attentionAdapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
