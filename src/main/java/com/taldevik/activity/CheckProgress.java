/*
 * Shows the progress steps of one after-sale request. onCreate binds the views, attaches the
 * empty-text view to the list and requests progress for the asId intent extra. A SUCCESS reply is
 * parsed with Gson, the first entry's ywId fills the order-number line and all entries go to
 * CheckProgressAdapter.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.CheckProgressAdapter;
import com.taldevik.bean.CheckProgressBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.ObligationListview;

import java.util.List;

/**
 * 进度查询
 */
public class CheckProgress extends SuperActivity {

    //售后单号
    TextView tvId;
    //时间
    TextView tvTime;
    ObligationListview lvLogistics;
    TextView tvEmpty;

    @Override
    public void initActivityBody() {

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_checkprogress;
    }

    @Override
    public String setTitle() {
        return "进度查询";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // Set before any data arrives, so tvEmpty shows while no adapter is set, and it stays
        // shown if the request fails or returns a status other than SUCCESS.
        lvLogistics.setEmptyView(tvEmpty);
        String stringExtra = getIntent().getStringExtra("asId");
        getData(stringExtra);
    }

    private void getData(String asid) {
        ApiClient.INSTANCE.getData("asId", asid, "http://www.shop.example/app/web/shProgress/queryShProgress.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onSuccess(String t) {
                        if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                            CheckProgressBean checkProgressBean = new Gson().fromJson(t, CheckProgressBean.class);
                            List<CheckProgressBean.JsonMapEntity.BaseListEntity> baseLists = checkProgressBean.getJsonMap().getBaseList();
                            // The order number comes from the first progress entry only; every
                            // entry, including that one, still goes to the adapter.
                            tvId.setText("售后单号："+baseLists.get(0).getYwId());
                            CheckProgressAdapter checkProgressAdapter = new CheckProgressAdapter(CheckProgress.this, baseLists);
                            lvLogistics.setAdapter(checkProgressAdapter);
                        }
                    }
                });
    }

}
