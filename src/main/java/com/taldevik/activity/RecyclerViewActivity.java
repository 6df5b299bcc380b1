/*
 * Shows the member's shopping cart in a vertical RecyclerView with pull-to-refresh. onCreate wires
 * the views, then initView reads the preferences and fetches the cart. On each success, the
 * jsonMap part of the reply is parsed into ShoppingCarBean and shown through a newly built
 * MyRecyclerAdapter. A pull waits 1.5 s before fetching again.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldevik.adapter.MyRecyclerAdapter;
import com.taldevik.bean.ShoppingCarBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

public class RecyclerViewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private List<ShoppingCarBean.CarList> carLists;
    MyRecyclerAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferencesUtil Squtils;
    /**
     * MEMBERID falls back to "" when absent, and the request is still sent.
     */
    public void Getcarlist() {
        String memberId = Squtils.getString("MEMBERID", "");
        ApiClient.INSTANCE.getCarList(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String response) {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(RecyclerViewActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                String jsonMap = JsonExplain.getString(response, "jsonMap");
                // Gson returns null for a null jsonMap, and only a non-null bean replaces the
                // adapter and stops the spinner.
                ShoppingCarBean shoppingCarBean = new Gson().fromJson(jsonMap, ShoppingCarBean.class);
                if (shoppingCarBean != null) {
                    carLists = shoppingCarBean.getShoppList();
                    Log.i("ssdsd", "" + carLists.size());
                    // A new adapter is built over the fresh list on each load instead of updating
                    // the previous one.
                    adapter = new MyRecyclerAdapter(RecyclerViewActivity.this, carLists);
                    recyclerView.setAdapter(adapter);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public void initView() {
        // Squtils must be set before Getcarlist reads MEMBERID from it.
        Squtils = SharedPreferencesUtil.getInstance(this);
        Getcarlist();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_activity);
        recyclerView = (RecyclerView) findViewById(R.id.listView2);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_receiving);
        swipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //竖直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initView();
    }

    @Override
    public void onRefresh() {
        // The Handler is created on the main thread, so the delayed fetch also starts there, 1500
        // ms after the pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Getcarlist();
            }
        }, 1500);
    }
}
