/*
 * Lists every talent of one member, named by intent extras, in a paged two-column grid.
 * initActivityBody injects the views, wires pull-to-refresh and a bottom-of-list scroll listener,
 * and requests page 1. getTalentData sends the current pageIndex and either builds a fresh adapter
 * for page 1 or appends to the existing one, then advances pageIndex. The refresh listener, the
 * scroll listener and the network callbacks share pageIndex, noData and mIsLoadingMore, and
 * endFailedLoad unwinds them when a request fails.
 */
package com.taldevik.activity.birdegg;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.AcquioreemtAdapter;
import com.taldevik.bean.TalentRecordBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.UiUtils;

import java.util.List;

/**
 * 类描述：用户全部才艺
 */
public class EggtoUserAcquirementActivity extends SuperActivity {
    private static final String TAG = "Fragmen_Recommend";

    /**
     * Usermemberid and Username identify the member whose talents are shown; memberid is the
     * signed-in member read from preferences, and both ids go to the adapter.
     */
    private String Usermemberid,Username;
    private String memberid;
    private SharedPreferencesUtil sharedPre;
    private TextView tv_title;
    private Button btn_right;
    SwipeRefreshLayout swipeOrders;
    TextView tvEmpty;
    RecyclerView rlvRecommendTalent;

    /**
     * Next page to request, starting at 1; it only advances after a successful parse, so a failed
     * page is requested again on the next attempt.
     */
    private int pageIndex = 1;

    /**
     * mIsLoadingMore blocks a second load-more while one is pending; noData records that a page
     * came back with fewer than 10 items, so no more pages are requested.
     */
    private boolean mIsLoadingMore = false;
    private boolean noData = false;

    private AcquioreemtAdapter acquioreemtAdapter;
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_acquirement;
    }

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void initActivityBody() {
        ButterKnife.inject(this);
        sharedPre = SharedPreferencesUtil.getInstance(this);
        memberid=sharedPre.getString("MEMBERID");
        Usermemberid=getIntent().getStringExtra("UserMemberId");
        Username=getIntent().getStringExtra("Username");
        tv_title= (TextView) findViewById(R.id.tvtitle);
        tv_title.setText(Username+"的才艺");
        btn_right=(Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        tvEmpty.setText("没有才艺信息");
        swipeOrders.setSize(SwipeRefreshLayout.LARGE);
        swipeOrders.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeOrders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts at 1, so the response takes the page-1 branch and replaces the
                // adapter instead of appending; flag -1 tells the callback to stop the spinner.
                pageIndex = 1;
                noData = false;
                mIsLoadingMore = false;
                getTalentData(-1);
            }
        });
        rlvRecommendTalent.setLayoutManager(new GridLayoutManager(this, 2));
        rlvRecommendTalent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets 5dp on top; even positions get 2dp on the right and odd ones 2dp
                // on the left, so with single-span cells (0 left, 1 right, 2 left) the columns sit
                // 4dp apart.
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
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // True once the visible extent plus the scrolled offset reaches the total
                    // range, that is, the list is at its end.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                        if (mIsLoadingMore) {
                            return;
                        }
                        if (acquioreemtAdapter != null) {
                            // The flag is set even when noData is true, so after the last page
                            // further bottom hits do nothing until a refresh clears it.
                            mIsLoadingMore = true;
                            if (!noData) {
                                // A footer is appended and scrolled into view, and the next page
                                // is requested a second later with flag 0, which leaves the
                                // refresh spinner alone.
                                acquioreemtAdapter.addFooter();
                                rlvRecommendTalent.smoothScrollToPosition(acquioreemtAdapter.getItemCount());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getTalentData(0);
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }
        });
        getTalentData(0);
    }

    /**
     * refreshFlag is -1 for pull-to-refresh and 0 for the first load or a load-more; it only
     * decides whether the spinner stops and whether a failure removes the footer.
     */
    private void getTalentData(final int refreshFlag) {
        ApiClient.INSTANCE.getData(
                "memberId",Usermemberid,
                "pageIndex", String.valueOf(pageIndex),
                "http://api.service.example/HRTLWF.APP/service/talent/queryMemTalent.do", new ApiClient.HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        // ButterKnife.reset in onDestroy nulls the views, so a response that
                        // arrives after the screen is gone is dropped here.
                        if (swipeOrders == null) {
                            return;
                        }
                        if (JsonExplain.getString(t,"STATUS").equals("SUCCESS")){
                            Gson gson=new Gson();
                            TalentRecordBean bean=gson.fromJson(t,TalentRecordBean.class);
                            if (null!=bean) {
                                List<TalentRecordBean.BaseListBean> baseList = bean.getBaseList();
                                // Append branch: a page after the first with fewer than 10 items
                                // marks the end; for example 10 items on page 1 and then 4 on page
                                // 2 sets noData.
                                if (pageIndex != 1 && acquioreemtAdapter != null) {
                                    if (baseList.size() < 10) {
                                        noData = true;
                                    }
                                    acquioreemtAdapter.deleteFooter();
                                    acquioreemtAdapter.getList().addAll(baseList);
                                    acquioreemtAdapter.notifyDataSetChanged();
                                    mIsLoadingMore = false;
                                } else {
                                    // First-page branch: 0 items shows the empty text, 1 to 9 hide
                                    // it and mark the end, and 10 or more hide it and keep paging.
                                    if (baseList.size() == 0) {
                                        noData = true;
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    } else if (baseList.size() < 10 && baseList.size() != 0) {
                                        noData = true;
                                        tvEmpty.setVisibility(View.GONE);
                                    } else {
                                        tvEmpty.setVisibility(View.GONE);
                                    }
                                    acquioreemtAdapter = new AcquioreemtAdapter(baseList,memberid,Usermemberid,EggtoUserAcquirementActivity.this);
                                    rlvRecommendTalent.setAdapter(acquioreemtAdapter);
                                }
                                // Advanced after both branches, so after page 1 the next scroll
                                // asks for page 2.
                                pageIndex = pageIndex + 1;
                                if (refreshFlag == -1) {
                                    swipeOrders.setRefreshing(false);
                                }
                            }
                        } else {
                            endFailedLoad(refreshFlag);
                        }
                    }

                    @Override
                    public void onFailure(String t) {
                        if (swipeOrders == null) {
                            return;
                        }
                        endFailedLoad(refreshFlag);
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * For a load-more past page 1 the footer is removed and loading re-enabled without touching
     * pageIndex; for a refresh the spinner stops. A failed first load with flag 0 changes nothing.
     */
    private void endFailedLoad(int refreshFlag) {
        if (refreshFlag == 0 && pageIndex != 1 && acquioreemtAdapter != null) {
            acquioreemtAdapter.deleteFooter();
            acquioreemtAdapter.notifyDataSetChanged();
            mIsLoadingMore = false;
        }
        if (refreshFlag == -1) {
            swipeOrders.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
