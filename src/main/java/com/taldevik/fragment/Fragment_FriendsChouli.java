/*
 * Lists funding entries for the user's chat contacts with pull-to-refresh, and opens a detail
 * screen when an entry is tapped. onCreateView inflates the layout, runs ButterKnife injection,
 * then calls initView, which finds the views, starts the spinner, starts the fetch and installs
 * the item click listener. friendCouliAdapter gets the chat SDK contact list on a background
 * executor, sends it to ApiClient as a comma-separated string, and on success builds a new adapter
 * over the returned list. The parsed bean is kept so that item clicks can look up each row's clid.
 * A swipe refresh or a return from the detail screen runs the same fetch again.
 */
package com.taldevik.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taldevik.activity.FriendFundingDetailActivity;
import com.taldevik.adapter.FriendCouliAdapter;
import com.taldevik.bean.QueryFriendFundingBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fragment_FriendsChouli extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView listView;
    private View view;
    private SwipeRefreshLayout Swipe_friend_couli;
    private Context context;
    private FriendCouliAdapter friendCouliAdapter;
    /**
     * The last parsed reply; the click listener reads its rows by position, so it has to match the
     * adapter currently set.
     */
    private QueryFriendFundingBean queryFriendFundingBean;
    private StringBuffer stringBufferFriend;
    private LinearLayout Ly_hint;
    /**
     * clid of the last tapped row, passed to the detail screen.
     */
    int clId;

    public Fragment_FriendsChouli() {
    }


    /**
     * Runs the whole fetch; each successful call replaces the adapter instead of updating it.
     */
    private void friendCouliAdapter() {
        //使用线程池处理任务
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //获取环信通讯列表
                List<String> usernames = null;
                try {
                    usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    final StringBuffer stringBufferFriend = new StringBuffer();
                    for (String s : usernames) {
                        stringBufferFriend.append(s + ",");
                    }
                    // Only the contact names are sent here, each followed by a comma, e.g.
                    // contacts a and b give a,b, with no own mobile in front.
                    ApiClient.INSTANCE.queryFriendFunding(stringBufferFriend.toString(), new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String strMsg) {
                            ToastUtils.showToast(context, "获取数据失败");
                            Swipe_friend_couli.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(String json) {
                            String status = JsonExplain.getString(json, "STATUS");
                            if (status.equals("SUCCESS")) {
                                // A null context makes the handler return before it builds an
                                // adapter or touches any view.
                                if (context == null) {
                                    return;
                                }
                                queryFriendFundingBean = JsonExplain.fromJson(json, QueryFriendFundingBean.class);
                                friendCouliAdapter = new FriendCouliAdapter(context, queryFriendFundingBean.getBaseList());
                                listView.setAdapter(friendCouliAdapter);
                                // When the list is empty, this code hides the list and shows the
                                // hint layout itself.
                                if (queryFriendFundingBean.getBaseList().size() == 0) {
                                    listView.setVisibility(View.GONE);
                                    Ly_hint.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    Ly_hint.setVisibility(View.GONE);
                                }
                                // The spinner stops once the reply is handled.
                                Swipe_friend_couli.setRefreshing(false);
                            } else {
                                ToastUtils.showToast(context, "获取数据失败");
                                Swipe_friend_couli.setRefreshing(false);
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // The catch runs on the pool thread, so the toast and spinner stop are posted
                    // through the refresh view to run on the UI thread.
                    Swipe_friend_couli.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(context, "获取数据失败");
                            Swipe_friend_couli.setRefreshing(false);
                        }
                    });
                }
            }
        });
        executorService.shutdown();
    }

    private void getFriend() {

    }

    //listView  点击Item事件
    public void initSetOnlick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes straight into the stored bean's list, the same list
                // the adapter was built from.
                clId = queryFriendFundingBean.getBaseList().get(position).getClid();
                Intent intent = new Intent();
                intent.setClass(context, FriendFundingDetailActivity.class);
                intent.putExtra("clId", clId);
                startActivityForResult(intent, 10);
            }
        });

    }

    public void initView() {
        listView = (ListView) view.findViewById(R.id.lv_friend_couli);
        Swipe_friend_couli = (SwipeRefreshLayout) view.findViewById(R.id.Swipe_friend_couli);
        // Starts the refresh spinner before the first fetch; the fetch handlers stop it.
        GiftApp.getInstance().showRefreshing(Swipe_friend_couli);
        Ly_hint = (LinearLayout) view.findViewById(R.id.Ly_hint);
        Swipe_friend_couli.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        Swipe_friend_couli.setOnRefreshListener(this);

        GiftApp.getInstance().showRefreshing(Swipe_friend_couli);
        getFriend();
        friendCouliAdapter();
        initSetOnlick();

    }
//刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from request code 10, including a cancel, triggers a full reload.
        if (requestCode==10){
            friendCouliAdapter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_friendchouli, container, false);
        context = getActivity();
        // Injection runs before initView, which still finds its views by id itself.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    public void onRefresh() {
        friendCouliAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
