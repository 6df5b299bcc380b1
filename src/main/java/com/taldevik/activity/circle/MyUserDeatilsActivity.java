/*
 * Shows one member's profile screen: the member's name, rank, follow, fan and talent counts, a row
 * of level images and a daily egg icon. The logged-in member id comes from shared preferences and
 * the viewed member id from the "UserMemberId" intent extra. initActivityBody binds the views,
 * then attaches this activity as click listener, then starts the egg query and the profile query,
 * whose callbacks fill the views. getUserinfo runs again in every onResume, so the counts are
 * reloaded after returning from a launched screen. onClick sends most taps to other activities,
 * several of them only once a profile response has arrived.
 */
package com.taldevik.activity.circle;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.activity.GiftrecordActivity;
import com.taldevik.activity.MyCommentRecord;
import com.taldevik.activity.MyTalent;
import com.taldevik.activity.SeeFans;
import com.taldevik.activity.SuperActivity;
import com.taldevik.activity.TalentAttention;
import com.taldevik.activity.TalentPublish;
import com.taldevik.activity.TalentRankingList;
import com.taldevik.activity.birdegg.EggtoUserAcquirementActivity;
import com.taldevik.bean.TalentGiftUserinfoBean;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

public class MyUserDeatilsActivity extends SuperActivity implements View.OnClickListener {
    private RelativeLayout RL_Circle, RL_Publishingtalent, RL_ranking, RL_comment, RL_Giftrecord,RL_head,RL_Eggbottom;
    private LinearLayout Ly_fansnum, Ly_acquirementnum, Ly_attentionnum ,Ly_Group,menulayout;
    private RelativeLayout Rl_acquirement;
    private String eggnum, level,memberId;
    private TextView tvRanking;
    private ImageView iv_egg,iv_uImg,iv_head;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private UserBean userBean;
    private TextView tv_username, tv_acquirementnum, tv_attentionnum, tv_fansnum, tv_rotundity ,tv_sex;
    /**
     * Level image tables of eight entries each, where index i stands for level i + 1; the gray set
     * marks levels not reached and the lit set marks the current one.
     */
    private int[] EgggrayImg = new int[]{R.mipmap.gray_one, R.mipmap.gray_two, R.mipmap.gray_three, R.mipmap.gray_four, R.mipmap.gray_five,
            R.mipmap.gray_six, R.mipmap.gray_seven, R.mipmap.gray_eight,};
    private int[] EggImg = new int[]{R.mipmap.one_egg, R.mipmap.two_egg, R.mipmap.three_egg, R.mipmap.four_egg, R.mipmap.five_egg,
            R.mipmap.six_egg, R.mipmap.seven_egg, R.mipmap.eight_egg,};
    /**
     * Only the length of this array (8) is read; it sets how many level images addGroupImage
     * builds, which must not exceed the eight entries of the two tables above.
     */
    private ImageView[] imageViews = new ImageView[8];
    private String UserMemberId;
    /**
     * Stays null until the first successful getUserinfo response; onClick checks it before any
     * action that needs the member's name.
     */
    private TalentGiftUserinfoBean.BaseListBean baseListEntity;  //用户详情
    private  int sex;


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_myuserdetails;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initActivityBody() {
        // The translucent status bar flag exists only from KitKat on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Views must be bound before listeners are attached and before the network callbacks write
        // into them, so these three calls keep this order.
        initView();
        initEvent();
        initDate();
    }


    /**
     * Clears the row first, so repeated profile loads (one per onResume) replace the images
     * instead of adding more. One image is built per slot; only the slot at level - 1 is lit. For
     * level 3, slot 2 shows the lit image and the other seven are gray; a level of 0 or above 8
     * matches no slot, so every image is gray.
     */
    private void addGroupImage(int level) {
        Ly_Group.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView view = new ImageView(MyUserDeatilsActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            if (i == level - 1) {
                view.setImageResource(EggImg[i]);
            } else {
                view.setImageResource(EgggrayImg[i]);
            }
            Ly_Group.addView(view);
        }
    }

    private void initDate() {
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
       // The logged-in member, used as the viewer in the profile query and as the member sent to
       // several launched screens.
       memberId = sharedPreferencesUtil.getString("MEMBERID");
        // The member being viewed; both queries below send it.
        UserMemberId = getIntent().getStringExtra("UserMemberId");
        userBean = sharedPreferencesUtil.getUser();
        selectBirdegg();  //查询鸟蛋
        getUserinfo(memberId, UserMemberId);

    }

