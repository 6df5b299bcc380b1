/*
 * Shows approved sponsorship projects in a list with pull-to-refresh and load-more, paging by a
 * 1-based pageIndex. queryPassSponsor resets to page 1 and builds a fresh adapter, while addMore
 * fetches the next page and appends it to the same beanList. A row with fewer than 10 entries
 * marks the last page and hides the footer. addMore calls notifyDataSetChanged on the adapter
 * created in queryPassSponsor, so it needs an earlier successful first load.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.taldevik.activity.ApplyforSponsorMessageActivity;
import com.taldevik.adapter.QueryAllSponsorAdapter;
import com.taldevik.bean.QueryAllSponsorBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

/**
 * "我要赞助" tab: the approved sponsorship projects, 10 a page; a tap opens the project
 * (ApplyforSponsorMessageActivity) where the user can send a sponsorship request.
 */
public class Fragement_IwanttoSponsor extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, LoadListview.LoadListerer {
    private View view;
    private LoadListview lv_sponsor;
    private SwipeRefreshLayout Swipe_Sponsor;
    private LinearLayout Ly_message;
    /**
     * Last page requested; 1 after every refresh, then raised by one for each load-more.
     */
    private int pageIndex = 1;
    private QueryAllSponsorAdapter adapter;
    /**
     * The item click reads this list by position, so it must stay in step with the rows shown.
     */
    private List<QueryAllSponsorBean.ListBean> beanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_iwanttosponsor, container, false);
        lv_sponsor = (LoadListview) view.findViewById(R.id.lv_Sponsor);
        Swipe_Sponsor = (SwipeRefreshLayout) view.findViewById(R.id.Swipe_Sponsor);
        Ly_message = (LinearLayout) view.findViewById(R.id.Ly_message);
        Swipe_Sponsor.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        Swipe_Sponsor.setOnRefreshListener(this);
        lv_sponsor.setInterface(this);
        lv_sponsor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ApplyforSponsorMessageActivity.class);
                // The project id is sent as a string extra named "id".
                intent.putExtra("id", String.valueOf(beanList.get(position).getId()));
                startActivity(intent);
            }
        });
        GiftApp.getInstance().showRefreshing(Swipe_Sponsor);
        queryPassSponsor();
        return view;
    }

    public void queryPassSponsor() {
        pageIndex = 1;
        ApiClient.INSTANCE.queryPassSponsor(String.valueOf(pageIndex), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String t) {
                ToastUtils.showToast(getActivity(), "获取数据失败");
                Swipe_Sponsor.setRefreshing(false);
            }

            @Override
            public void onSuccess(String data) {
                Swipe_Sponsor.setRefreshing(false);
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    QueryAllSponsorBean bean = JsonExplain.fromJson(data, QueryAllSponsorBean.class);
                    beanList = bean.getList();
                    // Here an empty list is handled by switching visibility between the message
                    // and the list by hand.
                    Ly_message.setVisibility(beanList.size() == 0 ? View.VISIBLE : View.GONE);
                    lv_sponsor.setVisibility(beanList.size() == 0 ? View.GONE : View.VISIBLE);
                    adapter = new QueryAllSponsorAdapter(getActivity(), beanList);
                    lv_sponsor.setAdapter(adapter);
                    // Clears any end-of-data mark left by an earlier load-more.
                    lv_sponsor.setNoData(false);
                    // A full page of 10 may have more after it; for example, 7 rows hide the
                    // footer and 10 rows show it so a further load can run.
                    if (beanList.size() < 10) {
                        lv_sponsor.hideFooter();
                    } else {
                        lv_sponsor.showFooter();
                    }
                }
            }
        });
    }

    public void addMore() {
        lv_sponsor.showFooter();
        lv_sponsor.setLoading(true);
        // Raised before the request so the callback works on the page being fetched.
        pageIndex++;
        ApiClient.INSTANCE.queryPassSponsor(String.valueOf(pageIndex), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String t) {
                // Undoes the raise so the next load asks for the same page again.
                pageIndex--;
                lv_sponsor.setLoading(false);
            }

            @Override
            public void onSuccess(String data) {
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    List<QueryAllSponsorBean.ListBean> list = JsonExplain.fromJson(data, QueryAllSponsorBean.class).getList();
                    // Appends to the existing rows; for example, 10 shown plus 4 new gives 14, and
                    // since 4 is fewer than 10 the footer hides and no more loads are marked.
                    beanList.addAll(list);
                    if (list.size() < 10) {
                        lv_sponsor.hideFooter();
                        lv_sponsor.setNoData(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs whatever the STATUS was, so the list can start another load.
                lv_sponsor.setLoading(false);
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        queryPassSponsor();
    }

    //上拉加载更多
    @Override
    public void load() {
        // addMore starts 1500 ms after the list asks for more.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addMore();
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner in case a request was still running when the fragment was destroyed.
        Swipe_Sponsor.setRefreshing(false);
    }
}
