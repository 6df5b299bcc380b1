/*
 * Shows the user's friend list and lets the user take eggs from a friend's count. Half a second
 * after creation, a background thread fetches contact names from the EMClient server, joins them
 * with commas and posts them with the stored member id to a web endpoint. A SUCCESS reply becomes
 * both the list field and the adapter's data, so row positions index straight into list. Row
 * clicks open ChatActivity for that friend's mobile, and the adapter calls stealNd with a row
 * position, which the stealing flag limits to one pending request.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.bean.FriendList;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.adapter.MyFriendAdapter;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class MyFriend extends SuperActivity implements MyFriendAdapter.NdCall {

    private static final String TAG = "MyFriend";
    ListView lvFriend;
    TextView tvEmpty;
    ProgressBar pbar;
    ImageView imgIconPic;
    LinearLayout layRigth;

    private String memberid;
    private List<FriendList.JsonMapEntity.FriendsEntity> list;
    private MyFriendAdapter adapter;

    @Override
    public void initActivityBody() {

    }

    @Override
    public String setTitle() {
        return "我的好友";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_myfriend;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound view fields are null until this call, so every line below that touches them
        // must follow it.
        ButterKnife.inject(this);

        // Read once here and sent with both the friend-list request and every steal request.
        memberid = SharedPreferencesUtil.getInstance(this).getString("MEMBERID");

        imgIconPic.setImageResource(R.drawable.em_add);
        layRigth.setVisibility(View.VISIBLE);

        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after a successful reply has set list and the adapter together,
                // so list is non-null whenever this runs.
                startActivity(new Intent(MyFriend.this, ChatActivity.class)
                        .putExtra("userId", list.get(position).getMobile()));
            }
        });

        // The Handler is created on the main thread, so getHxFriend starts there after a 500 ms
        // delay; the network work itself runs on its own thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHxFriend();
            }
        }, 500);

    }

    private void getHxFriend() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    // An empty contact list shows the empty text and skips the web request
                    // entirely.
                    if (usernames.size() == 0) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvEmpty.setVisibility(View.VISIBLE);
                                pbar.setVisibility(View.GONE);
                            }
                        });
                    } else {

                        // Each name gets a trailing comma, so ["a", "b"] becomes "a,b,", and the
                        // final comma is sent as is.
                        StringBuffer sb = new StringBuffer();
                        for (String memId : usernames) {
                            Log.d(TAG, "" + memId);
                            sb.append(memId + ",");
                        }
                        Log.d(TAG, "获得环信的好友数据: " + usernames.size() + "，第一个手机号:" + usernames.get(0));
                        getData(sb);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // A server error is shown as an empty list rather than as an error message.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            tvEmpty.setVisibility(View.VISIBLE);
                            pbar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();

    }


    /**
     * Sends the comma-joined mobiles and this user's memberId, then fills the list from the parsed
     * reply.
     */
    private void getData(StringBuffer sb) {

        ApiClient.INSTANCE.getData(
                "mobiles", sb.toString(), "memberId", memberid, "http://www.server.example/HRTApp/web/getFriendsImageToo.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String t) {
                        // A failed request looks the same to the user as having no friends.
                        tvEmpty.setVisibility(View.VISIBLE);
                        pbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String t) {

                        Log.d(TAG, "昵称头像接口数据: " + t);
                        FriendList fl = JsonExplain.fromJson(t, FriendList.class);
                        // Only STATUS "SUCCESS" replaces list and adapter. Otherwise the empty
                        // text is shown. Either way the progress bar is hidden.
                        if ("SUCCESS".equals(fl.getSTATUS())) {
                            // list and adapter are replaced together, so indices used by row
                            // clicks and stealNd always match what the adapter shows.
                            list = fl.getJsonMap().getFriends();
                            adapter = new MyFriendAdapter(MyFriend.this, list);
                            adapter.setNdCallback(MyFriend.this);
                            lvFriend.setAdapter(adapter);

                            pbar.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            pbar.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Called by the injector when the right layout is clicked and opens the add-contact screen.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, AddContactActivity.class));
    }

    /**
     * True while a steal request is in flight. It is set before the request and cleared in
     * onSuccess or onFailure.
     */
    private boolean stealing;

    /**
     * Ignores calls while a steal request is pending, so repeated taps send only one request; it
     * sends this user's memberid and the chosen friend's member id.
     */
    @Override
    public void stealNd(final int position) {
        Log.d(TAG, "tnd==== " + stealing);
        if (!stealing) {
            stealing = true;
            //请求偷蛋的接口
            ApiClient.INSTANCE.getData(
                    "memberid", memberid,
                    "memid", String.valueOf(list.get(position).getMemberId()),
                    "http://www.server.example/HRTLWF.APP/service/birdegg/stealBirdegg.do",
                    new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailure(String t) {
                            // Clearing the flag on failure lets the next tap retry.
                            stealing = false;
                        }

                        @Override
                        public void onSuccess(String t) {

                            // Cleared before parsing so that a bad reply cannot leave steals
                            // blocked; the catch below clears it again.
                            stealing = false;
                            try {

                                String status = JsonExplain.getString(t, "STATUS");
                                if (TextUtils.equals("SUCCESS", status)) {

                                    String msg = JsonExplain.getString(t, "msg");
                                    // msg values "-1" and "1" only show a toast; any other msg
                                    // reads num and FLAG.
                                    if (TextUtils.equals("-1", msg)) {
                                        Toast.makeText(MyFriend.this, "今天已经偷过了,明天再来吧....", Toast.LENGTH_SHORT).show();
                                    } else if (TextUtils.equals("1", msg)) {
                                        Toast.makeText(MyFriend.this
                                                , list.get(position).getMbrName() + "的鸟蛋已经被偷完了"
                                                , Toast.LENGTH_SHORT).show();
                                    } else {
                                        String steal = JsonExplain.getString(t, "num");
                                        String FLAG = JsonExplain.getString(t, "FLAG");

                                        if (TextUtils.equals("SUCCESS", FLAG)) {
                                            //   FLAG":"SUCCESS" 偷鸟蛋成功 没被发现
                                            int old = list.get(position).getEggnum();
                                            // For example, eggnum 10 and num "3" give 7. A
                                            // non-numeric num throws NumberFormatException, which
                                            // the catch below logs.
                                            int now = old - Integer.parseInt(steal);
                                            list.get(position).setEggnum(now);//更改改人物蛋的数量,刷新界面

                                            list.get(position).setFLAG("yes");

                                            adapter.notifyDataSetChanged();
                                            Toast.makeText(MyFriend.this, "成功偷到" + steal + "个鸟蛋", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // When FLAG is not SUCCESS the friend's count is left
                                            // alone, and only the row's FLAG changes to "yes"
                                            // before redrawing.
                                            list.get(position).setFLAG("yes");
                                            adapter.notifyDataSetChanged();
                                            Toast.makeText(MyFriend.this, "偷取时被抓了,自己损失" + steal + "个鸟蛋", Toast.LENGTH_SHORT).show();

                                        }


                                    }
                                } else {
                                    // A non-SUCCESS status is only logged and shows no toast.
                                    Log.d(TAG, "接口请求出错");
                                }
                            } catch (Exception e) {
                                stealing = false;
                                Log.d(TAG, "好友列表偷鸟蛋异常: " + e);
                            }

                        }
                    });

        }

    }
}
