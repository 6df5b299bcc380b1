/*
 * Shows the member's completed orders with one row per purchased item, and lets the user start a
 * return or an exchange for a row. onCreateView reads the member id, sets up the list and
 * pull-to-refresh, and requests orders with status "4". getOrderList parses the reply, flattens it
 * through getList into list, and binds a fresh AccomplishAdapter whose buttons call temporary.
 * temporary opens the return or exchange screen with request code 1, and onActivityResult then
 * shrinks or removes that row. list and accomplishAdapter are shared by these steps, so a result
 * can only be applied after a successful load has set them.
 */
package com.taldevik.fragment;

import android.app.Activity;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldevik.activity.ReplacementGift;
import com.taldevik.activity.ReturnGift;
import com.taldevik.adapter.AccomplishAdapter;
import com.taldevik.bean.OrdersAccomplish;
import com.taldevik.bean.OrdersUnpaid;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.EmptyRecyclerView;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.OnCallBack;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Accomplish extends Fragment{
    private View view;
    private EmptyRecyclerView rlvAccomplish;
    private SwipeRefreshLayout swpAccomplish;
    private TextView tvEmpty;
    private SharedPreferencesUtil sharedPre;
    private String memberid;
    /**
     * Order groups from the latest successful reply, kept as parsed; the rows actually shown are
     * built from them into list.
     */
    private List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent;
    /**
     * Flattened rows bound to the adapter; positions from adapter clicks and from activity results
     * both index into this list, and onActivityResult edits it in place.
     */
    private List<OrdersAccomplish> list;
    /**
     * Replaced on each successful load, so later notifyDataSetChanged calls reach whichever
     * adapter is currently bound to the list.
     */
    private AccomplishAdapter accomplishAdapter;

    /**
     * Flattens orders into item rows: each detail of each order becomes one OrdersAccomplish
     * carrying its parent's order code. Two orders with three details and one detail give four
     * rows, in order. An empty order list gives an empty result.
     */
    private List<OrdersAccomplish> getList(List<OrdersUnpaid.JsonMapEntity.OrderParentEntity> orderParent){
        List<OrdersAccomplish> list = new ArrayList<>();
        for (int j=0;j<orderParent.size();j++){
            for (int m=0;m<orderParent.get(j).getOrderDetail().size();m++){
                list.add(new OrdersAccomplish(orderParent.get(j).getOrderCode(),
                        String.valueOf(orderParent.get(j).getOrderDetail().get(m).getGiftDetailId()),
                        orderParent.get(j).getOrderDetail().get(m).getPic()
                        , orderParent.get(j).getOrderDetail().get(m).getGiftName(),
                        orderParent.get(j).getOrderDetail().get(m).getGdcolor(),
                        orderParent.get(j).getOrderDetail().get(m).getGdName(),
                        orderParent.get(j).getOrderDetail().get(m).getSummery(),
                        orderParent.get(j).getOrderDetail().get(m).getTotal()));
            }
        }
        return list;
    }

    /**
     *判断是否需要展现申请退、换货弹框
     */
    private void isPermissions(final int position, final int type){
        Log.d("ceshi",list.get(position).getOrderCode()+"::::"+type);
        ApiClient.INSTANCE
                .getData("orderCode",list.get(position).getOrderCode(),"type",String.valueOf(type),
                        "http://www.giftshop.example/HRTApp/web/shApply/checkIsTimeOut.do",
                        new ApiClient.HttpCallBack() {
                            private Intent targetIntent;

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure(String message) {

                            }

                            @Override
                            public void onSuccess(String data) {
                                String data1 = JsonExplain.getString(data, "STATUS");
                                if (data1.equals("SUCCESS")){
                                    /* 可以申请 */
                                    if (type == 0){ // 跳转退货页面
                                        targetIntent = new Intent(getActivity(), ReturnGift.class);

                                    }else { // 跳转换货页面
                                        targetIntent = new Intent(getActivity(), ReplacementGift.class);
                                    }
                                    Bundle args = new Bundle();
                                    args.putSerializable("OrdersAccomplish", list.get(position));
                                    args.putInt("position",position);
                                    targetIntent.putExtras(args);
                                    startActivityForResult(targetIntent,1);
                                }else if ("0".equals(data1)){

                                    if (type == 0){
                                        final Dialog_Custom custom = Dialog_Custom.newInstance("提示",
                                                "已经超过退货日期", "我知道了");
                                        custom.setOnCallBack(new OnCallBack() {
                                            @Override
                                            public void CallBack() {
                                                custom.dismiss();
                                            }
                                        });
                                        custom.show(getFragmentManager(), "Fragment_Accomplish");

                                    }else if (1 == type){
                                        final Dialog_Custom custom = Dialog_Custom.newInstance("提示",
                                                "已经超过换货日期", "我知道了");
                                        custom.setOnCallBack(new OnCallBack() {
                                            @Override
                                            public void CallBack() {
                                                custom.dismiss();
                                            }
                                        });
                                        custom.show(getFragmentManager(), "Fragment_Accomplish");
                                    }
                                }
                            }
                        });


    }

    /**
     * Opens the return screen when type is 0 and the exchange screen for any other value, passing
     * the row and its position. Request code 1 is what onActivityResult matches, and the position
     * lets it find the row again.
     */
    private void temporary(int position, int type){
        Intent targetIntent;

        if (type == 0){ // 跳转退货页面
            targetIntent = new Intent(getActivity(), ReturnGift.class);

        }else { // 跳转换货页面
            targetIntent = new Intent(getActivity(), ReplacementGift.class);
        }
        Bundle args = new Bundle();
        args.putSerializable("OrdersAccomplish", list.get(position));
        args.putInt("position",position);
        targetIntent.putExtras(args);
        startActivityForResult(targetIntent,1);
    }

    /**
     * 服务器获的订单列表
     */

    public void getOrderList(String memberid, String status)  {
        // Asks the server for this member's orders in the given status; both the failure and the
        // success callbacks stop the refresh spinner.
        ApiClient.INSTANCE
                .getOrderList(memberid, status, new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String message) {
                        swpAccomplish.setRefreshing(false);
                        Toast.makeText(swpAccomplish.getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        String data1 = JsonExplain.getString(data, "STATUS");
                        // Any STATUS other than SUCCESS leaves the current rows and adapter
                        // untouched, and only the spinner is stopped below.
                        if (data1.equals("SUCCESS")){
                            Gson gson = new Gson();
                            OrdersUnpaid ordersUnpaid = gson.fromJson(data, OrdersUnpaid.class);
                            orderParent = ordersUnpaid.getJsonMap().getOrderParent();
                            list = getList(orderParent);
                            // A new adapter is built on every successful load, so the click
                            // listener has to be attached again each time.
                            accomplishAdapter = new AccomplishAdapter(getActivity(),list);
                            rlvAccomplish.setAdapter(accomplishAdapter);
                            accomplishAdapter.setbtnOnClick(new AccomplishAdapter.btnClickListeren() {
                                // The adapter reports the clicked position; exchange maps to type
                                // 1 and return maps to type 0 in temporary.
                                @Override
                                public void onReplacementClick(int postion) {
                                    temporary(postion, 1);
                                }

                                @Override
                                public void onReturnGiftClick(int postion) {
                                    temporary(postion,0);
                                }
                            });
                        }
                        swpAccomplish.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the return or exchange screens (request code 1) that finished with
        // RESULT_OK change the list. The screen sends back the row position and the handled
        // quantity as a string.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            int position = data.getIntExtra("position", -1);
            String quantity = data.getStringExtra("quantity");
            // When the whole quantity is handled, the row disappears; for example, a total of 2
            // with quantity "2" removes it.
            if ((list.get(position).getTotal()-Integer.parseInt(quantity)) == 0){
                list.remove(position);
                accomplishAdapter.notifyDataSetChanged();
            }else{
                // Otherwise the row keeps its unit price. With a summery of 30.0 over a total of
                // 3, v is 10.0; quantity "1" gives v1 = 20.0, which is stored with a total of 2.
                double v = list.get(position).getSummery() / list.get(position).getTotal();
                double v1 = list.get(position).getSummery() - (v * Double.valueOf(quantity));
                // US symbols force a dot as the decimal separator, so Double.valueOf can read the
                // two-decimal string back even where the device locale uses a comma.
                DecimalFormat decimalFormat= new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String s = decimalFormat.format(v1);
                list.get(position).setSummery(Double.valueOf(s));
                list.get(position).setTotal(list.get(position).getTotal()-Integer.parseInt(quantity));
                accomplishAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_accomplish, container, false);
        rlvAccomplish = (EmptyRecyclerView) view.findViewById(R.id.rlv_accomplish);
        swpAccomplish = (SwipeRefreshLayout)view.findViewById(R.id.swp_accomplish);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        sharedPre = SharedPreferencesUtil.getInstance(getActivity());
        // The member id is read once here and reused by every refresh.
        memberid = sharedPre.getString("MEMBERID");
        rlvAccomplish.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvAccomplish.setEmptyView(tvEmpty);
        swpAccomplish.setSize(SwipeRefreshLayout.LARGE);
        swpAccomplish.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swpAccomplish.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                               @Override
                                               public void onRefresh() {
                                                   // The refresh and the first load below both request
                                                   // status "4".
                                                   getOrderList(memberid, "4");
                                               }
                                           }
        );

        getOrderList(memberid, "4");

        return view;
    }
}
