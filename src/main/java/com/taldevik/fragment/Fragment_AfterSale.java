/*
 * Lists the member's after-sale applications and lets the user cancel one or view its progress.
 * onCreateView reuses the completed-orders layout and its view ids, reads the member id and loads
 * the list; pull-to-refresh repeats the load. getOrderList sends the member id to the after-sale
 * query service, parses the reply with Gson into allList, and binds a new AfterSaleAdapter. The
 * cancel button opens CancelReturnGift with the row and its position. When that screen returns
 * result code 101, onActivityResult removes the row at the returned position.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldevik.activity.CancelReturnGift;
import com.taldevik.activity.CheckProgress;
import com.taldevik.adapter.AfterSaleAdapter;
import com.taldevik.bean.AfterSaleBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.EmptyRecyclerView;

import java.util.List;

public class Fragment_AfterSale extends Fragment {
    private View view;
    private EmptyRecyclerView rlvAfterSale;
    private SwipeRefreshLayout swpAccomplish;
    private TextView tvEmpty;
    private String memberid;
    private SharedPreferencesUtil sharedPre;
    /**
     * Rows from the latest successful reply; adapter positions and the position returned from the
     * cancel screen both index into it.
     */
    private List<AfterSaleBean.JsonMapEntity.AllListEntity> allList;
    private AfterSaleAdapter afterSaleAdapter;

    private void getOrderList(String memberid) {

        ApiClient.INSTANCE.getData("memberId", memberid,
                "http://www.giftshop.example/HRTApp/web/shApply/queryListShApply.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String s) {
                        swpAccomplish.setRefreshing(false);
                        // getActivity() is null once the fragment is detached, so the toast is
                        // skipped when the reply arrives after the user has left.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        String data1 = JsonExplain.getString(s, "STATUS");
                        // Only a SUCCESS reply replaces allList and the adapter; each success
                        // builds a new adapter and attaches the listener again.
                        if (data1.equals("SUCCESS")) {
                            Gson gson = new Gson();
                            AfterSaleBean afterSaleBean = gson.fromJson(s, AfterSaleBean.class);
                            allList = afterSaleBean.getJsonMap().getAllList();
                            afterSaleAdapter = new AfterSaleAdapter(getActivity(), allList);
                            rlvAfterSale.setAdapter(afterSaleAdapter);
                            afterSaleAdapter.setbtnOnClick(new AfterSaleAdapter.btnClickListeren() {
                                // This button opens the cancel screen with request code 1 and
                                // passes the position, so the result can say which row to drop.
                                @Override
                                public void onReplacementClick(int postion) {
                                    Intent intent = new Intent(getActivity(), CancelReturnGift.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", postion);
                                    bundle.putSerializable("data", allList.get(postion));
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 1);
                                }

                                @Override
                                public void onReturnGiftClick(int postion) {
                                    // Progress is looked up by the row's asId, passed as a string;
                                    // no result is expected back.
                                    startActivity(new Intent(getActivity(), CheckProgress.class).putExtra("asId", String.valueOf(allList.get(postion).getAsId())));
                                }
                            });
                            afterSaleAdapter.notifyDataSetChanged();
                            swpAccomplish.setRefreshing(false);
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 101 is acted on, whatever the request code; the position extra picks
        // the row to remove from allList before the adapter is told.
        if (101 == resultCode) {
            int position = data.getIntExtra("position", -1);
            allList.remove(position);
            afterSaleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as Fragment_Accomplish, so the ids looked up below are that
        // layout's.
        view = inflater.inflate(R.layout.fragment_accomplish, container, false);
        rlvAfterSale = (EmptyRecyclerView) view.findViewById(R.id.rlv_accomplish);
        swpAccomplish = (SwipeRefreshLayout) view.findViewById(R.id.swp_accomplish);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        rlvAfterSale.setEmptyView(tvEmpty);
        sharedPre = SharedPreferencesUtil.getInstance(getActivity());
        memberid = sharedPre.getString("MEMBERID");
        rlvAfterSale.setLayoutManager(new LinearLayoutManager(getActivity()));

        swpAccomplish.setSize(SwipeRefreshLayout.LARGE);

        swpAccomplish.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swpAccomplish.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                               @Override
                                               public void onRefresh() {
                                                   getOrderList(memberid);
                                               }
                                           }
        );

        getOrderList(memberid);

        return view;
    }
}
