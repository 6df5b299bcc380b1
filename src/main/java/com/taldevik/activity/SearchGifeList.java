/*
 * Shows the gifts matching a search key passed as the "name" extra. onCreate binds the views,
 * builds the empty text from that key and starts one request. A SUCCESS response fills list and
 * the adapter, and tapping a row opens GiftDetailPage with that gift's gid.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.SearchGiftListAdpater;
import com.taldevik.bean.SearchGifeListBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import java.util.List;

public class SearchGifeList extends SuperActivity {

    private static final String TAG = "SearchGifeList";
    private String name;
    /**
     * Package-private so the injector can assign them; they stay null until ButterKnife.inject
     * runs.
     */
    ListView lvGift;
    TextView tvEmpty;
    TextView tvtitle;
    private List<SearchGifeListBean.ListBean> list;

    @Override
    public void initActivityBody() {

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_searchgifelist;
    }

    @Override
    public String setTitle() {
        return "搜索到的礼物";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every use of tvEmpty and lvGift below, which are null before injection.
        ButterKnife.inject(this);
        name=getIntent().getStringExtra("name");
        tvEmpty.setText("没有‘"+name+"’相关礼物");
        // tvEmpty stays visible until a successful response installs a non-empty adapter, and a
        // failed request changes nothing.
        lvGift.setEmptyView(tvEmpty);
        getGiftData();
         lvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 Intent intent=new Intent(SearchGifeList.this, GiftDetailPage.class);
                 // list is set only by a successful response, and rows exist only from an adapter
                 // built on it, so position matches it.
                 intent.putExtra("id",list.get(position).getGid());
                 startActivity(intent);
             }
         });
    }

    public void getGiftData(){
        ApiClient.INSTANCE.getData("searchKey", name, "http://www.app-server.example/App/web/queryGiftbyKey.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String str) {
                try {
                    String status=JsonExplain.getString(str,"STATUS");
                    // TextUtils.equals tolerates a null STATUS; any value but SUCCESS leaves the
                    // list empty.
                    if (TextUtils.equals("SUCCESS",status)){
                        Gson gson=new Gson();
                       SearchGifeListBean bean = gson.fromJson(str, SearchGifeListBean.class);
                        list = bean.getList();
                       SearchGiftListAdpater adapter=new SearchGiftListAdpater(SearchGifeList.this,list);
                        lvGift.setAdapter(adapter);
                    }
                }catch (Exception e){
                    Log.d(TAG, "查找出错: "+e);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
