/*
 * Lists a member's pending gifts. The member id from the Intent is sent as "toid" through
 * ApiClient. A reply whose STATUS is "SUCCESS" is parsed by Gson into PendingGiftBean, and its
 * gift list fills the list view through GiftUndisposedAdapter. Tapping a row opens
 * GiftUndisposed_Details with that gift's id as a string. The layout and the title come from the
 * SuperActivity overrides.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.GiftUndisposedAdapter;
import com.taldevik.bean.PendingGiftBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

public class GiftUndisposed extends SuperActivity {


    Button btnRight;
    ListView lvGiftundisposed;
    TextView hint;
    private String mynick;
    private String memberid;
    private List<PendingGiftBean.JsonMapEntity.GiftListEntity> giftList;

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this runs, so btnRight and the list view are used only
        // after it.
        ButterKnife.inject(this);
        btnRight.setVisibility(View.GONE);
        memberid = getIntent().getStringExtra("memberid");
        getPendingGift(memberid);
        mynick = SharedPreferencesUtil.getInstance(this).getString("nick");
        // The hint shows in place of the list while no adapter is set or while the adapter is
        // empty.
        lvGiftundisposed.setEmptyView(hint);
        lvGiftundisposed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GiftUndisposed.this,GiftUndisposed_Details.class);
                // position indexes giftList, the same list given to the adapter, so each row
                // matches its entry; the id becomes a string through + "".
                intent.putExtra("giftId",giftList.get(position).getGiftId()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_giftundisposed;
    }

    @Override
    public String setTitle() {
        return "待处理的礼物";
    }

    private void getPendingGift(final String memberid) {
        ApiClient.INSTANCE.getData("toid", memberid, "http://www.gift.example/app/web/giveGift/queryDckGift.do", new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                // Any other STATUS, or a failed request, leaves the list without an adapter, so
                // the empty hint stays visible.
                if ("SUCCESS".equals(JsonExplain.getString(t, "STATUS"))) {
                    PendingGiftBean pendingGiftBean = new Gson().fromJson(t, PendingGiftBean.class);
                    giftList = pendingGiftBean.getJsonMap().getGiftList();
                    GiftUndisposedAdapter giftUndisposedAdapter = new GiftUndisposedAdapter(GiftUndisposed.this, giftList, mynick);
                    lvGiftundisposed.setAdapter(giftUndisposedAdapter);
                }
            }

            @Override
            public void onFailure(String Msg) {

            }

        });
    }
}
