/*
 * Lists the member's unpaid orders with pull-to-refresh and lets each order be cancelled or paid.
 * onCreateView runs initView, which reads MEMBERID and binds the views, then getOrderList fetches
 * orders with value "0". The response is kept in orderParent and flattened by getList into header,
 * gift and footer rows for a new UnpaidAdapter. Button callbacks index back into orderParent to
 * delete an order or start UnpaidPay, and both a successful delete and an OK result from payment
 * reload the list.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.activity.UnpaidPay;
import com.taldevik.adapter.UnpaidAdapter;
import com.taldevik.bean.OrdersUnpaid;
import com.taldevik.bean.OrdersUnpaidSplit;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.EmptyRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Unpaid extends Fragment {

    private TextView tv_empty;
    private EmptyRecyclerView rlv;
    private String memberid;
    private SharedPreferencesUtil sharedPre;
    private UnpaidAdapter unpaidAdapter;
    /**
     * Raw orders from the last successful load; the delete and pay callbacks look orders up here
     * by index.
     */
    private List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent;
    private SwipeRefreshLayout swipe_orders;


    /**
     * 处理数据
     * @param data
     * @return
     */
    private List<OrdersUnpaidSplit> getList(List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> data) {
        // Each order adds one type 1 status row, one type 2 row per gift and one type 3 footer
        // row, so an order with n gifts takes n + 2 rows; the footer also stores i, the order's
        // index in orderParent.
        List<OrdersUnpaidSplit> list=new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            //加入状态
            list.add(new OrdersUnpaidSplit(1,"待付款"));
            double totalPrice = 0;
            //加入一个个的礼物
            for (int j = 0; j < data.get(i).getOrderDetail().size(); j++) {
                list.add(new OrdersUnpaidSplit(2
                        ,data.get(i).getOrderDetail().get(j).getPic()
                        ,data.get(i).getOrderDetail().get(j).getGiftName()
                        ,data.get(i).getOrderDetail().get(j).getGdcolor()
                        ,data.get(i).getOrderDetail().get(j).getGdName()
                        , GiftApp.getOrCreateInstance().formatMoney(data.get(i).getOrderDetail().get(j).getSummery())
                        ,data.get(i).getOrderDetail().get(j).getTotal()));
                // totalPrice adds the raw summery values, while each gift row shows its value
                // through formatMoney.
                totalPrice = totalPrice + data.get(i).getOrderDetail().get(j).getSummery();
            }
            //加入总计
            DecimalFormat decimalFormat   =new   DecimalFormat("#0.00");
            // "#0.00" keeps two decimals and at least one integer digit: gifts of 10.5 and 4 give
            // "14.50", and an order with no gifts gives "0.00".
            String price = decimalFormat.format(totalPrice);
            //加入数量、总价和按钮
            list.add(new OrdersUnpaidSplit(3
                    ,data.get(i).getOrderDetail().size()
                    ,price
                    ,"取消订单"
                    ,"去支付"
                    ,i));
        }
        return list;
    }


    //跳转到支付页面
    private void payment(int position){
        // position is used as an index into orderParent, the same index getList stores in each
        // footer row.
        OrdersUnpaid.JsonMapEntity.OrderParentEntity orderData = orderParent.get(position);
        Intent intent=new Intent(getActivity(), UnpaidPay.class);
        intent.putExtra("orderData",orderData);
        // Request code 1 is matched in onActivityResult, which reloads only on RESULT_OK.
        startActivityForResult(intent,1);
    }

    //删除订单
    public void DeleteOrder(int index){
        // The order id is sent as a string. onStart shows the refresh spinner, and on SUCCESS the
        // reload started here stops it when its response arrives.
        ApiClient.INSTANCE.DeleteMyorder(String.valueOf(orderParent.get(index).getOrderId()),new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                swipe_orders.setRefreshing(true);
            }

            @Override
            public void onSuccess(String data) {
                String status = JsonExplain.getString(data, "STATUS");
                if (status.equals("SUCCESS")){
                    getOrderList(memberid,"0");
                }
            }

            @Override
            public void onFailure(String jsonError) {
                swipe_orders.setRefreshing(false);
                ToastUtils.showToast(getActivity(), "删除失败");
            }
        });
    }


    //获取订单列表
    public void getOrderList(String memberid,String value) {
        // Each successful load builds a fresh adapter and listener instead of updating the old
        // one. The spinner is stopped after every response, whatever its status, and after a
        // failure.
        ApiClient.INSTANCE.getOrderList(memberid, value, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                String status = JsonExplain.getString(data, "STATUS");
                if (status.equals("SUCCESS")) {
                    Gson gson = new Gson();
                    // orderParent is replaced before getList runs, so the callbacks' indexes match
                    // the new rows.
                    orderParent = gson.fromJson(data, OrdersUnpaid.class).getJsonMap().getOrderParent();
                    List<OrdersUnpaidSplit> list = getList(orderParent);
                    unpaidAdapter = new UnpaidAdapter(getActivity(), list);
                    rlv.setAdapter(unpaidAdapter);
                    unpaidAdapter.setbtnOnClick(new UnpaidAdapter.btnClickListeren() {
                        @Override
                        public void onItemButtonClick(int position) {
                            DeleteOrder(position);
                        }

                        @Override
                        public void onPayClick(int position) {
                            payment(position);
                        }
                    });
                }
                swipe_orders.setRefreshing(false);
            }

            @Override
            public void onFailure(String jsonError) {
                swipe_orders.setRefreshing(false);
            }

        });
    }



    private View view;
    /**
     * Must run before getOrderList, because it sets memberid and binds rlv and swipe_orders, which
     * the callbacks use.
     */
    public void initView(){
        sharedPre = SharedPreferencesUtil.getInstance(getActivity());
        memberid = sharedPre.getString("MEMBERID");

        rlv = (EmptyRecyclerView) view.findViewById(R.id.rlv_orders);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        rlv.setEmptyView(tv_empty);

        swipe_orders = (SwipeRefreshLayout) view.findViewById(R.id.swipe_orders);
        swipe_orders.setSize(SwipeRefreshLayout.LARGE);
        swipe_orders.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull reloads with the same member id and value "0" as the first load.
        swipe_orders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderList(memberid, "0");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the payment screen started with request code 1 triggers a
        // reload.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK ){
            getOrderList(memberid, "0");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before the first getOrderList call so that memberid and the views are
        // already set.
        view = inflater.inflate(R.layout.fragment_obligation, container, false);
        initView();
        getOrderList(memberid, "0");
        return view;
    }
}