    private void initEvent() {
        iv_egg.setOnClickListener(this);
        Ly_attentionnum.setOnClickListener(this);
        Ly_fansnum.setOnClickListener(this);
        Ly_acquirementnum.setOnClickListener(this);
        Rl_acquirement.setOnClickListener(this);
        RL_Circle.setOnClickListener(this);
        RL_Publishingtalent.setOnClickListener(this);
        RL_ranking.setOnClickListener(this);
        RL_comment.setOnClickListener(this);
        RL_Giftrecord.setOnClickListener(this);
        menulayout.setOnClickListener(this);
    }

    //查询Birdegg
    private void selectBirdegg() {
        // Fetches the viewed member's egg status; on "SUCCESS" it stores the day's egg count as a
        // string for the egg tap check in onClick. A failure is ignored, leaving eggnum null, so a
        // tap on the egg icon does nothing.
        ApiClient apiClient = ApiClient.INSTANCE;
        apiClient.selectBirdegg(UserMemberId, new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String json) {
                String status = JsonExplain.getString(json, "STATUS");
                if (status.equals("SUCCESS")) {
                    eggnum = JsonExplain.getString(json, "dayeggnum");
                    level = JsonExplain.getString(json, "level");
                    int lev = Integer.parseInt(level);

                }
            }
        });
    }

    /**
     * Sends the collect request for the logged-in member. On "SUCCESS" the count is hidden, the
     * icon is grayed and disabled so it cannot be tapped again; any other status or a network
     * failure only shows a toast and leaves the icon as it was.
     */
    public void collectBirdegg() {
        ApiClient apiClient = ApiClient.INSTANCE;
        apiClient.stealBirdegg(memberId, memberId, new ApiClient.HttpCallBack() {  //偷蛋
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String error) {

                ToastUtils.showToast(MyUserDeatilsActivity.this, "网络或服务器异常，收取失败");
            }

            @Override
            public void onSuccess(String json) {
                String status = JsonExplain.getString(json, "STATUS");
                if (status.equals("SUCCESS")) {
                    ToastUtils.showToast(MyUserDeatilsActivity.this, "收取成功");
                    tv_rotundity.setVisibility(View.GONE);
                    iv_egg.setEnabled(false);
                    iv_egg.setImageResource(R.mipmap.gray_egg);
                } else {
                    ToastUtils.showToast(MyUserDeatilsActivity.this, "收取失败");
                }
            }
        });
    }
    /**
     * Requests the profile with memberId as the viewer and memIds as the viewed member. On
     * "SUCCESS" the whole response is parsed by Gson into TalentGiftUserinfoBean and its base list
     * fills every field of the screen; other statuses and failures leave the views unchanged.
     */
    public void getUserinfo(String memberId, String memIds) {
        ApiClient.INSTANCE.getData("memberId", memberId, "memId", memIds, "http://service.example/APP/service/talent/queryMemDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(String json) {
                String status = JsonExplain.getString(json, "STATUS");
                if (status.equals("SUCCESS")) {
                    Gson gson = new Gson();
                    TalentGiftUserinfoBean gistBean = gson.fromJson(json, TalentGiftUserinfoBean.class);
                    baseListEntity = gistBean.getBaseList();
                    // The avatar comes from the logged-in user stored in preferences, not from
                    // this response.
                    GiftApp.getInstance().loadImageWithMode(MyUserDeatilsActivity.this, userBean.getLOGIN().getPic(), iv_uImg, GiftApp.MODE_CIRCLE);
                    // A rank of 0 shows the no-record text; any other rank is prefixed, so rank 5
                    // shows "No.5".
                    tvRanking.setText(baseListEntity.getRank() == 0 ? "无记录" : "No." + baseListEntity.getRank());
                    tv_username.setText(baseListEntity.getMbrname());
                    tv_attentionnum.setText(String.valueOf(baseListEntity.getAttentionnum()));
                    tv_fansnum.setText(String.valueOf(baseListEntity.getFansnum()));
                    tv_acquirementnum.setText(String.valueOf(baseListEntity.getTalentnum()));
                    tv_rotundity.setText(String.valueOf(baseListEntity.getDayeggnum()));
                    addGroupImage(baseListEntity.getLevel());
                    // With no eggs today the icon is gray and the count hidden; otherwise the
                    // count is shown and the icon follows sex, where 0 gives the boy image and any
                    // other value the girl image.
                    if (baseListEntity.getDayeggnum() == 0 ){
                        iv_egg.setImageResource(R.mipmap.gray_egg);
                        tv_rotundity.setVisibility(View.GONE);
                    }else{
                        tv_rotundity.setVisibility(View.VISIBLE);
                        if (baseListEntity.getSex() == 0){   //男
                            iv_egg.setImageResource(R.mipmap.boy);
                        }else{
                            iv_egg.setImageResource(R.mipmap.girl);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each cast must match the view type declared for that id in activity_myuserdetails.
     */
    public void initView() {
        RL_head = (RelativeLayout) findViewById(R.id.RL_head);
        RL_Eggbottom = (RelativeLayout) findViewById(R.id.RL_Eggbottom);
        iv_uImg = (ImageView) findViewById(R.id.iv_uImg);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_acquirementnum = (TextView) findViewById(R.id.tv_acquirementnum);
        tv_attentionnum = (TextView) findViewById(R.id.tv_attentionnum);
        tv_rotundity = (TextView) findViewById(R.id.tv_rotundity);
        tv_fansnum = (TextView) findViewById(R.id.tv_fansnum);
        tvRanking = (TextView) findViewById(R.id.tv_ranking);
        iv_egg = (ImageView) findViewById(R.id.iv_egg);
        Ly_Group = (LinearLayout) findViewById(R.id.Ly_group);
        Ly_attentionnum = (LinearLayout) findViewById(R.id.Ly_attentionnum);
        Ly_fansnum = (LinearLayout) findViewById(R.id.Ly_fansnum);
        Ly_acquirementnum = (LinearLayout) findViewById(R.id.Ly_acquirementnum);
        Rl_acquirement = (RelativeLayout) findViewById(R.id.Rl_acquirement);
        RL_Circle = (RelativeLayout) findViewById(R.id.RL_Circle);
        RL_Publishingtalent = (RelativeLayout) findViewById(R.id.RL_Publishingtalent);
        RL_ranking = (RelativeLayout) findViewById(R.id.RL_ranking);
        RL_comment = (RelativeLayout) findViewById(R.id.RL_comment);
        RL_Giftrecord = (RelativeLayout) findViewById(R.id.RL_Giftrecord);
        menulayout = (LinearLayout) findViewById(R.id.menulayout);
    }


    /**
     * Only passes the result on; the data shown is reloaded by onResume instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps on the talent, follow, fan, circle and acquirement areas do nothing until the
        // profile has loaded, because they need baseListEntity.
        switch (v.getId()) {
            case R.id.menulayout:
                finish();
                break;

            case R.id.Ly_acquirementnum:  //才能
                if (baseListEntity != null) {
                    startActivity(new Intent(this, MyTalent.class).putExtra("name",baseListEntity.getMbrname()).putExtra("memberId",UserMemberId));
                }
                break;
            case R.id.Ly_attentionnum:   //查看谁的关注
                if (baseListEntity != null) {
                    startActivity(new Intent(this, TalentAttention.class).putExtra("isMy", baseListEntity.getMbrname()).putExtra("memberIdOther", memberId).putExtra("memberid", memberId));
                }
                break;
            case R.id.Ly_fansnum:   //查看谁的粉丝
                if (baseListEntity != null) {
                    startActivity(new Intent(this, SeeFans.class).putExtra("isMy", baseListEntity.getMbrname()).putExtra("memberIdOther", UserMemberId).putExtra("memberid", memberId));
                }
                break;
            case R.id.iv_egg:  //收取bird_egg
                // eggnum is null until selectBirdegg succeeds, and "0" means nothing to collect,
                // so the request is sent only for a known nonzero count.
                if (eggnum != null && !eggnum.equals("0")) {
                    collectBirdegg();
                }
                break;
            case R.id.RL_Circle:
                if (baseListEntity != null) {
                    // The circle screen finds the member's posts by mobile number and titles
                    // itself with the name.
                    startActivity(new Intent(this,UserCicleDeatilsActivity.class).putExtra("Username",baseListEntity.getMbrname()).putExtra("UserMobile", baseListEntity.getMobile()));
                }
                break;


            case R.id.Rl_acquirement:    //人才
                if (baseListEntity != null) {
                    startActivity(new Intent(this, EggtoUserAcquirementActivity.class).putExtra("UserMemberId", UserMemberId).putExtra("Username", baseListEntity.getMbrname()));
                }
                break;
            case R.id.RL_Publishingtalent:   //发布才能
                // Request code 110 is not handled in onActivityResult; the profile is reloaded by
                // onResume on return.
                startActivityForResult(new Intent(this, TalentPublish.class), 110);
                break;
            case R.id.RL_ranking:
                startActivity(new Intent(this, TalentRankingList.class).putExtra("memberid",memberId));  //排行榜
                break;
            case R.id.RL_comment:   //评论记录
                startActivity(new Intent(this, MyCommentRecord.class).putExtra("memberid",memberId));
                break;
            case R.id.RL_Giftrecord:
                startActivity(new Intent(this, GiftrecordActivity.class));
                break;

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the screen comes back to the front.
        getUserinfo(memberId, UserMemberId);
    }
}
