/*
 * Shows another member's talent profile: avatar, name, follow state, the talent, following and
 * follower counts, and a grid of that member's talent records. onCreate takes the viewer's id from
 * shared preferences and the viewed member's id from the launching intent. getUserinfo then loads
 * the profile and, only after that succeeds, loads the record list; baseListEntity and baseList1
 * hold those two results for the click handlers. The count rows open list screens only once the
 * profile has loaded, while the follow button asks the server for the follow state and redraws its
 * icon.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class TalentOthersData extends SuperActivity {
    private static final String TAG = "TalentOthersData";
    /**
     * Package-private view fields, assigned by the view injector in the same package; they are
     * null until ButterKnife.inject runs in onCreate.
     */
    ImageView imgAvatar;
    ImageView btnAttention;
    TextView tvName;
    TextView tvTalentquantity;
    RelativeLayout RlayoutTalent;
    TextView tvAttentionquantity;
    RelativeLayout RlayoutAttention;
    TextView tvFansquantity;
    RelativeLayout RlayoutFans;
    NoScrollGridView gvTalentrecord;
    TextView tvEmpty;

    /**
     * Profile returned by the detail request; it stays null until that request succeeds, and
     * onClick uses null as its not-loaded test.
     */
    private TalentGiftUserinfoBean.BaseListBean baseListEntity;
    /**
     * Id of the signed-in viewer, read from preferences; othersMemberid holds the member being
     * shown.
     */
    private String memberid;
    private SharedPreferencesUtil sharedPre;
    private String othersMemberid;

    /**
     * Records behind the grid, set by the second request; grid item positions index straight into
     * this list.
     */
    private List<TalentRecordBean.BaseListBean> baseList1;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_talentothersdata;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initActivityBody() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before every use of the view fields below, including the callbacks
        // that getUserinfo starts.
        ButterKnife.inject(this);
        sharedPre = SharedPreferencesUtil.getInstance(this);
        memberid = sharedPre.getString("MEMBERID");
        othersMemberid = getIntent().getStringExtra("memberid");
        // Both requests are asynchronous; the views are filled later in their callbacks, not
        // before onCreate returns.
        getUserinfo(memberid, othersMemberid);
        // AdapterView shows tvEmpty whenever the grid has no adapter or an empty one. It therefore
        // stays visible until a record list with at least one item arrives, and also when either
        // request fails.
        gvTalentrecord.setEmptyView(tvEmpty);
        gvTalentrecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is reachable only once an adapter holds items, so baseList1 is set by then.
                // It passes "notMe", both member ids and the tapped record's ywid.
                startActivity(new Intent(TalentOthersData.this,TalentDetails.class).putExtra("isMy","notMe").putExtra("memberid",memberid).putExtra("othersMemberid",othersMemberid).putExtra("ywId",baseList1.get(position).getYwid()));
            }
        });

    }

    /**
     * Loads memId's profile as seen by memberid, then chains the talent-record request for memId.
     * Failures and non-SUCCESS replies are ignored and leave the screen as it was.
     */
    private void getUserinfo(String memberid, String memId) {
        ApiClient.INSTANCE.getData("memberId", memberid, "memId", memId, "http://www.service.example/app/service/talent/queryMemDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String string) {

            }

            @Override
            public void onSuccess(String string) {
                // JsonExplain reads the top-level STATUS; anything but SUCCESS skips both the
                // profile views and the record list.
                if (JsonExplain.getString(string, "STATUS").equals("SUCCESS")) {
                    Gson gson = new Gson();
                    baseListEntity = gson.fromJson(string, TalentGiftUserinfoBean.class).getBaseList();

                    if (baseListEntity != null) {
                        // Only the exact string NO shows the add-follow icon; any other flag, null
                        // included, shows the already-followed icon.
                        if ("NO".equals(baseListEntity.getFlag())) {
                            //未关注状态
                            btnAttention.setImageResource(R.mipmap.add_concerned);
                        } else {
                            //关注状态
                            btnAttention.setImageResource(R.mipmap.already_concerned);
                        }
                        GiftApp.getOrCreateInstance().loadImageWithMode(TalentOthersData.this, baseListEntity.getPic(), imgAvatar, GiftApp.MODE_CIRCLE);
                        tvName.setText(baseListEntity.getMbrname());
                        // String.valueOf turns each count into text, e.g. 12 becomes "12".
                        tvTalentquantity.setText(String.valueOf(baseListEntity.getTalentnum()));
                        tvAttentionquantity.setText(String.valueOf(baseListEntity.getAttentionnum()));
                        tvFansquantity.setText(String.valueOf(baseListEntity.getFansnum()));
                        // This starts only after the profile reply is SUCCESS and its base list is
                        // non-null, so a failed profile load also leaves the record grid empty.
                        ApiClient.INSTANCE.getData("memberId", memId, "http://www.service.example/app/service/talent/queryMemTalent.do", new ApiClient.HttpCallBack() {


                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure(String string) {

                            }

                            @Override
                            public void onSuccess(String string) {
                                if (JsonExplain.getString(string, "STATUS").equals("SUCCESS")) {
                                    Gson gson = new Gson();
                                    TalentRecordBean talentRecordBean = gson.fromJson(string, TalentRecordBean.class);
                                    // Stored before the adapter is set, so the item-click handler
                                    // indexes the same list the adapter was given.
                                    baseList1 = talentRecordBean.getBaseList();
                                    gvTalentrecord.setAdapter(new TalentRecordAdapter(TalentOthersData.this, baseList1));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void onClick(View view) {
        // The three row cases read the member name from baseListEntity, so they are ignored until
        // the profile has loaded. The follow button needs only the two ids and works at any time.
        if (view.getId() != R.id.btn_attention && baseListEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_attention:
                isAttention();
                break;
            case R.id.Rlayout_talent:
                // MyTalent receives the viewed member's name and id.
                startActivity(new Intent(this,MyTalent.class).putExtra("name",baseListEntity.getMbrname()).putExtra("memberId",othersMemberid));
                break;
            case R.id.Rlayout_attention:
                // The attention and fans screens both receive the member name under "isMy" plus
                // the viewed and viewing ids.
                startActivity(new Intent(this,TalentAttention.class).putExtra("isMy",baseListEntity.getMbrname()).putExtra("memberIdOther",othersMemberid).putExtra("memberid",memberid));
                break;
            case R.id.Rlayout_fans:
                startActivity(new Intent(this,SeeFans.class).putExtra("isMy",baseListEntity.getMbrname()).putExtra("memberIdOther",othersMemberid).putExtra("memberid",memberid));
                break;
        }
    }


    /**
     *  跟某人是否关注
     */
    public void isAttention() {
        // Sends both ids to the check endpoint and redraws the button from the reply's flag; a
        // failure or non-SUCCESS reply leaves the icon as it was.
        ApiClient.INSTANCE.getData("memberid", memberid, "memberidbyid", othersMemberid, "http://www.service.example/app/service/talent/checkTalentAttention.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String string) {

            }

            @Override
            public void onSuccess(String string) {
                if (JsonExplain.getString(string, "STATUS").equals("SUCCESS")) {
                    // The flag is compared as text: only "true" shows the followed icon, and every
                    // other value shows the add icon.
                    String flag = JsonExplain.getString(string, "flag");
                    if (flag.equals("true")) {
                        btnAttention.setImageResource(R.mipmap.already_concerned);

                    } else {
                        btnAttention.setImageResource(R.mipmap.add_concerned);
                    }
                }
            }
        });
    }

}
