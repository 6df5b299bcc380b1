/*
 * Lists the chat groups the user has joined, narrowed by the app server. Half a second after
 * creation, getHxgroup fetches the joined group ids from the chat SDK on a worker thread and joins
 * them into a comma-separated string. getPersonGroup sends that string to the server, drops the
 * entries whose flag is 1 and fills the list. Every failure or empty case hides the progress bar
 * and shows the empty text instead. Tapping a row opens a group chat for that row's group id.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.adapter.GroupListAdapter;
import com.taldevik.hxchat.bean.PersonGroupBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Iterator;
import java.util.List;

public class PersonGroup extends SuperActivity {
    ListView lvPersongroup;
    TextView tvEmpty;
    ProgressBar pbar;
    /**
     * Filled by the server callback and read by the item click listener. Row positions match it
     * because the adapter is built from this same list after filtering.
     */
    private List<PersonGroupBean.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // The group fetch starts 500 ms after the views are bound. The click listener below is set
        // right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHxgroup();
            }
        },500);
        //点击进入群聊天
        lvPersongroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PersonGroup.this, ChatActivity.class);
                intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                // Position i indexes the filtered list, so the chat opens the group shown in the
                // tapped row.
                intent.putExtra("userId", list.get(i).getGroupid());
                startActivityForResult(intent, 0);
            }
        });
    }


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_persongroup;
    }

    @Override
    public String setTitle() {
        return "个人群";
    }

    @Override
    public void initActivityBody() {

    }

    /**
     * 获取个人群集合
     *
     * @param stringBuffer 群id，以逗号分隔
     */
    private void getPersonGroup(StringBuffer stringBuffer) {
        // Sends the joined ids as the groupids parameter. The result arrives through the callback
        // methods below.
        ApiClient.INSTANCE.getData("groupids", stringBuffer.toString(), "http://www.server.example/app/service/grouping/selectAppTGrouping.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorNo) {
                pbar.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String t) {

                // The list is only filled when STATUS is "SUCCESS". Otherwise the empty text is
                // shown.
                String status = JsonExplain.getString(t, "STATUS");
                if (TextUtils.equals("SUCCESS", status)) {
                    Gson gson = new Gson();
                    PersonGroupBean personGroupBean = gson.fromJson(t, PersonGroupBean.class);
                    list = personGroupBean.getList();
                    //集合去除flag为1的数据
                    Iterator<PersonGroupBean.ListBean> iterator = list.iterator();
                    for (; iterator.hasNext(); ) {
                        if (iterator.next().getFlag() == 1) {
                            iterator.remove();
                        }
                    }

                    GroupListAdapter groupListAdapter = new GroupListAdapter(PersonGroup.this, list);
                    lvPersongroup.setAdapter(groupListAdapter);
                    // If filtering left the list empty, the list view shows tvEmpty in place of
                    // rows.
                    lvPersongroup.setEmptyView(tvEmpty);
                    pbar.setVisibility(View.GONE);
                } else {
                    pbar.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取环信所有的群
     */
    public void getHxgroup() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each id is followed by a comma, so ids a and b give "a,b," with a trailing
                // comma.
                final StringBuffer stringBuffer = new StringBuffer();
                try {
                    // A blocking server call, which is why it runs on a new thread. On failure it
                    // throws HyphenateException, handled below.
                    List<EMGroup> grouplist = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    for (EMGroup emGroup : grouplist) {
                        stringBuffer.append(emGroup.getGroupId() + ",");
                    }
                    // A length of zero means no groups have been joined, so the app server is not
                    // queried.
                    if (stringBuffer.length() == 0) {
                        //提示更新UI加入群
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbar.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        getPersonGroup(stringBuffer);
                    }

                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // The view changes are posted with runOnUiThread because this code runs on the
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbar.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }
        }).start();

    }
}
