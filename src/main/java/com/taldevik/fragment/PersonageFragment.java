/*
 * Shows a list of barter entries inside a BarteringActivity. onCreateView inflates the layout, and
 * initView reads the arguments and member id and finds the views. initDate requests the list with
 * empty filters, and initEvent registers pull-to-refresh and the activity's filter callback. Each
 * successful answer to queryBarteringList replaces beanList and builds a new PersonageAdapter on
 * the UI thread. A refresh sends empty filters, while onBackPersonage passes the type, address and
 * time from the activity.
 */
package com.taldevik.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.taldevik.widget.OnCallBackPersonage;
import com.taldevik.widget.OnGetSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人Fragment
 */
public class PersonageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnCallBackPersonage, OnGetSelector {

    private View view;
    private Context context;
    private SharedPreferencesUtil preferencesUtil;

    private BarteringActivity activity;

    private ListView lv_bartering;
    private String memberId = "";
    /**
     * Stays 0 in this class; it is sent as the first query parameter and passed to each new
     * adapter.
     */
    private int Type = 0;
    private String Address = "";
    private String typeId = "";

    private SwipeRefreshLayout swipe_Personage;

    private LinearLayout Ly_message;

    private List<BarteringBean.ListBean> beanList = new ArrayList<>();
    private PersonageAdapter adapter;


    public void initDate() {
        queryBarteringList("", "", "");
    }

    public void initEvent() {
        swipe_Personage.setOnRefreshListener(this);
        activity.setOnCallBackPersonage(this);
    }

    /**
     * The hosting activity must be a BarteringActivity, and the arguments must be set, since
     * Address and typeId are read from them without a check.
     */
    public void initView() {
        if (null == activity) {
            activity = (BarteringActivity) getActivity();
        }

        Address = getArguments().getString("Address");
        typeId = getArguments().getString("typeId");


        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberId = preferencesUtil.getString("MEMBERID");

        lv_bartering = (ListView) view.findViewById(R.id.lv_bartering);
        Ly_message = (LinearLayout) view.findViewById(R.id.Ly_message);
        // The list shows Ly_message whenever it has no adapter or the adapter has no rows.
        lv_bartering.setEmptyView(Ly_message);
        swipe_Personage = (SwipeRefreshLayout) view.findViewById(R.id.swipe_Personage);
        swipe_Personage.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Starts the spinner before initDate sends the first request; the request callbacks stop
        // it.
        GiftApp.getInstance().showRefreshing(swipe_Personage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPersonage(final String type, final String address, final String time) {
        GiftApp.getInstance().showRefreshing(swipe_Personage);
        Log.i("age3", time);
        queryBarteringList(type, address, time);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("Android:support:fragments");
        }
        // The order below matters: initView sets activity and swipe_Personage, and initEvent then
        // uses both.
        context = getActivity();
        view = inflater.inflate(R.layout.fragment_bartering, container, false);
        initView();
        initDate();
        initEvent();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        swipe_Personage.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Reloads with empty type, address and time, so filters chosen through onBackPersonage are
        // not kept.
        queryBarteringList("", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void Selector(int i) {

    }

    /* 请求数据 */
    public void queryBarteringList(String type, String address, String time) {
        Log.i("times", type + "," + address + "," + time);
        // Only Type and the three filter strings are sent; memberId reaches only the adapter.
        ApiClient.INSTANCE.queryBarteringList(String.valueOf(Type), type, address, time,
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(final String msg) {
                        // The failure is ignored if the fragment is no longer attached; otherwise
                        // the spinner is stopped and the message shown on the UI thread.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipe_Personage.setRefreshing(false);
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        String status = JsonExplain.getString(json, "STATUS");
                        swipe_Personage.setRefreshing(false);
                        // After the spinner is stopped, any other status leaves the list as it
                        // was.
                        if (status.equals("SUCCESS")) {
                            if (getActivity() != null) {
                                BarteringBean bartering = JsonExplain.fromJson(json,
                                        BarteringBean.class);
                                // Each answer replaces the whole list, and a new adapter is set
                                // instead of updating the old one; this list has no paging.
                                beanList = bartering.getList();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter = new PersonageAdapter(getActivity(), beanList,
                                                Type, memberId);
                                        lv_bartering.setAdapter(adapter);
                                    }
                                });
                            }
                        }
                    }

                });
    }


}
