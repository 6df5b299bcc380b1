/*
 * Lists the user's chat contacts so that one can be chosen as a gift recipient. initActivityBody
 * takes the SendfriendBean from the intent and starts getFriendList. On a background thread, that
 * method fetches the contact ids from the chat server and posts them to a web service that returns
 * friend details for the list. Tapping a friend copies that friend's mobile, name, picture and
 * member id into the same bean, then forwards it to GiverGiftList.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldevik.adapter.FridListAdapter;
import com.taldevik.bean.FriendList;
import com.taldevik.bean.SendfriendBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class GiverFriendList extends SuperActivity {
    private ListView listView;
    private List<FriendList.JsonMapEntity.FriendsEntity> friends;
    private SendfriendBean sb;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_friendlist;
    }

    @Override
    public void initActivityBody() {
        // This bean is carried forward and filled in per tap, so it must be present in the
        // incoming intent.
        sb = (SendfriendBean) getIntent().getSerializableExtra("sb");
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.list_friend);
        getFriendList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // friends is only set once the server reply succeeds, and the list rows come from
                // that same list, so position indexes it directly.
                sb.setUaccount(friends.get(position).getMobile());
                sb.setUname(friends.get(position).getMbrName());
                sb.setUpic(friends.get(position).getPic());
                sb.setReceive_memberid(String.valueOf(friends.get(position).getMemberId()));
                Intent intent = new Intent(GiverFriendList.this, GiverGiftList.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sb", sb);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getFriendList() {
        // getAllContactsFromServer is a blocking network call and throws HyphenateException, so it
        // runs off the UI thread. On failure the trace is printed and the list stays empty.
        new Thread() {
            @Override
            public void run() {
                try {
                    List<String> allContactsFromServer = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    // This local StringBuffer shadows the sb field, so the bean is not touched
                    // here.
                    StringBuffer sb = new StringBuffer();
                    // Each id gets a trailing comma. For example, contacts a and b become "a,b,",
                    // and no contacts give an empty string.
                    for (String str : allContactsFromServer) {
                        sb.append(str + ",");
                    }
                    ApiClient.INSTANCE.getData("mobiles", sb.toString(), "https://www.giftservice.example/HRTApp/web/getFriendsImage.do", new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String message) {

                        }

                        @Override
                        public void onSuccess(String json) {
                            if ("SUCCESS".equals(JsonExplain.getString(json, "STATUS"))) {
                                FriendList friendList = JsonExplain.fromJson(json, FriendList.class);
                                friends = friendList.getJsonMap().getFriends();

                                FridListAdapter fridListAdapter = new FridListAdapter(GiverFriendList.this, friends);
                                listView.setAdapter(fridListAdapter);

                            }
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public String setTitle() {
        return "好友选择";
    }
}
