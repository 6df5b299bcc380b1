/*
 * Shows the gift home screen: a header view with a carousel, four activity images and shortcut
 * buttons, above a two-column grid of gifts that loads more pages when the user scrolls to the
 * end. onCreateView builds the views in initView, wires taps and the back-to-top button in Events,
 * sets up pull-to-refresh, then calls getHomeDate. The getHomeDate OkHttp callback fills the
 * carousel, activity and gift lists and rebuilds the adapter on the UI thread. Scrolling to the
 * last item calls LoadHome, which asks for the next page by pageIndex and adds each gift to the
 * adapter; pull-to-refresh resets pageIndex and repeats the first load.
 */
package com.taldevik.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.activity.ActivityArea;
import com.taldevik.activity.BarteringActivity;
import com.taldevik.activity.BatchcustomizationActivity;
import com.taldevik.activity.CampusUpbusinessActivity;
import com.taldevik.activity.Celebrate_A_Birthday;
import com.taldevik.activity.GoodsItem;
import com.taldevik.activity.LoveChouliActivity;
import com.taldevik.activity.OneYuanLottery;
import com.taldevik.activity.PopularityRankingActivity;
import com.taldevik.activity.TalentGift;
import com.taldevik.activity.TeamworkSponsorActivity;
import com.taldevik.activity.circle.CircleofFriendsActivity;
import com.taldevik.adapter.AutoSwitchAdapter;
import com.taldevik.adapter.HomeGiftAdapter;
import com.taldevik.base.ApiUrl;
import com.taldevik.bean.CommodityInf;
import com.taldevik.bean.activityManageBean;
import com.taldevik.carousel.ADInfo;
import com.taldevik.utils.Utils;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.ui.HomeGroup;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.UiUtils;
import com.taldevik.view.AutoSwitchView;
import com.taldevik.view.CusRefreshLayout;
import com.taldevik.view.EmptyRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own pull-to-refresh listener (onRefresh) and as the click listener for the header
 * shortcuts (onClick), so both are registered with this.
 */
