/*
 * Shows the orders waiting to be shipped. onCreateView inflates the layout, then initView sets up
 * the list, its empty view and pull-to-refresh, and reads the member id from shared preferences,
 * all before the first getOrderList call. getOrderList asks ApiClient for orders with status "1".
 * On a SUCCESS reply it parses the JSON with Gson, flattens the orders through getList into header
 * and item rows, and installs a new adapter. Pull-to-refresh repeats the same request. Every reply
 * stops the refresh spinner, and a failure also shows a toast when the fragment is still attached.
 */
package com.taldevik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.adapter.shipmentsAdapter;
import com.taldevik.bean.OrdersUnpaid;
import com.taldevik.bean.OrdersUnpaidSplit;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发货
 */
public class Fragment_shipments extends Fragment {

    private EmptyRecyclerView rlv;
    private View view;
    private SwipeRefreshLayout swipe_orders;
    private shipmentsAdapter shipmentsAdapter;
    private String memberid;
    private SharedPreferencesUtil sharedPre;
    private TextView tv_empty;
    /**
     * Parent orders from the last successful reply; replaced on every successful load.
     */
    private List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent;

    public Fragment_shipments() {
    }

    /**
     * Flattens the orders into adapter rows: one type-1 header row per parent order, then one
     * type-2 row per detail line. For example, parents with 3 and 1 details give 2 headers plus 4
     * items, so 6 rows. An empty input gives an empty list.
     */
    private List<OrdersUnpaidSplit> getList(List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent) {


        List<OrdersUnpaidSplit> data = new ArrayList<OrdersUnpaidSplit>();
        for(int i = 0;i<orderParent.size();i++){                             //一级数据循环

            data.add(new OrdersUnpaidSplit(1,"待发货"));

            //开始组装中间层数据
            for(int j = 0;j<orderParent.get(i).getOrderDetail().size();j++){   //二级数据循环

                // The detail's summery value is formatted as money by GiftApp before it is stored
                // in the row.
                data.add(new OrdersUnpaidSplit(2,orderParent.get(i).getOrderDetail().get(j).getPic(),orderParent.get(i).getOrderDetail().get(j).getGiftName(),
                                               orderParent.get(i).getOrderDetail().get(j).getGdcolor(),orderParent.get(i).getOrderDetail().get(j).getGdName(),
                                               GiftApp.getOrCreateInstance().formatMoney(orderParent.get(i).getOrderDetail().get(j).getSummery()),
                                               orderParent.get(i).getOrderDetail().get(j).getTotal()));
            }

        }

        return data;

    }

    //待发货列表请求网络
    public void getOrderList(String memberId,String Status)
    {

        // The status is passed straight to the API; both callers in this class pass "1".
        ApiClient.INSTANCE.getOrderList(memberId, Status, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String str) {
                //对返回数据进行处理
                String status = JsonExplain.getString(str, "STATUS");
                if (status.equals("SUCCESS")) {

                    Gson gson = new Gson();
                    OrdersUnpaid ordersUnpaid = gson.fromJson(str, OrdersUnpaid.class);
                    orderParent = ordersUnpaid.getJsonMap().getOrderParent();
                    List<OrdersUnpaidSplit> data = getList(orderParent);
                    // A new adapter replaces the old one on every success, so the list always
                    // shows the latest reply in full.
                    shipmentsAdapter = new shipmentsAdapter(data);
                    rlv.setAdapter(shipmentsAdapter);
                    // The spinner is stopped in every branch, so a pull-to-refresh never stays
                    // spinning after a reply arrives.
                    swipe_orders.setRefreshing(false);
                } else {
                    swipe_orders.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(String str) {
                swipe_orders.setRefreshing(false);
                // The reply can arrive after the fragment has detached, and then getActivity() is
                // null, so the toast is skipped.
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), str);
                }
            }

        });
    }

    /**
     * Must run after view is inflated, because every lookup goes through view. It also sets
     * memberid, which getOrderList needs.
     */
    public void initView()
    {

        sharedPre = SharedPreferencesUtil.getInstance(getActivity());
        memberid = sharedPre.getString("MEMBERID");
        rlv = (EmptyRecyclerView)view.findViewById(R.id.rlv_orders);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_empty = (TextView)view.findViewById(R.id.tv_empty);
        rlv.setEmptyView(tv_empty);


        swipe_orders = (SwipeRefreshLayout)view.findViewById(R.id.swipe_orders);
        swipe_orders.setSize(SwipeRefreshLayout.LARGE);  //设置刷新圆圈大小
        swipe_orders.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);  //设置颜色
        swipe_orders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                    // A refresh reloads the whole list with the same member id and status.
                    getOrderList(memberid,"1");

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_obligation,container,false);

        // initView must come first because it assigns memberid and swipe_orders, which the request
        // and its callbacks use.
        initView();
        getOrderList(memberid,"1");


        return view;
    }

}
