/*
 * Shows friends' birthday celebrations as a paged list. getData starts a background thread that
 * fetches every contact from the Hyphenate server, joins the contacts into a comma-separated
 * string, and posts it with a page number to the celebration query service. Page 1 builds a new
 * adapter and later pages append to it. pageIndex advances only on success, and a page with fewer
 * than ten entries sets nodata. Pull-to-refresh resets the paging, and an idle scroll that reaches
 * the bottom loads the next page. Each callback drops a reply whose page no longer matches
 * pageIndex, or one that arrives after the views were reset.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.FriendBirthdayPost;
import com.taldevik.adapter.FriendBirthdayAdapter;
import com.taldevik.bean.FriendBirthdayBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class FriendBirthday extends Fragment {

    /**
     * Rebuilt on every request; holds every contact followed by a comma, including a trailing one.
     */
    private StringBuffer stringBuffer;
    /**
     * True from the start of getData until its reply is handled; it stops the scroll listener from
     * starting a second request at the same time.
     */
    private boolean isLoading;
    private FriendBirthdayAdapter friendBirthdayAdapter;
    /**
     * Next page to request. It starts at 1 and goes back to 1 on refresh.
     */
    private int pageIndex=1;
    /**
     * Set when a page returns fewer than ten entries; blocks further scroll loading until a
     * refresh clears it.
     */
    private boolean nodata;
    private LinearLayout footLoadingLayout;
    private TextView footLoadingText;
    private ProgressBar footLoadingPB;

    /**
     * Package-visible so the generated injector can assign these fields.
     */
    SwipeRefreshLayout swipeFriendbirthday;
    ListView lvFriendbirthday;
    TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_birthday,container,false);
        // Must run before init, which uses the bound views straight away.
        ButterKnife.inject(this,view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the request callbacks check swipeFriendbirthday for null to
        // ignore late replies.
        ButterKnife.reset(this);
    }

    private void init() {
        // getData only starts a thread and returns. The footer views its callback uses are created
        // further down in this method.
        getData();
        lvFriendbirthday.setEmptyView(tvNoData);
        swipeFriendbirthday.setSize(SwipeRefreshLayout.LARGE);
        swipeFriendbirthday.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeFriendbirthday.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and the footer text so the first page replaces the list. A later
                // page still in flight now fails the requestPage check and is dropped.
                pageIndex=1;
                isLoading=false;
                nodata=false;
                footLoadingPB.setVisibility(View.VISIBLE);
                footLoadingText.setText("正在加载更多...");
                getData();

            }
        });
        lvFriendbirthday.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's base list. The chosen celebration id is sent
                // to the post screen with request code 1.
                startActivityForResult(
                        new Intent(getActivity(),FriendBirthdayPost.class)
                                .putExtra("cbId",
                                        friendBirthdayAdapter.getBaseList().get(position).getCbid()), 1);
            }
        });
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.em_listview_footer_view, null);
        footLoadingLayout = (LinearLayout) footView.findViewById(R.id.loading_layout);
        footLoadingPB = (ProgressBar) footView.findViewById(R.id.loading_bar);
        footLoadingText = (TextView) footView.findViewById(R.id.loading_text);
        // Passing false for isSelectable keeps the footer from being clicked. It stays hidden
        // until a reply with entries arrives.
        lvFriendbirthday.addFooterView(footView, null, false);
        footLoadingLayout.setVisibility(View.GONE);
        lvFriendbirthday.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads more only once scrolling stops on the last row. getCount includes the
                // footer, so with 10 entries the count is 11 and the load starts when index 10,
                // the footer, is visible.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    int lastVisiblePosition =absListView.getLastVisiblePosition();
                    if (!nodata && !isLoading) {
                        if (lastVisiblePosition == lvFriendbirthday.getCount() - 1 ) {
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    public void getData() {
        isLoading=true;
        // The page is captured so the reply can be checked against pageIndex, which a refresh may
        // have reset in the meantime.
        final int requestPage=pageIndex;
        new Thread(){
            @Override
            public void run() {
                try {
                    // A blocking server call that can throw HyphenateException, which is why
                    // getData runs on its own thread.
                    List<String> allContactsFromServer = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    stringBuffer=new StringBuffer();
                    for (String string : allContactsFromServer) {
                        stringBuffer.append(string+",");
                    }
                    ApiClient.INSTANCE.getData("mobiles", stringBuffer.toString(),
                            "pageIndex",String.valueOf(requestPage),
                            "http://www.api.example/LWF.APP/service/celebrateBirthday/queryFriendCelebrateBirthday.do", new ApiClient.HttpCallBack() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String str) {
                                        // Ignores the reply if the views were reset or if a
                                        // refresh changed the page since this request started.
                                        if (swipeFriendbirthday==null||requestPage!=pageIndex) return;
                                        if ("SUCCESS".equals(JsonExplain.getString(str, "STATUS"))) {
                                            Gson gson=new Gson();
                                            FriendBirthdayBean friendBirthdayBean = gson.fromJson(str, FriendBirthdayBean.class);
                                            List<FriendBirthdayBean.BaseListBean> baseList = friendBirthdayBean.getBaseList();
                                            // Fewer than ten entries is taken as the last page:
                                            // the spinner is hidden and the footer shows the
                                            // no-more-data text.
                                            if (baseList.size()<10){
                                                nodata=true;
                                                footLoadingPB.setVisibility(View.GONE);
                                                footLoadingText.setText("没有更多数据了");
                                            }
                                            // The footer becomes visible as soon as a page has any
                                            // entries; an empty page leaves it as it was.
                                            if (baseList.size()!=0||baseList.size()>=10)footLoadingLayout.setVisibility(View.VISIBLE);
                                            if (pageIndex==1&&getActivity()!=null){
                                                friendBirthdayAdapter = new FriendBirthdayAdapter(getActivity(), baseList);
                                                lvFriendbirthday.setAdapter(friendBirthdayAdapter);
                                            }else {
                                                friendBirthdayAdapter.getBaseList().addAll(baseList);
                                                friendBirthdayAdapter.notifyDataSetChanged();
                                            }
                                            // The page advances only on success, so a failed page
                                            // is requested again on the next scroll to the bottom.
                                            pageIndex++;
                                            isLoading=false;
                                            swipeFriendbirthday.setRefreshing(false);
                                        }else {
                                            // A non-SUCCESS status goes through the same path as a
                                            // network failure: loading is cleared and the page
                                            // does not advance.
                                            onFailure(str);
                                        }


                                }

                                @Override
                                public void onFailure(String str) {
                                    if (swipeFriendbirthday==null||requestPage!=pageIndex) return;
                                    isLoading=false;
                                    swipeFriendbirthday.setRefreshing(false);
                                }
                            });

                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // The exception is caught on the worker thread, so the UI reset is posted to
                    // the UI thread; it is skipped when the fragment is detached.
                    if (getActivity()!=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeFriendbirthday==null||requestPage!=pageIndex) return;
                                isLoading=false;
                                swipeFriendbirthday.setRefreshing(false);
                            }
                        });
                    }
                }
            }
        }.start();
    }

}
