/*
 * Lists the gifts of one sub-type, taken from the launching intent, with pull-to-refresh and
 * click-through to a gift detail page. onCreate reads the type id and requests data through
 * ApiClient. getDatas parses the response into the list shared with the adapter. The UI changes in
 * its callbacks are posted with runOnUiThread, and refresh reruns the same request. Clicking a row
 * opens GiftDetailPage with that gift's id.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldevik.adapter.GoodsItemAdpater;
import com.taldevik.bean.GoodsItemBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;

import java.util.ArrayList;

public class GoodsItem extends AppCompatActivity {


    private GoodsItemAdpater goodsItemAdpater;
    private TextView tv_goodsitem_name;
    private LinearLayout menulayout;
    private ListView lv_goodsitem;
    /**
     * Set once in onCreate from the int extra "id"; for example an extra of 42 becomes "42". It is
     * reused for every refresh.
     */
    private String sonTypeid;
    private String name;

    /**
     * This is the same list instance handed to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private ArrayList<GoodsItemBean> listDatas=new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;

    private void getDatas(String typeId) {

        // Sends typeId under the parameter name "sonTypeid" and reports back through the callback.
        ApiClient.INSTANCE.getData("sonTypeid", typeId, "http://gifts.example/app/web/queryGitbyId.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String ss) {
                // Callback work that touches views is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the refresh spinner even on failure so the swipe gesture can be
                        // retried, then shows a short failure toast.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(GoodsItem.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(String str) {

                Gson gson=new Gson();
                // The whole response parses as one GoodsItemBean, so after clear and add the list
                // holds exactly that single bean.
                GoodsItemBean goodsItemBean=gson.fromJson(str,GoodsItemBean.class);
                listDatas.clear();
                listDatas.add(goodsItemBean);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goodsItemAdpater.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to precede setContentView, or Android rejects it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_goodsitem);
        Intent intent=getIntent();
        // Defaults to 0 when the extra is absent.
        int sonId=intent.getIntExtra("id",0);
         name=intent.getStringExtra("name");
        tv_goodsitem_name=(TextView)findViewById(R.id.tv_goodsitem_name);
        tv_goodsitem_name.setText(name);
        menulayout=(LinearLayout)findViewById(R.id.menulayout);
        lv_goodsitem=(ListView) this.findViewById(R.id.lv_goodsitem);
        swipeRefreshLayout= (SwipeRefreshLayout) this.findViewById(R.id.swipe_goodsitem);
         swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull reloads with the same stored sonTypeid.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas(sonTypeid);
            }
        });

        sonTypeid=String.valueOf(sonId);
        getDatas(sonTypeid);
        goodsItemAdpater=new GoodsItemAdpater(GoodsItem.this,listDatas);
        lv_goodsitem.setAdapter(goodsItemAdpater);
        // The top menu area acts as a back control and simply closes this screen.
        menulayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_goodsitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The row position indexes the gift list inside the first and only bean. Its gid is
               // passed on as a String, not as an int.
               String goodid=String.valueOf(listDatas.get(0).getGiftList().get(position).getGid());
                Intent intent=new Intent(GoodsItem.this,GiftDetailPage.class);
                intent.putExtra("id",goodid);
                startActivity(intent);
            }
        });



    }


}
