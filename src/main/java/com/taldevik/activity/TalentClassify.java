/*
 * Shows a two-column grid of talent entries for the category id passed in the intent, fetched page
 * by page from a remote endpoint through ApiClient. A pull to refresh restarts at page one.
 * Reaching the bottom shows a footer and asks for the next page after one second. The fields
 * isload, noData and pageIndex are shared by the refresh listener, the scroll listener and the
 * network callbacks: isload lets only one request start at a time, and noData stops paging after a
 * short page. The views must be injected before any listener or request touches them.
 */
package com.taldevik.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.RecommendAdapter;
import com.taldevik.bean.RecommendBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.UiUtils;
import com.taldevik.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TalentClassify extends AppCompatActivity {
    private static final String TAG = "TalentClassify";
    /**
     * These package-private view fields are filled by the generated ViewInjector and must not be
     * private.
     */
    TextView tvtitle;
    LinearLayout menulayout;
    EmptyRecyclerView rlvRecommendTalent;
    SwipeRefreshLayout swipeOrders;
    TextView tvEmpty;
    private SharedPreferencesUtil sharedPre;
    private String memberid;
    private String ctId;
    /**
     * The next page to request; it moves forward only after a full page arrives.
     */
    private int pageIndex = 1;
    private List<RecommendBean.BaseListBean> baseList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    /**
     * True while a request is in flight; set by whoever starts a load and cleared in every
     * callback path.
     */
    private boolean isload;
    /**
     * Set once a page returns fewer than 10 items; only a refresh clears it again.
     */
    private boolean noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talentclassify);
        // Must run after setContentView, or the required view lookups fail.
        ButterKnife.inject(this);
        ctId = getIntent().getStringExtra("ctId");
        String name = getIntent().getStringExtra("name");
        tvtitle.setText(name);
        sharedPre = SharedPreferencesUtil.getInstance(this);
        // The same member id goes to the adapter and into every page request.
        memberid = sharedPre.getString("MEMBERID");
        tvEmpty.setText("没有" + name + "才艺");
        rlvRecommendTalent.setEmptyView(tvEmpty);
        swipeOrders.setSize(SwipeRefreshLayout.LARGE);
        swipeOrders.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeOrders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a running load is refused, and its spinner is stopped at once.
                if (isload) {
                    swipeOrders.setRefreshing(false);
                } else {
                    noData = false;
                    // The list itself is kept until the first-page response arrives, which clears
                    // it then.
                    pageIndex = 1;
                    isload = true;
                    getData();
                }
            }
        });
        rlvRecommendTalent.setLayoutManager(new GridLayoutManager(TalentClassify.this, 2));
        rlvRecommendTalent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Even adapter positions (left column) get a right inset and odd ones a left
                // inset, so position 4 gets 2dp on its right and position 5 gets 2dp on its left,
                // making a 4dp gap between columns.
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
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check runs only when the scroll state changes, not on every scrolled pixel.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    if (!rlvRecommendTalent.canScrollVertically(1)   //1表示向下滚动
                            && !isload && !noData) {
                        isload = true;
                        // The footer is added before the delayed fetch, and every response path
                        // that reaches the adapter removes it.
                        recommendAdapter.addFooter();
                        rlvRecommendTalent.smoothScrollToPosition(recommendAdapter.getItemCount());
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                getData();
                            }
                        }, 1000);
                    }
                }
            }
        });
        // The adapter holds baseList itself, so changes to that list show up only after
        // notifyDataSetChanged.
        recommendAdapter = new RecommendAdapter(baseList, memberid, TalentClassify.this);
        rlvRecommendTalent.setAdapter(recommendAdapter);
        // The first load runs with pageIndex 1 and isload false, so a bottom scroll can still
        // start a second request while it is pending.
        getData();
    }

    private void getData() {
        // The request always uses the current pageIndex, which the caller must set first (1 for a
        // refresh).
        ApiClient.INSTANCE.getData(
                "ctId", ctId,
                "pageIndex", String.valueOf(pageIndex),
                "memid", memberid,
                "http://app.example/service/talent/queryTalentByType.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String t) {
                        recommendAdapter.deleteFooter();
                        isload = false;
                        swipeOrders.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(String o) {
                        try {
                            if (JsonExplain.getString(o, "STATUS").equals("SUCCESS")) {
                                RecommendBean recommendBean = new Gson().fromJson(o, RecommendBean.class);
                                List<RecommendBean.BaseListBean> beans = recommendBean.getBaseList();
                                recommendAdapter.deleteFooter();
                                // For example, a full first page of 10 moves pageIndex to 2. A
                                // next page of 4 is appended and sets noData, and pageIndex stays
                                // at 2.
                                if (pageIndex == 1) {
                                    baseList.clear();
                                }
                                if (beans.size() > 0) {
                                    baseList.addAll(beans);
                                }
                                if (beans.size() < 10) {
                                    noData = true;
                                } else {
                                    pageIndex++;
                                }
                                recommendAdapter.notifyDataSetChanged();
                                isload = false;
                                swipeOrders.setRefreshing(false);
                            } else {
                                recommendAdapter.deleteFooter();
                                isload = false;
                                swipeOrders.setRefreshing(false);
                            }
                        } catch (Exception e) {
                            isload = false;
                            swipeOrders.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Bound to the menu layout by the ViewInjector; closes the screen.
     */
    public void onClick() {
        finish();
    }
}
