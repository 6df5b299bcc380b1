/*
 * Shows one talent post: the author's avatar, name, time and title, a video, and three tabs for
 * praises, comments and gifts, each with a counter. onCreate reads the ids from the Intent, binds
 * the views, and builds the tabs and fragments before it calls getTalentDetails. The reply to that
 * request fills the header and counters and tells each fragment what to load. Later taps and
 * onActivityResult reuse the shared fields baseListBean and tabTextList. The comment and gift
 * screens report back through request codes 530 and 520.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.ViewPagerNotatleAdapter;
import com.taldevik.bean.TalentDetailsBean;
import com.taldevik.fragment.Fragment_TalentComment;
import com.taldevik.fragment.Fragment_TalentPraise;
import com.taldevik.fragment.Fragment_TalentSL;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentDetails extends SuperActivity {

    private static final String TAG = "TalentDetails";
    /**
     * Compared with memberid throughout: when the two are equal, the screen treats the post as the
     * viewer's own for gifting and the gift list.
     */
    private String othersMemberid;
    private String ywId;
    private Fragment_TalentPraise fragment_talentPraise;
    private Fragment_TalentComment fragment_talentCt;
    private Fragment_TalentSL fragment_talentSL;
    private String memberid;
    /**
     * Set only by a successful getTalentDetails reply and null before that, which is why the
     * report button and onActivityResult check it.
     */
    private TalentDetailsBean.BaseListBean baseListBean;
    /**
     * Tab icons indexed by tab position, filled in onCreate before setTabView reads them.
     */
    private int[] icons;
    /**
     * Counter text views in the order setTabView was called: 0 praises, 1 comments, 2 gifts. Every
     * counter update indexes this list by those positions.
     */
    private List<TextView> tabTextList;
    /**
     * Assigned by ButterKnife.inject in onCreate and not usable before that call.
     */
    ImageView imgAvatar;
    TextView tvName;
    TextView tvTime;
    TextView tvTalentTitle;
    JCVideoPlayerStandard jcvideo;
    TabLayout tabLayout;
    ViewPager viewpager;
    ImageView imgZan;
    TextView tvZan;
    ImageView imgAttention;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_talentdetails2;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initActivityBody() {

    }




    /**
     * Inflates the custom view for one tab, sets the icon for its position and appends its text
     * view to tabTextList. Calls must come in position order; calling position 1 first would put
     * the comment counter at index 0.
     */
    private View setTabView(int position) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.tab_talentdetails, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tabTextList.add(tv);

        img.setImageResource(icons[position]);

        return view;
    }

    /**
     * Requests the post details for memberid and ywId. On STATUS SUCCESS it fills the header,
     * follow icon, video, counters and praise state, then gives each fragment its data. An
     * exception while handling the reply shows a short toast, and the failure callback does
     * nothing.
     */
    public void getTalentDetails() {
        Log.d(TAG, "memberId: " + memberid + "-----ywId:" + ywId);
        ApiClient.INSTANCE.getData("memberId", memberid, "ywId", ywId, "http://www.talentapp.example/SERVICE.APP/service/talent/queryTalentDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart(){
            }

            @Override
            public void onFailure(String response) {

            }
            @Override
            public void onSuccess(String response) {

                try {
                    // Any STATUS other than SUCCESS leaves the screen as it is, with no message.
                    if (JsonExplain.getString(response, "STATUS").equals("SUCCESS")) {

                        Gson gson = new Gson();
                        TalentDetailsBean talentDetailsBean = gson.fromJson(response, TalentDetailsBean.class);
                        // Kept in the field so later taps and results can reuse the author name,
                        // the title and the open flag.
                        baseListBean = talentDetailsBean.getBaseList();

                        GiftApp.getOrCreateInstance().loadImageWithMode(TalentDetails.this, baseListBean.getPic(), imgAvatar,GiftApp.MODE_CIRCLE);

                        // Only an exact "NO" shows the add-follow icon; any other value, null
                        // included, shows the already-followed icon.
                        if ("NO".equals(baseListBean.getAttflag())){
                            imgAttention.setImageResource(R.mipmap.add_concerned);
                        }else {
                            imgAttention.setImageResource(R.mipmap.already_concerned);
                        }

                        tvName.setText(baseListBean.getMbrName());
                        tvTime.setText(baseListBean.getCreatetime());

                        tvTalentTitle.setText(baseListBean.getTitle());

                        String ph = baseListBean.getVideo();

                        // The player gets the video address with an empty title, in list layout.
                        jcvideo.setUp(ph, JCVideoPlayer.SCREEN_LAYOUT_LIST,"");
                        GiftApp.getOrCreateInstance().loadImage(baseListBean.getVideopic(), jcvideo.thumbImageView);

                        // Appending an empty string turns each count into text, e.g. 12 becomes
                        // "12", which isPraise later parses back.
                        tabTextList.get(0).setText(baseListBean.getPraisenum() + "");
                        tabTextList.get(1).setText(baseListBean.getCommenircletnum() + "");
                        tabTextList.get(2).setText(baseListBean.getGiftnum() + "");

                        // Only "YES" marks the praise button and label as selected; any other
                        // value leaves their current state.
                        if (TextUtils.equals("YES", baseListBean.getFlag())){//点赞了
                            imgZan.setSelected(true);
                            tvZan.setSelected(true);
                        }

                        fragment_talentPraise.setAdapterData(ywId);
                        fragment_talentCt.setAdapterData(ywId,othersMemberid);

                        // The gift list loads only when both ids are equal or getIsopen() is 0;
                        // otherwise notSlRecord is called. Example: memberid "5", othersMemberid
                        // "9" and isopen 1 give notSlRecord.
                        if (!TextUtils.equals(memberid,othersMemberid)&&baseListBean.getIsopen()!=0){//如果是别人和权限不是公开的
                            fragment_talentSL.notSlRecord();
                        }else {
                            fragment_talentSL.setAdapterData(ywId);
                        }


                    }
                } catch (Exception e) {
                    Toast.makeText(TalentDetails.this, "未获取到才艺详情数据", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * 获取才艺送礼数
     */
    public void getTalentSLnum() {
        // Calls the same details endpoint but uses only the gift count, which it writes to tab 2.
        // The local baseListBean hides the field, so the stored details are not replaced.
        ApiClient.INSTANCE.getData("memberId", memberid, "ywId", ywId, "http://www.talentapp.example/SERVICE.APP/service/talent/queryTalentDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart(){
            }
            @Override
            public void onFailure(String response) {

            }
            @Override
            public void onSuccess(String response) {

                try {
                    if (JsonExplain.getString(response, "STATUS").equals("SUCCESS")) {

                        Gson gson = new Gson();
                        TalentDetailsBean talentDetailsBean = gson.fromJson(response, TalentDetailsBean.class);
                        TalentDetailsBean.BaseListBean baseListBean = talentDetailsBean.getBaseList();

                        tabTextList.get(2).setText(baseListBean.getGiftnum() + "");
                    }
                } catch (Exception e) {
                    Toast.makeText(TalentDetails.this, "未获取到才艺详情数据", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Overwrites the gift counter (tab 2) with the given number.
     */
    public void setSL(int num) {
        tabTextList.get(2).setText(num + "");
    }

    /**
     * Overwrites the comment counter (tab 1) with the given number.
     */
    public void setCT(int num) {
        tabTextList.get(1).setText(num + "");
    }

    /**
     * Sends memberid and othersMemberid to the attention endpoint. On STATUS SUCCESS the reply's
     * boolean flag picks the icon: true shows already-followed, false shows add-follow. A missing
     * or non-boolean flag raises a JSONException, which is only printed.
     */
    public void isAttention() {
        ApiClient.INSTANCE.getData("memberid", memberid, "memberidbyid", othersMemberid, "http://www.talentapp.example/SERVICE.APP/service/talent/checkTalentAttention.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart(){
                    }

                    @Override
                    public void onFailure(String data) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);

                                boolean flag = jsonObject.getBoolean("flag");

                                if (flag) {
                                    imgAttention.setImageResource(R.mipmap.already_concerned);

                                } else {
                                    imgAttention.setImageResource(R.mipmap.add_concerned);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Sends memberid and ywId to the praise endpoint. The reply's boolean flag sets the praise
     * selection and moves the displayed counter by one. Example: a counter of "12" becomes "13"
     * when flag is true and "11" when it is false.
     */
    public void isPraise() {
        ApiClient.INSTANCE.getData("memberid", memberid, "ywid", ywId, "http://www.talentapp.example/SERVICE.APP/service/talent/checkClickPraise.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart(){
                    }

                    @Override
                    public void onFailure(String data) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            boolean flag = jsonObject.getBoolean("flag");
                            if (flag) {//点赞了
                                imgZan.setSelected(true);
                                tvZan.setSelected(true);

                                // The counter's own text is the only source of the current count,
                                // so it must still hold a plain integer such as the one
                                // getTalentDetails wrote.
                                int num = Integer.parseInt(tabTextList.get(0).getText().toString());

                                tabTextList.get(0).setText(num+1+"");
                            }else {

                                imgZan.setSelected(false);
                                tvZan.setSelected(false);

                                int num = Integer.parseInt(tabTextList.get(0).getText().toString());

                                tabTextList.get(0).setText(num-1+"");

                            }
                            // The praise list is handed ywId again after either outcome.
                            fragment_talentPraise.setAdapterData(ywId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d(TAG, "才艺点赞异常:" + e);

                        }

                    }
                }
        );
    }

    /**
     * Request code 520 belongs to the gift screen and 530 to the comment screen, both started in
     * onViewClicked; each branch also requires a result code equal to its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==520&&resultCode==520){//送礼成功
            Log.d(TAG, "送礼了更新数据");
            // Uses the same rule as getTalentDetails: when the ids match or isopen is 0, the gift
            // list reloads; otherwise only the gift count is refreshed. If details have not loaded
            // yet, baseListBean is null and only matching ids reload the list.
            if (TextUtils.equals(memberid,othersMemberid)||(baseListBean!=null&&baseListBean.getIsopen()==0)){//如果是自己或权限公开是公开的
                fragment_talentSL.setAdapterData(ywId);
            }else {//如果是别人和权限不是公开的
                getTalentSLnum();//刷新礼数
            }
        }else if (requestCode==530&&resultCode==530){//根评论进去的
            Log.d(TAG, "根评论进去的");
            // The comment list is given ywId and othersMemberid again, as in getTalentDetails.
            fragment_talentCt.setAdapterData(ywId,othersMemberid);
        }
    }


    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the screen is paused, so playback does not go on behind
        // another screen.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields that every step below uses.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        ywId = intent.getStringExtra("ywId");
        memberid = intent.getStringExtra("memberid");
        othersMemberid = intent.getStringExtra("othersMemberid");

        // The Intent must carry isMy, since equals is called on it directly; the value "My" hides
        // the follow button and picks the avatar and right-button targets.
        String isMy = intent.getStringExtra("isMy");
        if (isMy.equals("My")){
            imgAttention.setVisibility(View.GONE);//自己的隐藏关注按钮
        }
        // 头像：自己的进才艺中心，别人的进其才艺资料；标题栏右键：自己的看收礼记录，别人的举报
        final boolean isMine = isMy.equals("My");
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMine) {
                    startActivity(new Intent(TalentDetails.this, TalentGiftUserinfo.class));
                } else {
                    startActivity(new Intent(TalentDetails.this, TalentOthersData.class).putExtra("memberid", othersMemberid));
                }
            }
        });
        // This button is looked up directly instead of through the injector.
        Button btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setText(isMine ? "收礼记录" : "举报");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMine) {
                    startActivity(new Intent(TalentDetails.this, TalentGiftRecord.class).putExtra("ywId", ywId));
                } else if (baseListBean != null) {
                    startActivity(new Intent(TalentDetails.this, TalentInform.class).putExtra("ywId", ywId)
                            .putExtra("memberId", memberid).putExtra("mid", othersMemberid)
                            .putExtra("name", baseListBean.getMbrName()).putExtra("content", baseListBean.getTitle()));
                }
            }
        });

        // Icon order matches the fragment and tab order: praise, comment, gift.
        icons = new int[3];
        icons[0] = R.drawable.zan_select;
        icons[1] = R.drawable.comment_select;
        icons[2] = R.drawable.songli_select;
        tabTextList = new ArrayList<>();

        List list = new ArrayList<>();

        // With three pages, a limit of 3 keeps every fragment in memory while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(3);

        fragment_talentPraise = new Fragment_TalentPraise();
        fragment_talentCt = new Fragment_TalentComment();
        fragment_talentSL = new Fragment_TalentSL();
        list.add(fragment_talentPraise);
        list.add(fragment_talentCt);
        list.add(fragment_talentSL);

        ViewPagerNotatleAdapter pagerNotatleAdapter = new ViewPagerNotatleAdapter(
                getSupportFragmentManager(), list);
        viewpager.setAdapter(pagerNotatleAdapter);

        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) to getTabAt(2) are
        // valid only after this call.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.getTabAt(0).setCustomView(setTabView(0));
        tabLayout.getTabAt(1).setCustomView(setTabView(1));
        tabLayout.getTabAt(2).setCustomView(setTabView(2));

        // Called last, after tabTextList holds all three counters, because the reply writes to
        // indexes 0 to 2.
        getTalentDetails();

    }

    /**
     * Single handler for the four views wired by the injector, told apart by view id.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_attention://关注
                isAttention();
                break;
            case R.id.layout_zan://赞
                isPraise();
                break;
            case R.id.layout_conment://评论
                intent = new Intent(this, TalentComment.class);
                intent.putExtra("ywId", ywId);
                intent.putExtra("talentMemberid", othersMemberid);
                intent.putExtra("memberid", memberid);
                intent.putExtra("isroot",true);

                // Code 530 is the one onActivityResult checks to reload comments.
                startActivityForResult(intent,530);
                break;
            case R.id.layout_songli://送礼
                // When both ids are equal, a toast blocks gifting and the gift screen is not
                // opened.
                if (TextUtils.equals(memberid,othersMemberid)){
                    Toast.makeText(this, "不能给自己送礼", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, TalentGiverVirtualGift.class);
                intent.putExtra("ywId", ywId);
                intent.putExtra("memberId", memberid);
                intent.putExtra("mid", othersMemberid);
                // Code 520 is the one onActivityResult checks after a gift.
                startActivityForResult(intent,520);
                break;
        }
    }
}
