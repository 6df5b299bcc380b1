/*
 * Shows every order of the member as a flat list: a status header row followed by that order's
 * item rows. onCreateView inflates the layout and calls initView, which reads the member id, sets
 * up the list, its empty view and pull-to-refresh, and starts the spinner. getOrderList then
 * requests status "-1". On SUCCESS, getList converts the parsed orders into OrdersUnpaidSplit rows
 * for a new shipmentsAdapter. Refresh repeats the same request.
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
import com.taldevik.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Allorders extends Fragment {
   private View view;
   private EmptyRecyclerView rlv;
   private SwipeRefreshLayout swipe_orders;
   private TextView tv_empty;
   private SharedPreferencesUtil sharedPre;
   private String memberid;
   /**
    * Order groups from the latest successful reply; only getList reads them.
    */
   private List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent;

    /**
     *List集合判断订单详情数量，作for循环将item类型赋值，将对象添加到list集合
     *@param  orderParent 集合数据
     *@return  返回list集合
     */
    private List<OrdersUnpaidSplit> getList(List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent){
        List<OrdersUnpaidSplit> list = new ArrayList<>();
        for (int j=0;j<orderParent.size();j++){
            // Type 1 rows are headers labelled awaiting payment, awaiting shipment, awaiting
            // receipt or completed, for orderType 0, 1, 2 and 4. Any other type adds no header,
            // but its items still follow. The continue for type 15 jumps to the next order, so its
            // item rows are skipped as well.
            switch (orderParent.get(j).getOrderType()){
                case 0:list.add(new OrdersUnpaidSplit(1,"待付款"));break;
                case  1:list.add(new OrdersUnpaidSplit(1, "待发货"));break;
                case  2:list.add(new OrdersUnpaidSplit(1, "待收货"));break;
                case  4:list.add(new OrdersUnpaidSplit(1, "已完成"));break;
                // orderType 为15的订单不显示
                case 15:continue;
            }
            // Each detail becomes a type 2 row with its amount formatted by GiftApp. An orderType
            // 2 order with two details yields one header row, then two item rows.
            for (int m=0;m<orderParent.get(j).getOrderDetail().size();m++){
                list.add(new OrdersUnpaidSplit(2, orderParent.get(j).getOrderDetail().get(m).getPic()
                      , orderParent.get(j).getOrderDetail().get(m).getGiftName(),
                        orderParent.get(j).getOrderDetail().get(m).getGdcolor(),
                        orderParent.get(j).getOrderDetail().get(m).getGdName(),
                        GiftApp.getOrCreateInstance().formatMoney(orderParent.get(j).getOrderDetail().get(m).getSummery()),
                        orderParent.get(j).getOrderDetail().get(m).getTotal()));
            }
        }
        return list;
    }
    /**
     * @param status 订单状态
     * @param memberid  用户id
     *
     */

    public void getOrderList(String memberid, String status) {
        ApiClient.INSTANCE
                .getOrderList(memberid, status, new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed request only stops the spinner; the rows shown before stay in
                        // place.
                        swipe_orders.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(String data) {
                        String data1 = JsonExplain.getString(data, "STATUS");
                        // Each success builds a new adapter over a freshly built row list.
                        if (data1.equals("SUCCESS")){
                            Gson gson = new Gson();
                            OrdersUnpaid ordersUnpaid = gson.fromJson(data, OrdersUnpaid.class);
                            orderParent = ordersUnpaid.getJsonMap().getOrderParent();
                            List<OrdersUnpaidSplit> list = getList(orderParent);
                            shipmentsAdapter adapter = new shipmentsAdapter(list);
                            rlv.setAdapter(adapter);
                        }
                        swipe_orders.setRefreshing(false);

                    }
                });

    }
    /**
     * Must run after view is inflated, since every lookup goes through it. It also starts the
     * spinner, which the reply to the first getOrderList call stops.
     */
    public void initView(){
        sharedPre = SharedPreferencesUtil.getInstance(getActivity());
        memberid = sharedPre.getString("MEMBERID");
        rlv = (EmptyRecyclerView)view. findViewById(R.id.rlv_orders);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        rlv.setEmptyView(tv_empty);
        swipe_orders = (SwipeRefreshLayout) view.findViewById(R.id.swipe_orders);
        swipe_orders.setSize(SwipeRefreshLayout.LARGE);
        swipe_orders.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipe_orders.setRefreshing(true);
        swipe_orders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderList(memberid, "-1");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       view=inflater.inflate(R.layout.fragment_obligation,container,false);
        initView();
        // memberid is ready here because initView ran first; status "-1" is used both here and on
        // refresh.
        getOrderList(memberid,"-1");
        return view;
    }
}
