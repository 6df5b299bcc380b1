/*
 * Shows another member's profile: on setup and on every resume it reads the viewer's own id from
 * shared preferences and the viewed member's id from the launching intent, fetches the profile
 * through ApiClient, and fills in the name, masked phone, sex, birthday, counts, egg level row,
 * follow button and egg icon. Every tap goes through one onClick switch. Following and unfollowing
 * go through checkTalentAttention, with a confirmation dialog before unfollowing, and egg stealing
 * goes through stealBirdegg. The other branches open screens that receive the ids and the name.
 * baseListEntity is set only by a successful profile response, and each branch that opens another
 * screen checks it for null first. A background thread compares the member's phone with the chat
 * contact list and, on a match, switches the add-friend button to its added state on the UI
 * thread.
 */
package com.taldevik.activity.circle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.activity.MyTalent;
import com.taldevik.activity.SeeFans;
import com.taldevik.activity.SuperActivity;
import com.taldevik.activity.TalentAttention;
import com.taldevik.activity.birdegg.EggtoUserAcquirementActivity;
import com.taldevik.bean.TalentGiftUserinfoBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.CustomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * name:陌生人信息
 */

public class CircleUserDetailsActivity extends SuperActivity implements View.OnClickListener {

    private ImageView iv_uImg;
    private TextView tv_username, tv_number, tv_sex, tv_brithday, tv_acquirementnum, tv_attentionnum, tv_rotundity, tv_fansnum;
    /**
     * Mobile is the viewed member's phone from the profile: it is masked for display, matched
     * against chat contacts in isFrend and passed to the friend-request screen. UserMemberId comes
     * from the intent extra "UserMemberId", and memberId is the viewer's own id stored under
     * "MEMBERID".
     */
    private String Mobile,UserMemberId, memberId;
    private int sex;
    private ImageView iv_egg;
    private int levelInt;
    private TextView tv_addattention, tv_addFriend;
    private LinearLayout Ly_Group;
    /**
     * Profile record from the last successful queryMemDetail response; it stays null until the
     * first one arrives, which is why onClick checks it before opening other screens.
     */
    private TalentGiftUserinfoBean.BaseListBean baseListEntity;
    //数据缓存类
    private SharedPreferencesUtil sharedPreferencesUtil;
    private LinearLayout Ly_attentionnum, Ly_fansnum;
    private int eggnumlInt;
    /**
     * month and sun hold the month and day parts of the birthday as cut out by ChangeDate.
     */
    private String month;
    private String sun;
    private LinearLayout Ly_acquirementnum;
    private EaseUser easeUser;
    private RelativeLayout Rl_acquirement, RL_Circle,RL_Giftrecord;
    private LinearLayout menulayout;

    //灰色鸟蛋
    private int EgggrayImg[] = {R.mipmap.gray_one, R.mipmap.gray_two, R.mipmap.gray_three, R.mipmap.gray_four, R.mipmap.gray_five, R.mipmap.gray_six, R.mipmap.gray_seven, R.mipmap.gray_eight};

    //彩色鸟蛋
    private int EggImg[] = {R.mipmap.one_egg, R.mipmap.two_egg, R.mipmap.three_egg, R.mipmap.four_egg, R.mipmap.five_egg, R.mipmap.six_egg, R.mipmap.seven_egg, R.mipmap.eight_egg};

    /**
     * Its length of 8 sets how many egg images addGroupImage adds, one per entry of EggImg and
     * EgggrayImg.
     */
    private ImageView[] imageViews = new ImageView[8];

