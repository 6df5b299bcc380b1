/*
 * Lists the member's sponsorships page by page, with pull-to-refresh, load-more and screens to
 * view or add an entry. queryAllSponsor_URL fetches page 1 and replaces beanList and the adapter.
 * load waits 1.5 seconds, then addMath fetches the next page and appends it to the same list. Both
 * paths share pageIndex and treat a page of fewer than 10 rows as the last one. Coming back from
 * the detail or add screen with result code 75 reloads from page 1.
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

import com.taldevik.activity.SponsorActivity;
import com.taldevik.activity.SponsorDetailsActivity;
import com.taldevik.adapter.QueryAllSponsorAdapter;
import com.taldevik.bean.QueryAllSponsorBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

public class SponsorFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LoadListview.LoadListerer {
    private View view;
    private LoadListview lv_sponsor;
    private RelativeLayout RL_addsponsor;
    /**
     * The 1-based page last requested; addMath raises it before asking and lowers it again if the
     * request fails.
     */
    private int pageIndex = 1;
    private QueryAllSponsorAdapter adapter;
    private LinearLayout Ly_message;
    private String memberid;
    private SharedPreferencesUtil preferencesUtil;
    /**
     * Rows behind the adapter: replaced on a full load, appended to when paging.
     */
    List<QueryAllSponsorBean.ListBean> beanList = new ArrayList<>();
    SwipeRefreshLayout Swipe_Sponsor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sponsor, container, false);
        ButterKnife.inject(this, view);
        init();
        initEvent();
        return view;
    }

    public void init() {
        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberid = preferencesUtil.getString("MEMBERID");
        // init relies on view, which onCreateView sets just before calling it.
        lv_sponsor = (LoadListview) view.findViewById(R.id.lv_Sponsor);
        Swipe_Sponsor = (SwipeRefreshLayout) view.findViewById(R.id.Swipe_Sponsor);
        Swipe_Sponsor.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        GiftApp.getInstance().showRefreshing(Swipe_Sponsor);
        RL_addsponsor = (RelativeLayout) view.findViewById(R.id.RL_addsponsor);
        Ly_message = (LinearLayout) view.findViewById(R.id.Ly_message);
        // Registers this fragment, as the LoadListerer, with the list so the list can call load.
        lv_sponsor.setInterface(this);
        // The first page is requested here, before initEvent attaches the refresh and add
        // listeners.
        queryAllSponsor_URL();
        lv_sponsor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SponsorDetailsActivity.class);
                // Position indexes beanList, so it must match the adapter's current rows; request
                // code 20 is not checked on return, only result code 75.
                intent.putExtra("Sid", beanList.get(position).getId());
                startActivityForResult(intent, 20);
            }
        });
    }

    public void initEvent() {
        Swipe_Sponsor.setOnRefreshListener(this);
        RL_addsponsor.setOnClickListener(this);
    }

    public void queryAllSponsor_URL() {
        // Resetting to page 1 means a pull-to-refresh after paging starts the count over.
        pageIndex = 1;
        ApiClient.INSTANCE.queryAllSponsor_URL(memberid, String.valueOf(pageIndex), new ApiClient.HttpCallBack() {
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
                QueryAllSponsorBean bean = JsonExplain.fromJson(data, QueryAllSponsorBean.class);
                String status = JsonExplain.getString(data, "STATUS");
                if (status.equals("SUCCESS")) {
                    // Clearing before reassigning empties the list the previous adapter was built
                    // with.
                    beanList.clear();
                    beanList = bean.getList();
                    // An empty first page swaps the list for the message layout.
                    if (bean.getList().size() == 0) {
                        Ly_message.setVisibility(View.VISIBLE);
                        lv_sponsor.setVisibility(View.GONE);
                    } else {
                        Ly_message.setVisibility(View.GONE);
                        lv_sponsor.setVisibility(View.VISIBLE);
                    }

                    adapter = new QueryAllSponsorAdapter(getActivity(), beanList);
                    lv_sponsor.setAdapter(adapter);
                    Swipe_Sponsor.setRefreshing(false);
                    lv_sponsor.setNoData(false);
                    // A first page under 10 rows is taken as the whole list: 7 rows hide the
                    // footer, while 10 keep it shown so load-more stays possible.
                    if (beanList.size() < 10) {
                        lv_sponsor.hideFooter();
                    } else {
                        lv_sponsor.showFooter();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "获取数据失败");
                    Swipe_Sponsor.setRefreshing(false);
                }
            }
        });
    }

    public void addMath() {
        lv_sponsor.showFooter();
        lv_sponsor.setLoading(true);
        // Advances from, say, page 1 to 2; onFailure steps back to 1 so the next load asks for the
        // same page again.
        pageIndex++;
        ApiClient.INSTANCE.queryAllSponsor_URL(memberid, String.valueOf(pageIndex), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {
                pageIndex--;
                lv_sponsor.setLoading(false);
            }

            @Override
            public void onSuccess(String data) {
                String status = JsonExplain.getString(data, "STATUS");
                if (status.equals("SUCCESS")) {
                    QueryAllSponsorBean bean = JsonExplain.fromJson(data, QueryAllSponsorBean.class);
                    List<QueryAllSponsorBean.ListBean> list = bean.getList();
                    // Nothing is appended while no first page is held.
                    if (beanList.isEmpty()) {
                        return;
                    }
                    beanList.addAll(list);
                    // A short page, e.g. 4 rows, ends paging with the footer hidden and no-data
                    // set, which queryAllSponsor_URL clears again on the next full load.
                    if (list.size() < 10) {
                        lv_sponsor.hideFooter();
                        lv_sponsor.setNoData(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                // The loading flag is cleared after appending and also on any non-SUCCESS status,
                // so a later load can run.
                lv_sponsor.setLoading(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RL_addsponsor:     //添加赞助
                Intent intent = new Intent();
                intent.setClass(getActivity(), SponsorActivity.class);
                // Request code 23 opens the add screen; its return reloads only when the result
                // code is 75.
                startActivityForResult(intent, 23);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that comes back with result code 75 reloads from page 1; other results leave
        // the list as it is.
        if (resultCode == 75) {            //返回后重新刷新列表
            queryAllSponsor_URL();
        }

    }

    //下拉刷新
    @Override
    public void onRefresh() {
        queryAllSponsor_URL();
    }

    //上拉加载更多
    @Override
    public void load() {
        // addMath runs after a 1500 ms delay through a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addMath();
            }
        }, 1500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh spinner so it is not left running when the fragment goes away.
        Swipe_Sponsor.setRefreshing(false);
    }
}
