/*
 * Lists the member's orders fetched with status "2" and lets the user open logistics or confirm
 * receipt for each one. onCreateView inflates the layout, initView reads the member id and wires
 * the views, and getOrderList then loads the orders into orderParent. getList flattens orderParent
 * into header, item and footer rows for a new DSHAdapter. Footer buttons pass an order index back
 * into orderParent, and ConfirmReceving removes the confirmed order and rebuilds the rows so those
 * indices stay in step.
 */
package com.taldevik.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.activity.Logistics;
import com.taldevik.adapter.DSHAdapter;
import com.taldevik.bean.OrdersUnpaid;
import com.taldevik.bean.OrdersUnpaidSplit;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.EmptyRecyclerView;
import com.taldevik.view.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//待收货
public class Fragment_Receiving extends Fragment {

    private View view;
    private SharedPreferencesUtil sharedPre;
    private String memberid;
    private TextView tv_empty;
    private SwipeRefreshLayout swipe_orders;
    private static final String TAG = "Fragment_Receiving";
    /**
     * Orders from the last successful fetch, null until then; every footer index and every getList
     * call refers to this list.
     */
    private List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent;
    private EmptyRecyclerView rlv;
    private DSHAdapter dshAdapter;

    /**
     * The order object is captured before the request and removed by identity, not by index. If a
     * refresh has replaced orderParent meanwhile, remove returns false and the UI is left as it
     * is.
     */
    private void ConfirmReceving(final int i) {
        final OrdersUnpaid.JsonMapEntity.OrderParentEntity order = orderParent.get(i);
        ApiClient.INSTANCE.ConfirmReceving(String.valueOf(order.getOrderId()), new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                String string = JsonExplain.getString(response, "STATUS");
                // Rebuilding every row after the removal renumbers the footer indices, so later
                // clicks still point at the right entries of orderParent.
                if (string.equals("SUCCESS") && orderParent.remove(order)) {

                    List<OrdersUnpaidSplit> list = getList(orderParent);
                    dshAdapter.setList(list);
                    dshAdapter.notifyDataSetChanged();
                    if (list.isEmpty()) {
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                }
            }

            // On failure the order stays listed and no message is shown.
            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Each order becomes a type 1 header, one type 2 row per detail, and a type 3 footer with the
     * detail count, the total, both button labels and the order index i. Example: details of 12.5
     * and 3 give a header, two detail rows and a footer with count 2 and total "15.50". An empty
     * input gives an empty list.
     */
    private List<OrdersUnpaidSplit> getList(List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent) {
        List<OrdersUnpaidSplit> list = new ArrayList<>();
        for (int i = 0; i < orderParent.size(); i++) {
            list.add(new OrdersUnpaidSplit(1, "待收货"));
            double summery = 0.00;
            for (int j = 0; j < orderParent.get(i).getOrderDetail().size(); j++) {
                list.add(new OrdersUnpaidSplit(2, orderParent.get(i).getOrderDetail().get(j).getPic(),
                        orderParent.get(i).getOrderDetail().get(j).getGiftName(), orderParent.get(i).getOrderDetail().get(j).getGdcolor(),
                        orderParent.get(i).getOrderDetail().get(j).getGdName(), GiftApp.getOrCreateInstance().formatMoney(orderParent.get(i).getOrderDetail().get(j).getSummery()),
                        orderParent.get(i).getOrderDetail().get(j).getTotal()));
                // The raw doubles are summed and only the total is formatted; each detail row
                // formats its own amount through formatMoney.
                summery = summery + orderParent.get(i).getOrderDetail().get(j).getSummery();
            }
            // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 becomes
            // "0.50".
            DecimalFormat df = new DecimalFormat("#0.00");
            String summeryStr = df.format(summery);
            list.add(new OrdersUnpaidSplit(3, orderParent.get(i).getOrderDetail().size(), summeryStr, "查看物流", "确认收货", i));

        }

        return list;
    }

    /*
        我拍下的商品
        先解析JSON，在添加到ArrayList中进行分类，而不是两个一循环来操作，这样移除也方便。
         */
    @SuppressWarnings("SuspiciousMethodCalls")
    public void getOrderList(String memberId, String status) {
        // Each successful call replaces orderParent and builds a fresh adapter and listener, so a
        // refresh discards the previous rows entirely.
        ApiClient.INSTANCE.getOrderList(memberId, status, new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                String string = JsonExplain.getString(response, "STATUS");
                // The spinner stops on any reply, including a non-SUCCESS status that leaves the
                // list unchanged.
                swipe_orders.setRefreshing(false);
                if (string.equals("SUCCESS")) {
                    Gson gson = new Gson();
                    OrdersUnpaid ordersUnpaid = gson.fromJson(response, OrdersUnpaid.class);
                    orderParent = ordersUnpaid.getJsonMap().getOrderParent();

                    List<OrdersUnpaidSplit> list = getList(orderParent);
                    dshAdapter = new DSHAdapter(getActivity(), list);
                    rlv.setAdapter(dshAdapter);
                    swipe_orders.setRefreshing(false);

                    dshAdapter.setbtnOnClick(new DSHAdapter.btnClickListeren() {
                        @Override
                        public void onLogisticsClick(int i) {
                            // orderParent is read at click time, so i must come from the latest
                            // getList.
                            startActivity(new Intent(getActivity(), Logistics.class).putExtra("orderCode", orderParent.get(i).getOrderCode()));
                        }

                        @Override
                        public void onReceivingClick(final int i) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                            builder.setTitle("确认收货");
                            builder.setMessage("确认收货后可到【已完成】查看");
                            // The positive button only dismisses the dialog; the negative button
                            // below is the one that confirms receipt.
                            builder.setPositiveButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setNegativeButton("确定",
                                    new android.content.DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The dialog closes first, and the list changes only
                                            // when the confirm response arrives.
                                            ConfirmReceving(i);

                                        }
                                    });
                            CustomDialog customDialog = builder.create();
                            customDialog.show();
                        }
                    });

                }
            }

            @Override
            public void onFailure(String msg) {
                swipe_orders.setRefreshing(false);
                // The reply can arrive after the fragment has detached, when getActivity() is null
                // and no toast can be shown.
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), msg);
                }
            }
        });
    }


    /**
     * Must run after view is inflated and before getOrderList, which reads memberid and
     * swipe_orders.
     */
    public void initView() {
        sharedPre = SharedPreferencesUtil.getInstance(getActivity());
        memberid = sharedPre.getString("MEMBERID");
        Log.d(TAG, "memberid: " + memberid);
        rlv = (EmptyRecyclerView) view.findViewById(R.id.rlv_orders);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        rlv.setEmptyView(tv_empty);
        swipe_orders = (SwipeRefreshLayout) view.findViewById(R.id.swipe_orders);
        swipe_orders.setSize(SwipeRefreshLayout.LARGE);
        swipe_orders.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipe_orders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderList(memberid, "2");
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_obligation, container, false);
        initView();
        getOrderList(memberid, "2");
        return view;
    }
}
