/*
 * Shows the signed-in member's own profile: avatar, name, talent, attention and fan counts, rank,
 * and a grid of past talents, with taps that open related screens. The member id is read once from
 * shared preferences under MEMBERID and sent with both requests. getUserinfo fills the header and,
 * only when its mode is 1, chains getHistoryTalent to load the grid. The grid therefore loads at
 * start and after a result code of 1, but not after 2. Screens opened for result with request code
 * 1 trigger a header reload when they return with result 1 or 2.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.TalentRecordAdapter;
import com.taldevik.bean.TalentGiftUserinfoBean;
import com.taldevik.bean.TalentRecordBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.widget.NoScrollGridView;

import java.util.List;

public class TalentGiftUserinfo extends SuperActivity {
    ImageView imgAvatar;
    TextView tvName;
    TextView tvTalentquantity;
    TextView tvAttentionquantity;
    TextView tvFansquantity;
    TextView tvRanking;
    NoScrollGridView gvTalentrecord;
    TextView tvEmpty;
    private SharedPreferencesUtil sharedPre;
    /**
     * Passed as both the own and the other member id in the intents this screen starts.
     */
    private String memberid;

    /**
     * Set by getHistoryTalent; grid item clicks index into it by position, so it must match the
     * list given to the grid's adapter.
     */
    private List<TalentRecordBean.BaseListBean> baseListEntities;




    @Override
    public String setTitle() {
        return null;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        sharedPre = SharedPreferencesUtil.getInstance(this);
        memberid = sharedPre.getString("MEMBERID");
        // Mode 1 also loads the talent grid once the header request succeeds.
        getUserinfo(1);
        gvTalentrecord.setEmptyView(tvEmpty);
        gvTalentrecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same memberid fills both memberid and othersMemberid, and ywId comes from
                // the tapped grid item.
                startActivity(new Intent(TalentGiftUserinfo.this,TalentDetails.class).putExtra("isMy","My").putExtra("memberid",memberid).putExtra("othersMemberid",memberid).putExtra("ywId",baseListEntities.get(position).getYwid()));
            }
        });
    }

    /**
     * 获取个人中心
     */
    private void getUserinfo(final int mode) {
        // The same memberid is sent under two keys, memberId and memId.
        ApiClient.INSTANCE.getData("memberId", memberid, "memId", memberid, "http://www.server.example/HRTLWF.APP/service/talent/queryMemDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }
            @Override
            public void onFailure(String data) {

            }

            @Override
            public void onSuccess(String data) {
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    Gson gson = new Gson();
                    TalentGiftUserinfoBean talentInfoEntity = gson.fromJson(data, TalentGiftUserinfoBean.class);
                    TalentGiftUserinfoBean.BaseListBean center = talentInfoEntity.getBaseList();
                    // Rank 0 shows 无记录 instead of No.0; a rank of 5, for example, shows No.5.
                    tvRanking.setText(center.getRank()==0?"无记录":"No."+center.getRank());
                    GiftApp.getOrCreateInstance().loadImageWithMode(TalentGiftUserinfo.this, center.getPic(), imgAvatar, GiftApp.MODE_CIRCLE);
                    tvName.setText(center.getMbrname());
                    tvTalentquantity.setText(String.valueOf(center.getTalentnum()));
                    tvAttentionquantity.setText(String.valueOf(center.getAttentionnum()));
                    tvFansquantity.setText(String.valueOf(center.getFansnum()));
                    // With mode 2 only the header is refreshed and the grid keeps its previous
                    // contents.
                    if(mode==1){
                        getHistoryTalent();
                    }
                }
            }
        });
    }

    /**
     * 历史才华
     */
    private void getHistoryTalent(){
        ApiClient.INSTANCE.getData("memberId",memberid,"http://www.server.example/HRTLWF.APP/service/talent/queryMemTalent.do",new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String data) {

            }

            @Override
            public void onSuccess(String data) {
                if(JsonExplain.getString(data,"STATUS").equals("SUCCESS")){
                    Gson gson = new Gson();
                    TalentRecordBean talentRecordEntity = gson.fromJson(data,TalentRecordBean.class);
                    // Replaced on each success so later item clicks index the same list the new
                    // adapter shows.
                    baseListEntities = talentRecordEntity.getBaseList();
                    TalentRecordAdapter mAdapter = new TalentRecordAdapter(TalentGiftUserinfo.this,baseListEntities);
                    gvTalentrecord.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * 各入口的点击跳转
     */
    public void onClick(View view) {
        // A view id not listed here falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.layout_publish:

                // Request code 1 lets onActivityResult reload the header on return; the
                // comment-record screen below uses startActivity, so returning from it refreshes
                // nothing.
                startActivityForResult(new Intent(TalentGiftUserinfo.this, TalentPublish.class), 1);
                break;
            case R.id.Rlayout_ranking:
                startActivityForResult(new Intent(TalentGiftUserinfo.this, TalentRankingList.class).putExtra("memberid", memberid), 1);
                break;
            case R.id.Rlayout_talentcomment:
                startActivity(new Intent(TalentGiftUserinfo.this, MyCommentRecord.class).putExtra("memberid", memberid));
                break;
            case R.id.Rlayout_talent:
                startActivityForResult(new Intent(this, MyTalent.class).putExtra("name", "我").putExtra("memberId", memberid), 1);
                break;
            case R.id.Rlayout_attention:
                startActivityForResult(new Intent(TalentGiftUserinfo.this, TalentAttention.class).putExtra("isMy", "我").putExtra("memberIdOther", memberid).putExtra("memberid", memberid),1);
                break;
            case R.id.Rlayout_fans:
                startActivityForResult(new Intent(TalentGiftUserinfo.this, SeeFans.class).putExtra("isMy", "我").putExtra("memberIdOther", memberid).putExtra("memberid", memberid),1);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is passed as the mode. Result 1 reloads the header and the grid, result 2
        // reloads only the header, and any other request or result code does nothing.
        if (requestCode == 1 && resultCode == 1) {
            getUserinfo(resultCode);

        } else if (requestCode == 1 && resultCode == 2) {
            getUserinfo(resultCode);

        }
    }


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_talentgiftuserinfo;
    }

    @Override
    public void initActivityBody() {

    }

}
