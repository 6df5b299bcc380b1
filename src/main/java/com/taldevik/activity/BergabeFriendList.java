/*
 * Friend picker for giving gifts. onCreate binds the views, hides the right button and reads the
 * BergadeBean. getFriendList then fetches contact names from the Hyphenate server on a background
 * thread and sends them, comma-joined, to the app server, whose friend list fills the ListView.
 * Tapping a friend copies that friend's display name, picture and member id into the bean. It then
 * opens the next screen chosen by the bean's mark, passes the bean along and closes the picker.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taldevik.adapter.FridListAdapter;
import com.taldevik.bean.BergadeBean;
import com.taldevik.bean.FriendList;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 选择好友界面
 */
public class BergabeFriendList extends SuperActivity {

    Button btnRight;
    ListView listFriend;
    private BergadeBean bergadeBean;
    /**
     * Set only when the server answers SUCCESS. The adapter shows this list and the item click
     * listener reads from it by position.
     */
    private List<FriendList.JsonMapEntity.FriendsEntity> friends;
    private Intent intent;

    /**
     * Left empty; the setup runs in onCreate after super.onCreate, which ButterKnife.inject relies
     * on for the layout's views.
     */
    @Override
    public void initActivityBody() {

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_friendlist;
    }

    @Override
    public String setTitle() {
        return "好友选择";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        btnRight.setVisibility(View.GONE);
        bergadeBean = (BergadeBean) getIntent().getSerializableExtra("BergadeBean");
        getFriendList();
        //监听
        listFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //position从0计数
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //在没有设置别名的情况下用手机代替昵称
                bergadeBean.nick = (friends.get(position).getMbrName()==null||friends.get(position).getMbrName().equals(""))?
                        friends.get(position).getMobile():friends.get(position).getMbrName();
                bergadeBean.avatar = friends.get(position).getPic();
                // toid is the friend's member id as text; BatchGiver later sends it as the
                // receiver id.
                bergadeBean.toid = String.valueOf(friends.get(position).getMemberId());
                // mark picks the next flow: one leads to addWish_Bergabe, batch to BatchGiver and
                // buy1 to BuyGiftGiverDes. The updated bean goes along as the BergadeBean extra.
                if ("one".equals(bergadeBean.mark)) {
                    intent = new Intent(BergabeFriendList.this, addWish_Bergabe.class);
                } else if ("batch".equals(bergadeBean.mark)) {
                    intent = new Intent(BergabeFriendList.this, BatchGiver.class);
                } else if ("buy1".equals(bergadeBean.mark)) {
                    intent = new Intent(BergabeFriendList.this, BuyGiftGiverDes.class);

                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("BergadeBean", bergadeBean);
                intent.putExtras(bundle);
                startActivity(intent);

                // The picker closes, so going back from the next screen skips it.
                finish();
            }
        });

    }

    /**
     * 获取好友列表,网络问题暂未处理
     */
    private void getFriendList() {
        // Runs the server contact fetch and the request that follows it off the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    //从服务器获取所有好友列表
                    List<String> contact = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    // Each name is followed by a comma, so contacts a and b give "a,b," with a
                    // trailing comma, and an empty contact list sends an empty string.
                    StringBuffer stringBuffer=new StringBuffer();
                    for (String s : contact) {
                        stringBuffer.append(s+",");
                    }
                    String key="mobiles";
                    String value=stringBuffer.toString();
                    ApiClient.HttpCallBack callBack = new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {


                        }

                        @Override
                        public void onFailure(String string) {

                        }

                        @Override
                        public void onSuccess(String string) {
                            String strStatus = JsonExplain.getString(string, "STATUS");
                            // 通过STATUS节点判定
                            if ("SUCCESS".equals(strStatus)) {
                                // The parsed friends under jsonMap become both the adapter data
                                // and the list used by the click listener.
                                FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
                                friends = friendList.getJsonMap().getFriends();
                                FridListAdapter adapter=new FridListAdapter(BergabeFriendList.this,friends);
                                listFriend.setAdapter(adapter);
                            }


                        }


                    };
                    String url = "https://www.giftservice.example/app/web/getFriendsImage.do";
                    // Posts the comma-joined names under the key mobiles; the callback above
                    // handles the answer.
                    ApiClient.INSTANCE.getData(key, value, url, callBack);

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }


            }
        }.start();

    }


}
