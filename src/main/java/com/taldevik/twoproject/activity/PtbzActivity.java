/*
 * Lists subsidy fund records for the member passed in the memberid extra. onCreate adds a header
 * row and an empty view to the list, then requests the records. If the reply carries STATUS text,
 * that text is shown as a toast; otherwise the reply is parsed into rows for PtbzAdapter.
 */
package com.taldevik.twoproject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.PtbzAdapter;
import com.taldevik.twoproject.bean.PtbzBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import java.util.List;

public class PtbzActivity extends SuperActivity {

    ListView lvPtfz;
    LinearLayout layoutEmpty;

    private String memberid;

    @Override
    public String setTitle() {
        return "补助资金";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_ptbz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // The member id comes from the launching intent, not from shared preferences.
        memberid = getIntent().getStringExtra("memberid");
        View headview = LayoutInflater.from(this).inflate(R.layout.item_ptbz_head, null);

        lvPtfz.addHeaderView(headview);
        // layoutEmpty shows while no adapter is set, so it stays visible after a failed request, a
        // STATUS reply or a parse error.
        lvPtfz.setEmptyView(layoutEmpty);

        getPTFZdata();
    }

    public void getPTFZdata() {
        ApiClient.INSTANCE.getData("memberid", memberid, "http://www.service.example/app/service/fund/listInfo.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errmsg) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // A non-empty STATUS is treated as a message to show instead of data. Only an
                    // absent or empty STATUS leads to parsing the records.
                    String status = JsonExplain.getString(result, "STATUS");
                    if (TextUtils.isEmpty(status)) {
                        Gson gson = new Gson();
                        PtbzBean bean = gson.fromJson(result, PtbzBean.class);
                        List<PtbzBean.LISTBean> listBeen = bean.getRecords();
                        PtbzAdapter adapter = new PtbzAdapter(PtbzActivity.this, listBeen);
                        lvPtfz.setAdapter(adapter);
                    } else {
                        Toast.makeText(PtbzActivity.this, status, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Reached on any exception while reading or parsing the reply, which leaves
                    // the list without an adapter.
                    Toast.makeText(PtbzActivity.this, "未获取到数据", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