public class Fragment_GiftHome extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Back-to-top button. It starts hidden, shows on scroll-up or when more than five items lie
     * above the viewport, and scrolls the grid back to position 0 when tapped.
     */
    private FloatingActionButton Topfab;
    private View homeview;
    private View Viewhead;
    private EmptyRecyclerView home_Rcv;
    private TextView tv_share;
    private RelativeLayout RL_content;
    private RelativeLayout RL_home;
    private LinearLayout menulayout;
    private HomeGiftAdapter adapter;
    private TextView tv_Empty;
    private LinearLayout Ly_Empty;
    private AutoSwitchView autoSwitchView;
    private LinearLayout pointsLayout;
    private ArrayList<ImageView> points;//小圆点
    private AutoSwitchAdapter mAdapter;
    /**
     * Two-column grid layout shared by the RecyclerView, the load-more listener that reads the
     * last visible position, and the back-to-top scroll.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * Adapter position of the last visible item. It is refreshed on every scroll event and
     * compared with the adapter's item count once scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Number of the page last requested. Page 1 is the one getHomeDate fetches, LoadHome raises it
     * before each request, and onRefresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with each load-more request, so every extra page asks for 10 gifts.
     */
    private int pageSize = 10;
    private CusRefreshLayout Swipe_home;
    /**
     * Carousel entries parsed by getHomeDate. This list and the two below are cleared before being
     * refilled, so a refresh replaces their contents instead of appending to them.
     */
    private ArrayList<ADInfo> infos = new ArrayList<>();
    /**
     * Gift list that initRecyclerView hands to the adapter itself, so the adapter works on this
     * same list object.
     */
    private List<CommodityInf> commodityInfs = new ArrayList<>();
    private List<activityManageBean> activityManageBeans = new ArrayList<>();
    private ImageView activity_iv_one;
    private ImageView activity_iv_two;
    private ImageView activity_iv_three;
    private ImageView activity_iv_four;
    /**
     * Holds the activity images in the order three, four, one, two; initActivityManager relies on
     * these indexes.
     */
    private ArrayList<ImageView> ActivityimageViews = new ArrayList<>();
    private LinearLayout Ly_activity;
    private SharedPreferencesUtil spUtil;
    /**
     * Cached login state. onClick reads it again on every tap, so a login made after the view was
     * created still counts.
     */
    private int islogion;
    private LinearLayout Ly_Top;
    private LinearLayout Ly_Campus;
    private LinearLayout Ly_festival;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated from the activity's inflater with no parent, so the container passed in is not
        // used for layout parameters.
        homeview = getActivity().getLayoutInflater().inflate(R.layout.fragment_gifthome, null);
        // Order matters: initView must run first, because Events, initRefreshLayout and
        // getHomeDate all use the views and the adapter it creates.
        initView();
        Events();
        initRefreshLayout();
        // The first load uses the firstPagePagedUrl endpoint, while later pages come from LoadHome
        // through firstPageUrl with query parameters.
        getHomeDate(ApiUrl.firstPagePagedUrl);
        return homeview;

    }

    /**
     * Registers this fragment as the tap handler for the header shortcuts and sets up how the
     * back-to-top button follows scrolling. It needs Viewhead and the header layouts that initView
     * has already found.
     */
    public void Events() {
        Viewhead.findViewById(R.id.tv_seniority).setOnClickListener(this);
        Viewhead.findViewById(R.id.tv_birthday).setOnClickListener(this);
        Viewhead.findViewById(R.id.tv_chouliHome).setOnClickListener(this);
        Viewhead.findViewById(R.id.tv_Sponsor).setOnClickListener(this);
        Viewhead.findViewById(R.id.tv_someone).setOnClickListener(this);
        Viewhead.findViewById(R.id.tv_art).setOnClickListener(this);
        Viewhead.findViewById(R.id.tv_change).setOnClickListener(this);
        Viewhead.findViewById(R.id.tv_personer).setOnClickListener(this);
        Ly_activity.setOnClickListener(this);
        Viewhead.findViewById(R.id.tv_oneyuan).setOnClickListener(this);
        Ly_Top.setOnClickListener(this);
        home_Rcv.setOnClickListener(this);
        Ly_Campus.setOnClickListener(this);
        Ly_festival.setOnClickListener(this);
        Ly_festival.setOnClickListener(this);
        Topfab.setBackground(getResources().getDrawable(R.color.transparent));
        Topfab.setAlpha(70);
        Topfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the grid to adapter position 0, then hides the button until a scroll
                // shows it again.
                UiUtils.scrollToPosition(mLayoutManager, home_Rcv, 0);
                Topfab.hide();
            }
        });
        // The direction listener shows the button on scroll-up and hides it on scroll-down. The
        // extra scroll listener below then overrides that based on how far down the list is.
        Topfab.attachToRecyclerView(home_Rcv, new ScrollDirectionListener() {
            @Override
            public void onScrollDown() {
                Topfab.hide();
            }

            @Override
            public void onScrollUp() {
                Topfab.show();
            }
        }, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = home_Rcv.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so this check passes for the grid
                // set up in initView.
                if (layoutManager instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Example: if the first visible position is 6, the button is shown; if it is 5
                    // or lower, the button is hidden.
                    if (position > 5) {
                        Topfab.show();
                    } else {
                        Topfab.hide();
                    }
                }
            }
        });
    }

    /**
     * Finds the page and header views, sets up the grid with its spacing and the load-more scroll
     * listener, and ends by creating an adapter. That way onRefresh and the scroll logic have a
     * non-null adapter before the first response arrives.
     */
    public void initView() {
        spUtil = SharedPreferencesUtil.getInstance(getActivity());
        // The empty int array is passed as the varargs default for the stored login state.
        islogion = spUtil.getInt(Constant.LOGIN_STATE, new int[0]);
        Swipe_home = (CusRefreshLayout) homeview.findViewById(R.id.Swipe_home);
        home_Rcv = (EmptyRecyclerView) homeview.findViewById(R.id.home_Rcv);
        tv_share = (TextView) homeview.findViewById(R.id.tv_share);
        Topfab = (FloatingActionButton) homeview.findViewById(R.id.Topfab);
        RL_home = (RelativeLayout) homeview.findViewById(R.id.RL_home);
        menulayout = (LinearLayout) homeview.findViewById(R.id.menulayout);
        menulayout.setVisibility(View.GONE);
        tv_share.setVisibility(View.GONE);
        // The header is inflated on its own and passed to HomeGiftAdapter in initRecyclerView,
        // which is why its child views are looked up on Viewhead rather than on homeview.
        Viewhead = LayoutInflater.from(getActivity()).inflate(R.layout.sample_header, null);
        autoSwitchView = (AutoSwitchView) Viewhead.findViewById(R.id.loopswitch);
        activity_iv_three = (ImageView) Viewhead.findViewById(R.id.activity_iv_three);
        activity_iv_four = (ImageView) Viewhead.findViewById(R.id.activity_iv_four);
        activity_iv_one = (ImageView) Viewhead.findViewById(R.id.activity_iv_one);
        activity_iv_two = (ImageView) Viewhead.findViewById(R.id.activity_iv_two);
        Ly_activity = (LinearLayout) Viewhead.findViewById(R.id.Ly_activity);
        Ly_Top = (LinearLayout) Viewhead.findViewById(R.id.Ly_Top);
        Ly_Campus = (LinearLayout) Viewhead.findViewById(R.id.Ly_Campus);
        Ly_festival = (LinearLayout) Viewhead.findViewById(R.id.Ly_festival);
        // Only the fourth activity image is stretched to fill its bounds; the other three keep the
        // scale type set in the layout.
        activity_iv_four.setScaleType(ImageView.ScaleType.FIT_XY);
        ActivityimageViews.add(activity_iv_three);
        ActivityimageViews.add(activity_iv_four);
        ActivityimageViews.add(activity_iv_one);
        ActivityimageViews.add(activity_iv_two);
        pointsLayout = (LinearLayout) Viewhead.findViewById(R.id.points);
        points = new ArrayList<ImageView>();
        // The button starts hidden so it does not appear before the user scrolls.
        Topfab.hide(false);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        home_Rcv.setLayoutManager(mLayoutManager);
        home_Rcv.setItemAnimator(new DefaultItemAnimator());
        // Adds spacing between grid cells: every cell gets 10 px below it, and cells without the
        // cs id also get 5 px on one side, depending on the column parity of their adapter
        // position.
        home_Rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 10;
                // Views whose id is cs skip the side padding and keep only the bottom gap.
                if (view.getId() != R.id.cs) {
                    // Example: position 4 is even, so it gets left = 5. Position 3 is odd, so it
                    // gets right = 5.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.left = 5;
                    }
                    if (parent.getChildAdapterPosition(view) % 2 != 0) {
                        outRect.right = 5;
                    }
                }

            }
        });
        // Load-more trigger. onScrolled keeps lastVisibleItem current, and onScrollStateChanged
        // checks it only once scrolling has come to rest.
        home_Rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has stopped and an adapter exists, so a fling that
                // passes the end does not start a load mid-scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter != null) {
                    // When isFadeTips is false, the last visible item must be the final one.
                    // Example: with an item count of 12, lastVisibleItem must be 11.
                    if (!adapter.isFadeTips()
                            && lastVisibleItem + 1 == adapter.getItemCount()) {
                        // After a 1 second delay on the main thread, LoadHome starts the request
                        // and addFooter is called on the adapter.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadHome();
                                adapter.addFooter();
                            }

                        }, 1000);
                    }

                    // When isFadeTips is true, the check is moved back by one. Example: with an
                    // item count of 12, lastVisibleItem must be 10.
                    if (adapter.isFadeTips()
                            && lastVisibleItem + 2 == adapter.getItemCount()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadHome();
                                adapter.addFooter();
                            }

                        }, 1000);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the position from mLayoutManager, the same manager that was set on
                // home_Rcv.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Creates the first adapter over the still-empty gift list; getHomeDate replaces it once
        // data arrives.
        initRecyclerView();
    }

    /**
     * Requests the next page of gifts and adds each result to the adapter on the UI thread.
     * Network failure shows a toast, and an empty giftInfor array tells the adapter that nothing
     * more came back.
     */
    private void LoadHome() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The page number goes up before the request is built, so the URL always names the
                // page after the last one loaded.
                pageIndex++;
                // Example: after the first load pageIndex is 1, so the first load-more asks for
                // firstPageUrl?pageIndex=2&pageSize=10.
                String pageUrl = ApiUrl.firstPageUrl + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize;
                new OkHttpClient().newCall(new Request.Builder().url(pageUrl).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // The page was not had: the next load-more asks for it again.
                        pageIndex--;
                        // OkHttp calls back on a background thread, so the toast is posted to the
                        // main-thread handler. The toast is skipped if the fragment is no longer
                        // attached.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ToastUtils.showToast(getActivity(), "网络异常，请检查网络连接");
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {

                        // isSuccessful holds only for HTTP status codes 200 to 299.
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it, so the body must not be
                            // read a second time.
                            final String responseBody = response.body().string();
                            //更新UI
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonboject = new JSONObject(responseBody);
                                            // getJSONArray throws JSONException if giftInfor is
                                            // missing or is not an array. The catch below then
                                            // stops parsing, and the gifts already added stay in
                                            // the adapter.
                                            JSONArray giftInfor = jsonboject.getJSONArray("giftInfor");
                                            if (giftInfor.length() > 0) {
                                                for (int i = 0; i < giftInfor.length(); i++) {
                                                    // Each gift is wrapped in its own one-item list and
                                                    // passed through updateRecyclerView, which calls
                                                    // updateList with true because the list is never
                                                    // empty.
                                                    List<CommodityInf> list = new ArrayList<>();
                                                    JSONObject object1 = giftInfor.getJSONObject(i);
                                                    CommodityInf commodityInf = new CommodityInf();
                                                    commodityInf.setId(object1.getString("id"));
                                                    commodityInf.setName(object1.getString("giftName"));
                                                    commodityInf.setPrice(object1.getDouble("salePrice"));
                                                    commodityInf.setHeartedcount(object1.getString("concernCount"));
                                                    commodityInf.setImageUrl(object1.getString("pic"));
                                                    list.add(commodityInf);
                                                    updateRecyclerView(list);
                                                    // The whole data set is refreshed after each single
                                                    // gift, so a page of 10 gifts triggers 10 refreshes.
                                                    adapter.notifyDataSetChanged();
                                                }
                                            } else {
                                                // An empty page sends null and false to updateList
                                                // instead of adding any items.
                                                adapter.updateList(null,false);
                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } else {
                            // Non-2xx replies are not read, but the body is closed so the
                            // connection is released; no message is shown.
                            response.body().close();
                        }
                    }

                });
            }
        }).start();
    }


    /**
     * Bound to the main looper so that Runnables posted from OkHttp's callback thread run where
     * the views can be changed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Fetches the first page: the carousel, the activity entries and the first gifts. On the UI
     * thread it replaces all three lists, rebinds the carousel and the activity images, and builds
     * a new grid adapter. Every outcome with an attached fragment stops the refresh spinner after
     * 500 ms.
     */
    private void getHomeDate(String url) {
        final String pathUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                new OkHttpClient().newCall(new Request.Builder().url(pathUrl).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On network failure, after 500 ms and only while attached, a toast is
                        // shown and the pull-to-refresh spinner is stopped.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ToastUtils.showToast(getActivity(), "网络异常，请检查网络连接");
                                    Swipe_home.setRefreshing(false);
                                }

                            }
                        }, 500);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {

                        if (response.isSuccessful()) {
                            final String rs = response.body().string();
                            // The spinner is stopped through mHandler after 500 ms, separately
                            // from the parsing below. It stops even if parsing throws.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Swipe_home.setRefreshing(false);
                                }
                            }, 500);
                            //更新UI
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonboject = new JSONObject(rs);
                                            //------------轮播图--------------------------------
                                            JSONArray ads = (JSONArray) jsonboject.get("carouselFigure");
                                            infos.clear();
                                            for (int i = 0; i < ads.length(); i++) {
                                                JSONObject object = ads.getJSONObject(i);
                                                ADInfo adInfo = new ADInfo();
                                                adInfo.setImageUrl((String) object.get("src"));
                                                adInfo.setLinkUrl((String) object.get("name"));
                                                infos.add(adInfo);
                                            }
                                            //-----------------活动管理-----------------------
                                            activityManageBeans.clear();
                                            JSONArray activityManage = jsonboject.getJSONArray("activityManage");
                                            for (int i = 0; i < activityManage.length(); i++) {
                                                JSONObject activity = activityManage.getJSONObject(i);
                                                activityManageBean activityMan = new activityManageBean();
                                                activityMan.setActivePic(activity.getString("activePic"));
                                                activityMan.setActName(activity.getString("actName"));
                                                // getInt accepts a number or a numeric string and
                                                // throws for anything else.
                                                activityMan.setActType(activity.getInt("actType"));
                                                activityMan.setDescription(activity.getString("description"));
                                                activityMan.setId(activity.getInt("id"));
                                                activityMan.setUrl(activity.getString("url"));
                                                activityMan.setNote(activity.getString("note"));
                                                activityMan.setIsdelete(activity.getInt("isdelete"));
                                                activityManageBeans.add(activityMan);
                                            }


                                            //------------礼物推荐--------------------------------
                                            JSONArray giftInfor = (JSONArray) jsonboject.get("giftInfor");
                                            commodityInfs.clear();
                                            for (int i = 0; i < giftInfor.length(); i++) {
                                                JSONObject object1 = giftInfor.getJSONObject(i);
                                                CommodityInf commodityInf = new CommodityInf();
                                                commodityInf.setId(object1.getString("id"));
                                                commodityInf.setName(object1.getString("giftName"));
                                                commodityInf.setPrice(object1.getDouble("salePrice"));
                                                commodityInf.setHeartedcount(object1.getString("concernCount"));
                                                commodityInf.setImageUrl(object1.getString("pic"));
                                                commodityInfs.add(commodityInf);
                                            }

                                            // A new carousel adapter is built over the refilled
                                            // infos list on every load or refresh.
                                            mAdapter = new AutoSwitchAdapter(getActivity(), infos);
                                            autoSwitchView.setAdapter(mAdapter);
                                            mAdapter.notifyDataSetChanged();
                                            // initActivityManager reads entries 0 to 3, so it
                                            // needs at least four activity entries in this
                                            // response.
                                            initActivityManager();
                                            // Replaces the current adapter with a new one over
                                            // commodityInfs; whatever the old adapter held, such
                                            // as an added footer, does not carry over.
                                            initRecyclerView();


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } else {
                            // A non-2xx reply closes the body, then after 500 ms shows the same
                            // network toast and stops the spinner.
                            response.body().close();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        ToastUtils.showToast(getActivity(), "网络异常，请检查网络连接");
                                        Swipe_home.setRefreshing(false);
                                    }
                                }
                            }, 500);
                        }
                    }

                });
            }
        }).start();
    }

    /**
     * Loads each activity's picture into the image with the matching number. activityManageBeans
     * index 0 goes to activity_iv_one, 1 to activity_iv_two, 2 to activity_iv_three and 3 to
     * activity_iv_four, which matches the order of ActivityimageViews.
     */
    private void initActivityManager() {
        if (activityManageBeans != null) {
            // get(2) and get(3) throw IndexOutOfBoundsException when fewer than four activities
            // were parsed.
            GiftApp.getInstance().loadImage(activityManageBeans.get(2).getActivePic(), ActivityimageViews.get(0));
            GiftApp.getInstance().loadImage(activityManageBeans.get(3).getActivePic(), ActivityimageViews.get(1));
            GiftApp.getInstance().loadImage(activityManageBeans.get(0).getActivePic(), ActivityimageViews.get(2));
            GiftApp.getInstance().loadImage(activityManageBeans.get(1).getActivePic(), ActivityimageViews.get(3));
        }
    }

    /**
     * Builds a new HomeGiftAdapter over commodityInfs with the header view, calls addHeader and
     * sets it on the grid. initView calls it with an empty list, and getHomeDate calls it after
     * each successful parse.
     */
    private void initRecyclerView() {

        // The third argument is true only when at least one gift is in the list. For example, it
        // is false when initView creates the first adapter.
        adapter = new HomeGiftAdapter(commodityInfs, getActivity(), commodityInfs.size() > 0, Viewhead);
        adapter.addHeader();
        home_Rcv.setAdapter(adapter);

    }

    /**
     * Sets the four spinner colours and makes this fragment receive pull-to-refresh events through
     * onRefresh.
     */
    private void initRefreshLayout() {
        Swipe_home.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        Swipe_home.setOnRefreshListener(this);
    }

    /**
     * Passes a non-empty list with true and an empty one as null with false; LoadHome always calls
     * it with a one-item list.
     */
    private void updateRecyclerView(List<CommodityInf> commodityInfs) {
        if (commodityInfs.size() > 0) {
            adapter.updateList(commodityInfs, true);
        } else {
            adapter.updateList(null, false);
        }
    }

    /**
     * Resets paging so that the next load-more asks for page 2 again, clears the adapter's data,
     * then reloads the first page. The adapter exists because initView created one before the
     * refresh listener was registered.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        // resetDatas runs on the current adapter before the new request; getHomeDate then replaces
        // that adapter when the response is parsed.
        adapter.resetDatas();
        getHomeDate(ApiUrl.firstPagePagedUrl);
    }

    /**
     * Opens the screen for the tapped header entry. Every entry except the festival one requires
     * the stored login state to be 1 and otherwise shows the login dialog.
     */
    @Override
    public void onClick(View v) {
        // The login state is read again here so that a login made after onCreateView is honoured.
        islogion = spUtil.getInt(Constant.LOGIN_STATE, new int[0]);
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_seniority:
                // The same pattern repeats for each gated entry below: a state of 1 starts the
                // target activity through Utils.startActivity, and anything else shows the login
                // dialog.
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), HomeGroup.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            case R.id.tv_birthday:

                if (islogion == 1) {
                    Utils.startActivity(getActivity(), Celebrate_A_Birthday.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            case R.id.tv_chouliHome:
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), LoveChouliActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            case R.id.tv_Sponsor:
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), TeamworkSponsorActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            // This entry builds an explicit Intent and starts it from the fragment instead of
            // going through Utils.startActivity.
            case R.id.tv_someone:
                if (islogion == 1) {
                    intent = new Intent();
                    intent.setClass(getActivity(), CircleofFriendsActivity.class);
                    startActivity(intent);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            case R.id.tv_art:
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), TalentGift.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            case R.id.tv_change:

                if (islogion == 1) {
                    Utils.startActivity(getActivity(), BarteringActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            case R.id.tv_personer:
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), BatchcustomizationActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            case R.id.Ly_activity:
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), ActivityArea.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;
            case R.id.tv_oneyuan:
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), OneYuanLottery.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;

            case R.id.Ly_Top:
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), PopularityRankingActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;


            case R.id.Ly_Campus:
                if (islogion == 1) {
                    Utils.startActivity(getActivity(), CampusUpbusinessActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }

                break;

            // The festival entry skips the login check and always opens GoodsItem.
            case R.id.Ly_festival:
                intent = new Intent(getActivity(), GoodsItem.class);
                // The goods screen gets a fixed numeric id and a fixed name as extras, so it
                // always opens on that one item.
                intent.putExtra("id", 79);
                intent.putExtra("name", "鲜花蛋糕月饼");
                startActivity(intent);
                break;


        }


    }
}
