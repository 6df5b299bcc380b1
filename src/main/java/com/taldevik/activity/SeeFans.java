/*
 * Lists a member's fans page by page and checks, per row, whether the viewer follows that fan.
 * getFansData fetches the page numbered Index and appends it to adapterList. It creates the
 * adapter on the first page and only notifies it afterwards. LoadListview calls load() when more
 * rows are wanted, which schedules the next fetch. The adapter calls isAttention with a row
 * position, and the reply sets that row's flag to YES or NO. Leaving by back or by the menu
 * returns result code 2.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.SeeFansAdapter;
import com.taldevik.bean.SeeFansBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeFans extends AppCompatActivity implements SeeFansAdapter.AttentionOncallBack, LoadListview.LoadListerer {

    private static final String TAG = "SeeFans";
    TextView tvtitle;
    LoadListview lvAttention;
    TextView tvEmpty;
    LinearLayout menulayout;
    private SeeFansAdapter adapter;
    private String memberid;
    private String memberIdOther;
    /**
     * 1-based page number sent as pageIndex. It advances only after a full page, so a short page
     * leaves it pointing at the last page.
     */
    private int Index = 1;
    /**
     * Only the most recent page, used for the short-page test; rows are addressed through
     * adapterList.
     */
    private List<SeeFansBean.BaseListBean> list;
    /**
     * Every fetched page accumulates here, and the adapter shows this same list, so appending and
     * notifying is enough to extend the rows.
     */
    private List<SeeFansBean.BaseListBean> adapterList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talentattention);
        ButterKnife.inject(this);
        // The "isMy" extra supplies the name placed before the fixed suffix of the title.
        tvtitle.setText(getIntent().getStringExtra("isMy")+"的粉丝");
        tvEmpty.setText("暂时还没有粉丝");
        memberIdOther = getIntent().getStringExtra("memberIdOther");
        memberid = getIntent().getStringExtra("memberid");
        getFansData();
        lvAttention.setInterface(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume; the empty text shows while the adapter has no rows.
        lvAttention.setEmptyView(tvEmpty);
    }

    public void getFansData() {
        // The loading flag is cleared at the end of onSuccess, whatever STATUS came back, and in
        // onFailure.
        lvAttention.setLoading(true);
        ApiClient.INSTANCE.getData("memberId", memberid, "pageIndex", String.valueOf(Index),
                "memberIdOther", memberIdOther, "http://www.app-server.example/LWF.APP/service/talent/queryMyFans.do", new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        String string = JsonExplain.getString(s, "STATUS");
                        if (string.equals("SUCCESS")) {
                            SeeFansBean bean = new Gson().fromJson(s, SeeFansBean.class);
                            if ((bean != null)) {
                                list = bean.getBaseList();
                                adapterList.addAll(list);

                                // The first page, or a missing adapter, builds the adapter and
                                // registers this activity as its attention callback; later pages
                                // only refresh it.
                                if (Index == 1 || adapter == null) {
                                    adapter = new SeeFansAdapter(SeeFans.this, adapterList, memberid);
                                    lvAttention.setAdapter(adapter);
                                    adapter.setCallback(SeeFans.this);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                // a page shorter than 10 items means there is nothing more to load
                                if (list.size() < 10) {
                                    lvAttention.setNoData(true);
                                    lvAttention.hideFooter();
                                }else {
                                    // For example, a first page of 10 moves Index to 2 and shows
                                    // the footer. If page 2 then returns 4 rows, adapterList holds
                                    // 14, Index stays 2 and no further data is flagged.
                                    Index++;
                                    lvAttention.showFooter();
                                }
                            }
                        }
                        lvAttention.setLoading(false);
                    }

                    @Override
                    public void onFailure(String s) {
                        lvAttention.setLoading(false);
                    }
                });
    }

    @Override
    public void isAttention(final int position) {
        // list.size() here is the size of the latest page only, not the number of rows shown.
        Log.d(TAG, "isAttention: "+position+";;;;"+list.size());

        // position is a row index into adapterList, and that row's memberid is sent as the member
        // to check.
        ApiClient.INSTANCE.getData("memberid", memberid, "memberidbyid", String.valueOf(adapterList.get(position).getMemberid()),
                "http://www.app-server.example/LWF.APP/service/talent/checkTalentAttention.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                String string = JsonExplain.getString(s, "STATUS");
                if (string.equals("SUCCESS")) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // The boolean "flag" field becomes the row's YES or NO marker, and the
                        // whole list is redrawn.
                        if (object.getBoolean("flag")) {
                            adapterList.get(position).setFlag("YES");
                            adapter.notifyDataSetChanged();
                        } else {
                            adapterList.get(position).setFlag("NO");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    public void onClick() {
        // Both this and onBackPressed close with result code 2, so the caller sees the same result
        // either way.
        setResult(2);
        finish();
    }
    @Override
    public void onBackPressed() {
        setResult(2);
        finish();
    }

    @Override
    public void load() {
        // The next page is requested 2000 ms after the list asks for more, using the Index left by
        // the previous reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getFansData();
            }
        }, 2000);
    }
}