    /**
     * Rebuilds the egg level row; clearing first keeps the refetch on every resume from stacking a
     * second row. Position level-1 gets the colored egg and all others gray, so level 3 shows
     * gray, gray, colored, then five gray; a level of 0 or above 8 matches no position and leaves
     * all eight gray.
     */
    private void addGroupImage(int level) {
        Ly_Group.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (i == level - 1) {
                image.setImageResource(EggImg[i]);
            } else {
                image.setImageResource(EgggrayImg[i]);
            }
            Ly_Group.addView(image);
        }
    }


    private void initDate() {
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        // The viewer's own id, sent with every request on this screen so the server can relate the
        // viewer to the viewed member.
        memberId = sharedPreferencesUtil.getString("MEMBERID");
        UserMemberId = getIntent().getStringExtra("UserMemberId");
        // initDate runs from both initActivityBody and onResume, so the profile request is sent
        // again each time the screen comes back to the foreground.
        getUserinfo(memberId, UserMemberId);

    }

    /**
     * All listed views share this activity as listener and are told apart by id in onClick, so
     * each view registered here needs a matching case there.
     */
    private void initEvent() {
        iv_egg.setOnClickListener(this);
        tv_addattention.setOnClickListener(this);
        tv_addFriend.setOnClickListener(this);
        Ly_attentionnum.setOnClickListener(this);
        Ly_fansnum.setOnClickListener(this);
        Ly_acquirementnum.setOnClickListener(this);
        Rl_acquirement.setOnClickListener(this);
        RL_Circle.setOnClickListener(this);
        menulayout.setOnClickListener(this);
    }

    /**
     * Must run before initDate and initEvent, since the profile callback writes to these views and
     * initEvent attaches listeners to them.
     */
    private void initView() {
        iv_uImg = (ImageView) findViewById(R.id.iv_uImg);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_brithday = (TextView) findViewById(R.id.tv_brithday);
        tv_acquirementnum = (TextView) findViewById(R.id.tv_acquirementnum);
        tv_attentionnum = (TextView) findViewById(R.id.tv_attentionnum);
        tv_rotundity = (TextView) findViewById(R.id.tv_rotundity);
        tv_fansnum = (TextView) findViewById(R.id.tv_fansnum);
        iv_egg = (ImageView) findViewById(R.id.iv_egg);
        tv_addattention = (TextView) findViewById(R.id.tv_addattention);
        tv_addFriend = (TextView) findViewById(R.id.tv_addFriend);
        Ly_Group = (LinearLayout) findViewById(R.id.Ly_group);
        Ly_attentionnum = (LinearLayout) findViewById(R.id.Ly_attentionnum);
        Ly_fansnum = (LinearLayout) findViewById(R.id.Ly_fansnum);
        menulayout = (LinearLayout) findViewById(R.id.menulayout);
        Ly_acquirementnum = (LinearLayout) findViewById(R.id.Ly_acquirementnum);
        Rl_acquirement = (RelativeLayout) findViewById(R.id.Rl_acquirement);
        RL_Circle = (RelativeLayout) findViewById(R.id.RL_Circle);
        RL_Giftrecord = (RelativeLayout) findViewById(R.id.RL_Giftrecord);
    }

    /**
     * Confirmation dialog used before unfollowing: the positive button calls checkTalentAttention,
     * which sends the same toggle request as following, and then dismisses; the negative button
     * only dismisses.
     */
    public void AttentionDialog(Context context, String b_title, String b_message, String b_no, String b_yes) {
        CustomDialog.Builder builder = null;
        if (builder == null) {
            builder = new CustomDialog.Builder(context);
            builder.setMessage(b_message);
            builder.setTitle(b_title);
            builder.setPositiveButton(b_yes, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkTalentAttention();
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton(b_no,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Turns a "year-month-day" string into the month/day label, dropping one leading zero from
     * each part: "1990-03-07" splits into "1990", "03", "07", giving month "3", day "7" and the
     * text 3月7日. A null date leaves the label unchanged.
     */
    public void ChangeDate(String date) {
        if (date != null) {
            String[] split = date.split("-");
            int length = split.length;
            // Only parts at index 1 and 2 are kept; the year at index 0 and anything after the day
            // are skipped.
            for (int i = 0; i < length; i++) {
                if (i == 1) {
                    month = split[i].toString();
                } else if (i == 2) {
                    sun = split[i].toString();
                }
            }
            // Stops before the substring calls below when no month or day part is held.
            if (month == null || sun == null) {
                return;
            }
            String substring = month.substring(0, 1);
            String substring2 = sun.substring(0, 1);
            // Only the first character is tested and only the second is kept, so "07" becomes "7"
            // while "12" stays as it is.
            if (substring.equals("0")) {
                month = month.substring(1, 2);
            }
            if (substring2.equals("0")) {
                sun = sun.substring(1, 2);
            }
            tv_brithday.setText(month + "月" + sun + "日");
        }
    }


    /**
     * 关注或取消关注此用户
     */
    public void checkTalentAttention() {
        // Sends the viewer id as "memberid" and the viewed id as "memberidbyid". The response's
        // "flag" says whether the viewer follows the member after the request: "true" means now
        // following, and anything else means not following.
        ApiClient.INSTANCE.getData("memberid", memberId, "memberidbyid", UserMemberId, "http://www.api.example/HRTLWF.APP/service/talent/checkTalentAttention.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(CircleUserDetailsActivity.this, "请求失败");
            }

            @Override
            public void onSuccess(String result) {
                // The fan count is read back from its label and changed locally by one instead of
                // being fetched again, so the label must still hold the integer written by
                // getUserinfo; for example 12 fans becomes 13 after following and 11 after
                // unfollowing.
                int num = Integer.parseInt(tv_fansnum.getText().toString());

                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    String flag = JsonExplain.getString(result, "flag");
                    // The button text set here is the state that onClick later compares with "加关注"
                    // to choose between following at once and asking first.
                    if (flag.equals("true")) {
                        tv_fansnum.setText(String.valueOf(num + 1));
                        Drawable left = getResources().getDrawable(R.mipmap.egg_right);
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        tv_addattention.setCompoundDrawables(left, null, null, null);
                        tv_addattention.setText("取消关注");
                        tv_addattention.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        tv_fansnum.setText(String.valueOf(num - 1));
                        Drawable left = getResources().getDrawable(R.mipmap.plus);
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        tv_addattention.setCompoundDrawables(left, null, null, null);
                        tv_addattention.setText("加关注");
                        tv_addattention.setTextColor(getResources().getColor(R.color.red4));
                    }
                } else {
                    ToastUtils.showToast(CircleUserDetailsActivity.this, "请求失败");
                }
            }
        });
    }


    /***
     *   获取用户信息，flag为YES表示已关注
     *
     * @param memberId
     */
    public  void getUserinfo(String memberId,String UserMemberId) {
        // Requests the profile with the viewer id as "memberId" and the viewed id as "memId"; a
        // STATUS other than SUCCESS leaves the screen as it was, without a message.
        ApiClient.INSTANCE.getData("memberId", memberId, "memId", UserMemberId, "http://www.api.example/HRTLWF.APP/service/talent/queryMemDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(CircleUserDetailsActivity.this, "请求失败");
            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    Gson gson = new Gson();
                    TalentGiftUserinfoBean talentUserinfoBean = gson.fromJson(result, TalentGiftUserinfoBean.class);
                    baseListEntity = talentUserinfoBean.getBaseList();

                    // Without a picture URL the avatar view keeps whatever image it already shows.
                    if (baseListEntity.getPic() != null) {
                        GiftApp.getInstance().loadImageWithMode(CircleUserDetailsActivity.this, baseListEntity.getPic(), iv_uImg, GiftApp.MODE_CIRCLE);
                    }
                    tv_username.setText(baseListEntity.getMbrname());
                    tv_attentionnum.setText(String.valueOf(baseListEntity.getAttentionnum()));//关注
                    tv_fansnum.setText(String.valueOf(baseListEntity.getFansnum()));//粉丝
                    tv_acquirementnum.setText(String.valueOf(baseListEntity.getTalentnum()));//天赋
                    tv_rotundity.setText(String.valueOf(baseListEntity.getDayeggnum()));//蛋的数量
                    Mobile = baseListEntity.getMobile();//手机号码
                    // The level picks which of the eight egg slots is drawn in color.
                    addGroupImage(baseListEntity.getLevel());//鸟蛋等级
                    ChangeDate(baseListEntity.getBorn());//生日
                    // The phone masking and the friend check both depend on the number, so both
                    // are skipped when the profile has none.
                    if (Mobile != null) {
                        StringBuffer sb = new StringBuffer(Mobile);
                        // Characters 3 to 6 are replaced by four asterisks, so "12345678901" shows
                        // as "123****8901".
                        sb.replace(3, 7, "****");
                        tv_number.setText(sb);
                        // Runs a contact lookup on a background thread that can later change the
                        // add-friend button.
                        isFrend();//判断是否已经是好友
                    }
                    // Sex 0 shows 男 and any other value shows 女; the same value picks the boy or
                    // girl egg icon below.
                    if (baseListEntity.getSex() == 0) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                    // "YES" means the viewer already follows this member, so the button offers
                    // unfollowing; any other flag offers following.
                    if (baseListEntity.getFlag().equals("YES")) {
                        Drawable left = getResources().getDrawable(R.mipmap.egg_right);
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        tv_addattention.setCompoundDrawables(left, null, null, null);
                        tv_addattention.setText("取消关注");
                        tv_addattention.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        Drawable left = getResources().getDrawable(R.mipmap.plus);
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        tv_addattention.setCompoundDrawables(left, null, null, null);
                        tv_addattention.setText("加关注");
                        tv_addattention.setTextColor(getResources().getColor(R.color.red4));
                    }

                    // An egg already taken ("yes") and a daily egg count of zero get the same
                    // treatment: a gray egg that ignores taps and a hidden count. Otherwise the
                    // count stays visible and the icon matches the member's sex.
                    if (baseListEntity.getEggflag().equals("yes")) {//鸟蛋已被偷过
                        iv_egg.setImageResource(R.mipmap.gray_egg);
                        iv_egg.setClickable(false);
                        tv_rotundity.setVisibility(View.GONE);
                    } else if (baseListEntity.getDayeggnum() == 0) {                    //鸟蛋数量为0
                        iv_egg.setImageResource(R.mipmap.gray_egg);
                        tv_rotundity.setVisibility(View.GONE);
                        iv_egg.setClickable(false);
                    } else {                                    //还有可偷的鸟蛋
                        tv_rotundity.setVisibility(View.VISIBLE);
                        if (baseListEntity.getSex() == 0) {
                            iv_egg.setImageResource(R.mipmap.boy);
                        } else {
                            iv_egg.setImageResource(R.mipmap.girl);
                        }
                    }

                }
            }

        });

    }

    /**
     * Posted to the UI thread by isFrend when the member is already a chat contact; it marks the
     * add-friend button as added and stops it taking taps, so no further friend request is started
     * from this screen.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            Drawable left = getResources().getDrawable(R.mipmap.egg_right);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            tv_addFriend.setCompoundDrawables(left, null, null, null);
            tv_addFriend.setText("已添加");
            tv_addFriend.setTextColor(getResources().getColor(R.color.gray));
            tv_addFriend.setClickable(false);
        }
    };

    /**
     * On KitKat and later the status bar is made translucent before the views are found and the
     * data requested.
     */
    @Override
    public void initActivityBody() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();
        initDate();
        initEvent();
    }

    /***
     * 判断是否已经是好友
     */
    public void isFrend() {
        // Fetching contacts from the server is a blocking call in the Hyphenate SDK, so it runs on
        // a new thread, and the button change is handed back through runOnUiThread because views
        // may only be touched on the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {

                List<String> usernames = null;
                try {
                    usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                } catch (HyphenateException e) {
                    // A failed fetch is only logged; usernames then stays null and the check below
                    // ends the thread without changing the button.
                    e.printStackTrace();
                }
                if (usernames == null) {
                    return;
                }
                // Contacts are matched on the member's phone string, and each matching entry posts
                // updateThread once more.
                for (String s : usernames) {
                    if (s.equals(Mobile)) {
                        runOnUiThread(updateThread);
                    }
                }
            }

        }).start();
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_circleuserdetails;
    }

    /**
     * Sends the profile request again on each resume, so the counts and follow state are reloaded
     * after returning from a screen opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initDate();
    }

    /**
     * Dispatches by view id. The branches that open screens pass the viewed member's id and name,
     * plus the viewer id where the next screen takes one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menulayout:
                finish();
                break;
            case R.id.Ly_acquirementnum: //查看用户天赋
                if (baseListEntity != null) {
                    // The member id here is the viewed member's, so the talent screen lists that
                    // member's talents instead of the viewer's.
                    startActivity(new Intent(this, com.taldevik.activity.MyTalent.class)
                            .putExtra("name", baseListEntity.getMbrname())
                            .putExtra("memberId", UserMemberId));

                }
                break;
            case R.id.Ly_attentionnum:  //查看用户关注的人
                if (baseListEntity != null) {
                    startActivity(new Intent(this, TalentAttention.class)
                            .putExtra("isMy", baseListEntity.getMbrname())
                            .putExtra("memberIdOther", UserMemberId)
                            .putExtra("memberid", memberId));
                }
                break;
            case R.id.Ly_fansnum: //查看用户粉丝
                if (baseListEntity != null) {
                    startActivity(new Intent(this, SeeFans.class)
                            .putExtra("isMy", baseListEntity.getMbrname())
                            .putExtra("memberIdOther", UserMemberId)
                            .putExtra("memberid", memberId));
                }
                break;
            case R.id.iv_egg://偷取用户鸟蛋
                stealBirdegg();
                break;
            case R.id.RL_Circle: //查看用户圈子
                if (baseListEntity != null) {
                    startActivity(new Intent(this, UserCicleDeatilsActivity.class)
                            .putExtra("Username", baseListEntity.getMbrname())
                            .putExtra("UserMobile", baseListEntity.getMobile()));
                }
                break;
            case R.id.Rl_acquirement:
                if (baseListEntity != null) {
                    startActivity(new Intent(this, EggtoUserAcquirementActivity.class)
                            .putExtra("UserMemberId", UserMemberId)
                            .putExtra("Username", baseListEntity.getMbrname()));
                }
                break;

            // The current label decides the action: "加关注" sends the follow request at once, and
            // any other label asks for confirmation before the same toggle request.
            case R.id.tv_addattention:
                if (tv_addattention.getText().toString().equals("加关注")) {
                    checkTalentAttention();
                } else {
                    AttentionDialog(CircleUserDetailsActivity.this, "", "确认不再关注此人？", "取消", "确定");
                }
                break;
            case R.id.tv_addFriend:
                if (baseListEntity != null) {
                    Intent intent = new Intent();
                    // The friend-request screen gets the phone, id, picture and name of the member
                    // to be added.
                    intent.setClass(CircleUserDetailsActivity.this, CicleFriendsvalidationActivity.class);
                    intent.putExtra("Mobile", Mobile);
                    intent.putExtra("UserMemberId", UserMemberId);
                    intent.putExtra("UserPic", baseListEntity.getPic());
                    intent.putExtra("Username", baseListEntity.getMbrname());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 偷取用户小鸟蛋
     */
    public  void stealBirdegg() {
        // Asks the server to take eggs from the viewed member for the viewer. The response carries
        // STATUS for the request, msg for the daily limit, FLAG for the outcome and num for how
        // many eggs were taken.
        ApiClient.INSTANCE.stealBirdegg(memberId, UserMemberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(CircleUserDetailsActivity.this, "网络或服务器异常，偷取失败");
            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    String flag = JsonExplain.getString(result, "FLAG");
                    String num = JsonExplain.getString(result, "num");
                    // msg "-1" means eggs were already taken today; it returns before FLAG is
                    // read, so the egg icon keeps its current look.
                    if (JsonExplain.getString(result, "msg").equals("-1")) {
                        ToastUtils.showToast(CircleUserDetailsActivity.this, "当日已偷取过鸟蛋");
                        return;
                    }
                    // The remaining count is worked out from the count loaded by getUserinfo: with
                    // 5 available and num 2, the label becomes "3". The label is then hidden and
                    // the egg grayed, as in the failure branch, so both outcomes end with the egg
                    // shown as taken.
                    if (flag.equals("SUCCESS")) {
                        ToastUtils.showToast(CircleUserDetailsActivity.this, "成功偷取" + num + "个鸟蛋");
                        int parseInt = Integer.parseInt(num);
                        int i = baseListEntity.getDayeggnum();
                        int i1 = i - parseInt;
                        tv_rotundity.setText(String.valueOf(i1));
                        iv_egg.setImageResource(R.mipmap.gray_egg);
                        tv_rotundity.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showToast(CircleUserDetailsActivity.this, "偷取失败");
                        iv_egg.setImageResource(R.mipmap.gray_egg);
                        tv_rotundity.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(CircleUserDetailsActivity.this, "偷取失败");
                }
            }
        });
    }
}
