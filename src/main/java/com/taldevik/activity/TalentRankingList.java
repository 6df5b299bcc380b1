/*
 * Shows a paged ranking list for the member id passed in the intent, fetched from a remote
 * service. onCreate binds views, sets the empty view, requests the first page and registers itself
 * as the list's load listener, whose load call waits one second and requests the next page. Each
 * successful page is appended to adapterList, which the adapter is built over, and Index advances
 * only after a full page of ten rows. A header with the member's own rank is added once, on the
 * first response whose rank is non-zero. isAttention rechecks the follow flag of one row and
 * refreshes the list.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.TalentRankingListAdapter;
import com.taldevik.bean.TalentRankingListBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentRankingList extends AppCompatActivity implements TalentRankingListAdapter.AttentionOncallBack, LoadListview.LoadListerer {

    LoadListview lvRankingList;
    TextView tvEmpty;
    LinearLayout menulayout;
    TextView tvtitle;
    private String memberid;
    private TalentRankingListAdapter adapter;
    /**
     * Page number sent on the next request, starting at 1; it moves forward only after a page of
     * at least 10 rows.
     */
    private int Index = 1;
    private int rank;
    /**
     * Rows from every page accumulate here, and the adapter holds this same list, so later pages
     * only need notifyDataSetChanged.
     */
    private List<TalentRankingListBean.BaseListBean> adapterList = new ArrayList<>();
    /**
     * Every page response carries the ranking entity; this flag keeps the header from being added
     * more than once.
     */
    private boolean isAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talentattention);
        // Must follow setContentView, because the injector looks up the views in the layout just
        // set and the next lines use the bound fields.
        ButterKnife.inject(this);
        tvtitle.setText("排行榜");
        tvEmpty.setText("没有排名数据");
        lvRankingList.setEmptyView(tvEmpty);
        memberid = getIntent().getStringExtra("memberid");
        getRankingListData();
        lvRankingList.setInterface(this);
    }


    @Override
    public void onBackPressed() {
        // Back gives result code 2, the same code onClick from the menu layout sets, so both exits
        // report alike.
        setResult(2);
        finish();
    }

    // 查询排名列表数据
    public void getRankingListData() {
        // The loading flag is set before the request and cleared at the end of onSuccess, whatever
        // the status, and in onFailure.
        lvRankingList.setLoading(true);
        ApiClient.INSTANCE.getData("memberId", memberid,
                "pageIndex", String.valueOf(Index),
                "http://www.app-server.example/APP/service/talent/queryAllFans.do",
                new ApiClient.HttpCallBack() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String responseResult) {

                        String status = JsonExplain.getString(responseResult, "STATUS");
                        // Only a SUCCESS status is parsed; any other status skips to clearing the
                        // loading flag without a message.
                        if (status.equals("SUCCESS")) {
                            TalentRankingListBean talentRankingListBean = new Gson().fromJson(responseResult, TalentRankingListBean.class);
                            if (talentRankingListBean != null) {
                                TalentRankingListBean.EntityBean entity = talentRankingListBean.getEntity();
                                rank = entity.getRanking();
                                // 添加头部布局
                                if (rank != 0 && isAdd) {
                                    isAdd = false;
                                    View headView = LayoutInflater.from(TalentRankingList.this).inflate(R.layout.head_talentrankinglist, null);
                                    TextView textRank = (TextView) headView.findViewById(R.id.tv_ranking);
                                    ImageView imgHead = (ImageView) headView.findViewById(R.id.img_avatar);
                                    TextView textName = (TextView) headView.findViewById(R.id.tv_name);
                                    TextView textNum = (TextView) headView.findViewById(R.id.tv_fansquantity);
                                    textRank.setText(String.valueOf(rank));
                                    GiftApp.getOrCreateInstance().loadImage(entity.getPic(), imgHead);
                                    textName.setText(entity.getMbrname());
                                    textNum.setText("粉丝："+entity.getQuantity());
                                    lvRankingList.addHeaderView(headView);
                                }
                                final List<TalentRankingListBean.BaseListBean> baseList = talentRankingListBean.getBaseList();
                                adapterList.addAll(baseList);
                                // The first page, or a response arriving with no adapter yet,
                                // builds the adapter and attaches this activity as its follow
                                // callback; later pages reuse it.
                                if (Index == 1 || adapter == null) {
                                    adapter = new TalentRankingListAdapter(TalentRankingList.this, adapterList, memberid);
                                    lvRankingList.setAdapter(adapter);
                                    adapter.setAttentionOncallBack(TalentRankingList.this);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                // A page shorter than 10 rows is taken as the last: footer hidden,
                                // no-data set, Index unchanged. Example: 10 rows on page 1 move
                                // Index to 2 and show the footer; 7 rows on page 2 stop paging at
                                // 2.
                                if (baseList.size() < 10) {
                                    lvRankingList.setNoData(true);
                                    lvRankingList.hideFooter();
                                } else {
                                    Index++;
                                    lvRankingList.showFooter();
                                }

                            }
                        }
                        lvRankingList.setLoading(false);
                    }

                    @Override
                    public void onFailure(String message) {
                        lvRankingList.setLoading(false);
                        Toast.makeText(TalentRankingList.this, message, Toast.LENGTH_SHORT).show();
                    }

                });

    }

    // 判断是否关注
    @Override
    public void isAttention(final int i) {
        // Asks the server whether memberid follows the member at row i of adapterList, then stores
        // YES or NO in that row and refreshes; failure or a JSON error leaves the flag as it was.
        ApiClient.INSTANCE.getData("memberid", memberid,
                "memberidbyid", String.valueOf(adapterList.get(i).getMemberid()),
                "http://www.app-server.example/APP/service/talent/checkTalentAttention.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String responseResult) {
                        String status = JsonExplain.getString(responseResult, "STATUS");
                        if (status.equals("SUCCESS")) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseResult);
                                boolean flag = jsonObject.getBoolean("flag");
                                if (flag) {
                                    adapterList.get(i).setFlag("YES");
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapterList.get(i).setFlag("NO");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                });
    }

    // 加载下一页
    @Override
    public void load() {
        // A Handler made with no looper posts to the looper of the thread calling load, so the
        // next page is requested there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getRankingListData();
            }
        }, 1000);
    }

    /**
     * Bound by the injector to the menu layout's click.
     */
    public void onClick() {
        setResult(2);
        finish();
    }
}
