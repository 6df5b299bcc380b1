/*
 * Shows a paged list of team-recruitment posts and reloads it on pull-to-refresh or when a child
 * screen returns result 75. onCreateView stores the root view, then init finds the views and
 * requests page 1, then initEvent attaches the click and refresh listeners. queryAllTeamwork
 * always restarts at page 1 and builds a new adapter. When the list view asks for more, load waits
 * 1500 ms and then AddqueryAllTeamwork appends the next page. The two loaders share pageIndex,
 * baseList and adapter, so appending relies on a first page having loaded successfully.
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
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taldevik.activity.TeamworkDeatilsActivity;
import com.taldevik.activity.TeamworkWriteActivity;
import com.taldevik.adapter.QueryAllTeamworkAdapter;
import com.taldevik.bean.QueryAllTeamworkBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

/**
 * 组队招聘列表
 */

public class TeamworkFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener, LoadListview.LoadListerer {
    private RelativeLayout RL_addteamwork;
    /**
     * 组队招聘
     */

    private LoadListview lv_teamwork;

    /**
     * Replaced by a new instance on every successful first-page load; appends only notify it.
     */
    private QueryAllTeamworkAdapter adapter;
    /**
     * Reassigned to the parsed list on each first-page load, so later appends go into the same
     * list object handed to the new adapter.
     */
    private List<QueryAllTeamworkBean.JsonMapBean.BaseListBean> baseList = new ArrayList<QueryAllTeamworkBean.JsonMapBean.BaseListBean>();

    private SharedPreferencesUtil preferencesUtil;
    private String memberId;
    private LinearLayout Ly_message;
    private SwipeRefreshLayout Swipe_teamwork;
    private View view;
    /**
     * One-based page number sent to the server: reset to 1 on reload, raised before each load-more
     * request and lowered again if that request fails.
     */
    private int pageIndex=1;

    public TeamworkFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because init looks up its views through it.
        view = inflater.inflate(R.layout.fragment_teamwork, container, false);
        ButterKnife.inject(this, view);
        // init must run first, because initEvent uses RL_addteamwork and Swipe_teamwork, which
        // init assigns.
        init();
        initEvent();
        return view;
    }

    private void initEvent() {
        RL_addteamwork.setOnClickListener(TeamworkFragment.this);
        Swipe_teamwork.setOnRefreshListener(TeamworkFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init() {
        Swipe_teamwork = (SwipeRefreshLayout) view.findViewById(R.id.Swipe_teamwork);
        Swipe_teamwork.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The spinner stays on until one of the page-1 callbacks turns it off.
        GiftApp.getInstance().showRefreshing(Swipe_teamwork);

        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberId = preferencesUtil.getString("MEMBERID");
        lv_teamwork = (LoadListview) view.findViewById(R.id.lv_teamwork);
        RL_addteamwork = (RelativeLayout) view.findViewById(R.id.RL_addteamwork);
        Ly_message = (LinearLayout) view.findViewById(R.id.Ly_message);
        /**
         * 加载条目
         */
        lv_teamwork.setInterface(this);
        queryAllTeamwork();
        lv_teamwork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TeamworkDeatilsActivity.class);
                // The clicked position indexes baseList directly to find the post id passed to the
                // details screen.
                intent.putExtra("id", baseList.get(position).getId());
                startActivityForResult(intent, 12);
            }
        });
    }

    /**
     * 添加组队招聘
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RL_addteamwork:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), TeamworkWriteActivity.class);
                startActivityForResult(intent1, 11);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 75 from either the details screen (request 12) or
        // the write screen (request 11) triggers a full reload.
        if (resultCode == 75) {
            queryAllTeamwork();
        }
    }


    public void queryAllTeamwork() {
        pageIndex = 1;
        ApiClient.INSTANCE.QueryAllTeamwork(memberId, String.valueOf(pageIndex), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getActivity(), "获取数据失败");
                Swipe_teamwork.setRefreshing(false);
            }

            @Override
            public void onSuccess(String s) {
                String status2 = JsonExplain.getString(s, "STATUS");
                // On any other status the list is left unchanged and only the spinner is stopped.
                if (status2.equals("SUCCESS")) {
                    baseList.clear();
                    QueryAllTeamworkBean queryAllTeamworkBean = JsonExplain.fromJson(s, QueryAllTeamworkBean.class);
                    baseList = queryAllTeamworkBean.getJsonMap().getBaseList();
                    if (baseList.size() == 0) {
                        Ly_message.setVisibility(View.VISIBLE);
                        lv_teamwork.setVisibility(View.GONE);
                    } else {
                        Ly_message.setVisibility(View.GONE);
                        lv_teamwork.setVisibility(View.VISIBLE);
                    }
                    adapter = new QueryAllTeamworkAdapter(getActivity(), baseList);
                    lv_teamwork.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Turns loading-more back on in case an earlier short page had set no-data.
                    lv_teamwork.setNoData(false);
                    Swipe_teamwork.setRefreshing(false);
                    // Fewer than 10 rows means this is the only page. For example, 7 rows hides
                    // the footer and 12 rows shows it.
                    if (baseList.size() < 10) {
                        lv_teamwork.hideFooter();
                    } else {
                        lv_teamwork.showFooter();
                    }
                }
                Swipe_teamwork.setRefreshing(false);

            }
        });
    }

    @Override
    public void load() {
        // Delays the next-page request by 1500 ms on the handler of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                AddqueryAllTeamwork();

            }
        }, 1500);
    }


    private void AddqueryAllTeamwork() {
        // Marks the list as loading. It is cleared when a callback arrives.
        lv_teamwork.setLoading(true);
        // Goes up before the request is sent, for example from 1 to 2, so the server is asked for
        // the following page.
        pageIndex++;
        ApiClient.INSTANCE.QueryAllTeamwork(memberId,  String.valueOf(pageIndex), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                // Rolls the page back so the next load-more asks for the same page again.
                pageIndex--;
                lv_teamwork.setLoading(false);
            }

            @Override
            public void onSuccess(String s) {
                String status2 = JsonExplain.getString(s, "STATUS");
                if (status2.equals("SUCCESS")) {
                    QueryAllTeamworkBean queryAllTeamworkBean = JsonExplain.fromJson(s, QueryAllTeamworkBean.class);
                    List<QueryAllTeamworkBean.JsonMapBean.BaseListBean> list = queryAllTeamworkBean.getJsonMap().getBaseList();
                    baseList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // A page shorter than 10 rows, for example 4, marks the end so no further
                    // pages are requested.
                    if (list.size() < 10) {
                        lv_teamwork.setNoData(true);
                        lv_teamwork.hideFooter();
                    }
                }
                // Runs for every status, so a non-SUCCESS reply also ends the loading state.
                lv_teamwork.setLoading(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        queryAllTeamwork();
    }
}
