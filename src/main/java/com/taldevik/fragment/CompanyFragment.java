/*
 * Lists company barter posts in a pull-to-refresh ListView and reloads them whenever the host
 * screen applies a filter. onCreateView builds the views, starts the first query and registers the
 * fragment with the host, whose later calls reach onBackCompany. Each successful reply replaces
 * the whole list and installs a new PersonageAdapter. A failed reply stops the spinner and shows
 * the error message.
 */
package com.taldevik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.taldevik.activity.BarteringActivity;
import com.taldevik.adapter.PersonageAdapter;
import com.taldevik.bean.BarteringBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.widget.OnCallBackCompany;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业Fragment: the company barter posts (flag "1"), filtered by the type, address and time the
 * host BarteringActivity passes through OnCallBackCompany.
 */
public class CompanyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnCallBackCompany {

    private View view;
    private BarteringActivity activity;
    private ListView lv_bartering;
    /**
     * Read from the "MEMBERID" preference in initView and handed to every adapter built here.
     */
    private String memberId = "";
    /**
     * The company list: sent as the string "1" with every query and passed to the adapter.
     */
    private int Type = 1;
    private SwipeRefreshLayout swipe_Company;
    private LinearLayout Ly_message;
    /**
     * Replaced wholesale by each successful reply rather than appended to.
     */
    private List<BarteringBean.ListBean> beanList = new ArrayList<>();
    private PersonageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bartering, container, false);
        // initView has to run first, because it sets activity and swipe_Company, which the next
        // lines use.
        initView();
        // The first load sends empty strings for type, address and time.
        queryBarteringList("", "", "");
        swipe_Company.setOnRefreshListener(this);
        // From here on the host forwards filter choices to onBackCompany.
        activity.setOnCallBackCompany(this);
        return view;
    }

    public void initView() {
        activity = (BarteringActivity) getActivity();
        memberId = SharedPreferencesUtil.getInstance(getActivity()).getString("MEMBERID");
        lv_bartering = (ListView) view.findViewById(R.id.lv_bartering);
        Ly_message = (LinearLayout) view.findViewById(R.id.Ly_message);
        // The empty view makes the list show Ly_message by itself whenever the adapter has no
        // rows.
        lv_bartering.setEmptyView(Ly_message);
        swipe_Company = (SwipeRefreshLayout) view.findViewById(R.id.swipe_Personage);
        swipe_Company.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Starts the spinner before the first request; the callbacks of queryBarteringList stop
        // it.
        GiftApp.getInstance().showRefreshing(swipe_Company);
    }

    @Override
    public void onBackCompany(String type, String address, String time) {
        // The spinner is started by hand because this reload is not triggered by a pull gesture.
        GiftApp.getInstance().showRefreshing(swipe_Company);
        queryBarteringList(type, address, time);
    }

    @Override
    public void onRefresh() {
        // A pull reload sends empty filters, so it does not keep the filter last passed by the
        // host.
        queryBarteringList("", "", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        swipe_Company.setRefreshing(false);
    }

    /* 请求数据 */
    public void queryBarteringList(String type, String address, String time) {
        // Type 1 is sent as the string "1", and the three filter strings pass through unchanged.
        ApiClient.INSTANCE.queryBarteringList(String.valueOf(Type), type, address, time,
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String msg) {
                        // The spinner is stopped before the attachment check so it never keeps
                        // spinning, while the toast is shown only if the fragment still has an
                        // activity.
                        swipe_Company.setRefreshing(false);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        swipe_Company.setRefreshing(false);
                        // A reply whose STATUS is not "SUCCESS", or one that arrives after
                        // detaching, leaves the old rows on screen.
                        if (JsonExplain.getString(json, "STATUS").equals("SUCCESS") && getActivity() != null) {
                            BarteringBean bartering = JsonExplain.fromJson(json, BarteringBean.class);
                            beanList = bartering.getList();
                            // A new adapter on every success, so no old row survives a reload.
                            adapter = new PersonageAdapter(getActivity(), beanList, Type, memberId);
                            lv_bartering.setAdapter(adapter);
                        }
                    }
                });
    }
}
