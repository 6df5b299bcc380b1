/*
 * Shows talent entries in a two-column grid, paged from a server by pageIndex and member id.
 * getDataR posts the page request with OkHttp and applies the reply on the UI thread: page 1
 * replaces baseList, later pages append to it, and adapter2, built from baseList, is notified.
 * Pull-to-refresh restarts at page 1, and reaching the grid's bottom adds a footer and loads the
 * next page after a delay. isload blocks both triggers while a load they started is pending,
 * noData stops paging after a short page, and stopLoading clears that state on failure.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.taldevik.adapter.RecommendAdapter2;
import com.taldevik.bean.RecommendBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.UiUtils;
import com.taldevik.view.EmptyRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Fragment_Recommend2 extends Fragment {
    // views are injected by Fragment_Recommend2$$ViewInjector
    EmptyRecyclerView EmptyRV;
    SwipeRefreshLayout srlRecommend;
    TextView tvEmpty;

    private List<RecommendBean.BaseListBean> baseList = new ArrayList<>();
    private static final String TAG = "Fragment_Recommend2";
    /**
     * Set when a refresh or load-more is accepted and cleared when its reply is applied or fails.
     */
    private boolean isload;

    /**
     * Set when a page comes back with fewer than 10 entries; it blocks load-more until a refresh
     * clears it.
     */
    private boolean noData;
    private SharedPreferencesUtil sharedPre;
    private String memberid;
    private RecommendAdapter2 adapter2;

    /**
     * Next page to request, starting at 1, and advanced only after a full page of 10.
     */
    private int pageIndex = 1;

    /**
     * Runs from OkHttp's worker thread, so view changes are posted to the UI thread; with no
     * activity attached only the flag is cleared. srlRecommend may be null after onDestroyView.
     */
    private void stopLoading() {
        Activity activity = getActivity();
        if (activity == null) {
            isload = false;
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isload = false;
                adapter2.deleteFooter();
                if (srlRecommend != null) {
                    srlRecommend.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Uses the same endpoint through ApiClient. When the page has entries, it replaces adapter2's
     * list contents rather than appending. pageIndex advances after every SUCCESS reply, whatever
     * its size.
     */
    private void getRecommendData() {
        ApiClient.INSTANCE.getData("pageIndex", String.valueOf(pageIndex), "memid", memberid,
                "http://www.giftshop.example/service/talent/queryAllTalent.do", new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        String string = JsonExplain.getString(response, "STATUS");
                        if (string.equals("SUCCESS")) {
                            Gson gson = new Gson();
                            RecommendBean recommendBean = gson.fromJson(response, RecommendBean.class);
                            List<RecommendBean.BaseListBean> baseList = recommendBean.getBaseList();
                            adapter2.deleteFooter();
                            if (baseList.size() > 0) {
                                adapter2.getList().clear();
                                adapter2.getList().addAll(baseList);
                                adapter2.notifyDataSetChanged();
                            }

                            pageIndex++;
                            isload = false;
                            srlRecommend.setRefreshing(false);

                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /*
       获取推荐的，所有的人才数据
        */
    public void getDataR() {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("pageIndex", String.valueOf(pageIndex))
                .add("memid", memberid)
                .build();
        Request requestRecommend = new Request.Builder()
                .url("http://www.giftshop.example/service/talent/queryAllTalent.do")
                .post(formBody)
                .build();
        okHttpClient.newCall(requestRecommend).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error ends the load so that refresh and load-more are accepted again.
                stopLoading();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // onResponse runs on an OkHttp worker thread, so the body is read and STATUS
                    // checked here, and only the list and view updates are posted to the UI
                    // thread.
                    final String json = response.body().string();
                    String string = JsonExplain.getString(json, "STATUS");
                    if (string.equals("SUCCESS")) {
                        if (getActivity() != null) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Gson gson = new Gson();
                                    RecommendBean recommendBean = gson.fromJson(json, RecommendBean.class);
                                    List<RecommendBean.BaseListBean> baseList1 = recommendBean.getBaseList();
                                    adapter2.deleteFooter();
                                    // pageIndex is 1 on the first load or after a refresh, so the
                                    // old entries are cleared and this page replaces them.
                                    if (pageIndex == 1) {
                                        baseList.clear();
                                    }

                                    if (baseList1.size() > 0) {
                                        baseList.addAll(baseList1);
                                    }

                                    // A page under 10 entries is taken as the last one. Example:
                                    // 10 entries move pageIndex from 2 to 3, while 7 entries are
                                    // appended, set noData and leave pageIndex at 2.
                                    if (baseList1.size() < 10) {
                                        noData = true;
                                    } else {
                                        pageIndex++;
                                    }


                                    adapter2.notifyDataSetChanged();

                                    isload = false;
                                    if (srlRecommend != null) {
                                        srlRecommend.setRefreshing(false);
                                    }
                                }
                            });

                        }
                    } else {
                        // A non-SUCCESS status ends the load the same way a network error does.
                        stopLoading();
                    }


                } catch (Exception e) {
                    // Covers failures in reading the body or extracting STATUS; the posted
                    // Runnable runs later and is outside this catch.
                    Log.d(TAG, "推荐的才艺界面异常 " + e);
                    isload = false;
                    srlRecommend.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend2, container, false);
        // Injection must come before the lines below, which touch tvEmpty, EmptyRV and
        // srlRecommend.
        ButterKnife.inject(this, view);
        sharedPre = SharedPreferencesUtil.getInstance(getActivity());
        memberid = sharedPre.getString("MEMBERID");
        tvEmpty.setText("没有推荐信息");
        EmptyRV.setEmptyView(tvEmpty);
        srlRecommend.setSize(SwipeRefreshLayout.LARGE);
        srlRecommend.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        srlRecommend.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is refused while isload is set, so it cannot reset pageIndex under a
                // pending load-more.
                if (!isload) {
                    // Reset only when the refresh is accepted.
                    noData = false;
                    pageIndex = 1;
                    isload = true;
                    getDataR();

                } else {
                    Log.d(TAG, "正在加载更多，不可以刷新数据");
                    srlRecommend.setRefreshing(false);
                }
            }
        });
        EmptyRV.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        EmptyRV.addItemDecoration(new EmptyRVItemDecoration());
        EmptyRV.addOnScrollListener(new EmptyRVScrollListener());
        // adapter2 is built from baseList, the list getDataR clears and extends before calling
        // notifyDataSetChanged.
        adapter2 = new RecommendAdapter2(baseList, memberid, getActivity());
        EmptyRV.setAdapter(adapter2);
        getDataR();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why the reply handlers check srlRecommend before
        // using it.
        ButterKnife.reset(this);
    }


    /**
     * Spaces the grid: every cell gets 5dp above it, even adapter positions get 2dp on the right,
     * and odd positions 2dp on the left. That leaves a 4dp gap between cells next to each other;
     * position 3, for example, is odd and gets left 2dp.
     */
    class EmptyRVItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = UiUtils.dpToPx(5);
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.right = UiUtils.dpToPx(2);
            }
            if (parent.getChildAdapterPosition(view) % 2 != 0) {
                outRect.left = UiUtils.dpToPx(2);
            }
        }
    }

    class EmptyRVScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            // canScrollVertically(1) is false once the grid cannot scroll further down. This runs
            // on every scroll-state change, and isload and noData keep it from starting a second
            // load or paging past the last page.
            if (!EmptyRV.canScrollVertically(1) && !isload && !noData) {
                isload = true;
                adapter2.addFooter();
                EmptyRV.smoothScrollToPosition(adapter2.getItemCount());
                // The fetch starts 1000 ms later; isload is already set, so a refresh during the
                // delay is refused.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDataR();
                    }
                }, 1000);

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // getChildAt(0) is the first attached child, and its top turns negative once it
            // scrolls above the list's edge; an empty list counts as being at the top.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ?
                            0 : recyclerView.getChildAt(0).getTop();
            // Pull-to-refresh is enabled only while the grid sits at its top, so a downward drag
            // mid-list scrolls instead of refreshing.
            srlRecommend.setEnabled(topRowVerticalPosition >= 0); //下拉刷新


        }
    }
}
