/*
 * Builds and runs the home screen: a list of gift items under a header that holds an
 * auto-scrolling poster carousel with dot indicators, four activity images and a row of shortcut
 * buttons. onCreateView inflates the layout once. It then calls initView, which wires the views
 * and starts the first load through getData. getData fetches page one in an AsyncTask, refills the
 * carousel, activity and item lists in place, and puts new adapters on the list and the pager;
 * pull-to-refresh runs the same path. LoadListview calls load through the LoadListerer interface,
 * which runs inla after a delay to fetch the next page and append it, and inla and getData share
 * pageIndex. Shortcut taps read the stored login state and either open a screen or show a login
 * dialog.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.activity.BarteringActivity;
import com.taldevik.activity.BatchcustomizationActivity;
import com.taldevik.activity.Celebrate_A_Birthday;
import com.taldevik.activity.GiftDetailPage;
import com.taldevik.activity.LoveChouliActivity;
import com.taldevik.activity.PopularityRankingActivity;
import com.taldevik.activity.TalentGift;
import com.taldevik.activity.TeamworkSponsorActivity;
import com.taldevik.activity.circle.CircleofFriendsActivity;
import com.taldevik.adapter.ADViewPagerAdapter;
import com.taldevik.adapter.HomePageAdapter;
import com.taldevik.base.ApiData;
import com.taldevik.base.ApiUrl;
import com.taldevik.bean.CommodityInf;
import com.taldevik.bean.activityManageBean;
import com.taldevik.carousel.ADInfo;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.ui.GroupsActivity;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.AppConstants;
import com.taldevik.utils.Constant;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.Utils;
import com.taldevik.utils.ViewUtil;
import com.taldevik.view.CusRefreshLayout;
import com.taldevik.view.LoadListview;
import com.taldevik.widget.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh, click and load-more listener, so all three callbacks below work on the
 * same fields as the two loaders.
 */
public class Fragment_HomePage extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, LoadListview.LoadListerer {
    private View layout_homepage;
    private LoadListview homepageListView;
    /**
     * Host activity captured in onCreateView and used for intents, dialogs and dp conversion; it
     * is null until that call.
     */
    private Activity ctx;
    private TextView tv_share;
    private ImageView activity_iv_one,activity_iv_two,activity_iv_three,activity_iv_four;

    private CusRefreshLayout Swipe_Home;
    /**
     * Page last reported by the carousel; initPoints sets it back to 0 so the first dot starts
     * lit, and onPageSelected overwrites it.
     */
    private int adIndex = 0;
    private AutoScrollViewPager ad_viewpager;
    private LinearLayout pointsLayout;
    /**
     * One dot per carousel entry, in the same order as infos; created in initView, which runs
     * before any code that fills or reads it.
     */
    private ArrayList<ImageView> points;
    private ADViewPagerAdapter ad_adapter;
    /**
     * Carousel entries handed to ADViewPagerAdapter; getData clears and refills this same list on
     * every successful load.
     */
    private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();

    private HomePageAdapter homePageAdapter;
    /**
     * Items of the first page, handed to HomePageAdapter in getData; inla adds later pages through
     * the adapter, not through this field.
     */
    private LinkedList<CommodityInf> commodityInfs = new LinkedList<CommodityInf>();
    private LinkedList<activityManageBean> activityManageBeans = new LinkedList<activityManageBean>();
    /**
     * The four activity images in the fixed order one to four; initActivityManager pairs entry i
     * of activityManageBeans with image i.
     */
    private ArrayList<ImageView> ActivityimageViews = new ArrayList<ImageView>();
    private SharedPreferencesUtil spUtil;
    /**
     * Login state as read on the latest click; onClick treats only the value 1 as logged in.
     */
    private int islogion;

    /**
     * 初始化头视图中活动管理栏目
     */
    private void initActivityManager() {
        // Images are matched by position, so the server must send at most four entries: a fifth
        // would make ActivityimageViews.get(4) throw IndexOutOfBoundsException, which getData does
        // not catch, since it catches only JSONException.
        if (activityManageBeans != null) {
            for (int i = 0; i < activityManageBeans.size(); i++) {
                GiftApp.getInstance().loadImage(
                        activityManageBeans.get(i).getActivePic(),
                        (ImageView) ActivityimageViews.get(i));
            }
        }
    }

    private void initPoints() {
        // Rebuilds the dot row from nothing so a refresh with a different number of carousel
        // entries leaves no extra dots behind.
        points.clear();
        adIndex = 0;
        pointsLayout.removeAllViews();
        // All dots share one set of params: 3 dp on the left and right, 6 dp below, none above.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.setMargins(ViewUtil.dip2px(ctx, 3.0F), 0, ViewUtil.dip2px(ctx, 3.0F), ViewUtil.dip2px(ctx, 6.0F));
        for (int i = 0; i < infos.size(); i++) {
            ImageView mImageView = new ImageView(ctx);
            // The loop body runs only when infos is non-empty, so the modulo never divides by
            // zero. Example: 5 entries with adIndex at 0 give dot 0 the in drawable and dots 1 to
            // 4 the out drawable.
            if (i == adIndex % infos.size()) {
                mImageView.setBackgroundResource(R.drawable.in);
            } else {
                mImageView.setBackgroundResource(R.drawable.out);
            }
            mImageView.setLayoutParams(mParams);
            points.add(mImageView);
            pointsLayout.addView(mImageView);
        }
    }

    /**
     * 获得礼品列表
     */
    public void findAllList(final int i) {
        // Asks for page i with rows fixed at 10; the page number is turned into a string because
        // ApiClient receives every parameter as text.
        ApiClient.INSTANCE.getData("page", String.valueOf(i), "rows", "10", "http://www.gifts.example/api/service/gift/findAllList.do", new ApiClient.HttpCallBack() {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 获得轮播图
     */
    public void findFlashview() {

        ApiClient.INSTANCE.getData("http://www.gifts.example/api/service/gift/findFlashview.do", new ApiClient.HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                // The reply counts as a success only when its STATUS field equals the literal 成功;
                // any other value skips parsing.
                if (JsonExplain.getString(result, "STATUS").equals("成功")) {

                    ADInfo bean = (ADInfo) JsonExplain.fromJson(result, ADInfo.class);
                }

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String error) {
            }
        });

    }

    /**
     * 软件首页获取firstPageUrl
     */
    public void getData() {

        // The footer stays visible while loading and is hidden again only when a page arrives with
        // fewer than ten items.
        homepageListView.showFooter();
        new AsyncTask<Integer, Integer, String>() {

            @Override
            protected String doInBackground(Integer... params) {

                // Resetting here makes every refresh start from page one, so the next inla call
                // asks for page two.
                pageIndex = 1;
                String url = ApiUrl.firstPageUrl + "?pageIndex=" + pageIndex + "&pageSize=10";
                return ApiData.fetchPage(url);

            }

            @Override
            protected void onPostExecute(String result) {


                // The try and its finally both sit inside this check, so a null result leaves the
                // views and the refresh spinner as they are.
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);

                        // The reply must hold the arrays carouselFigure, activityManage and
                        // giftInfor; a missing key throws JSONException, which skips every view
                        // update below.
                        JSONArray array = (JSONArray) json.get("carouselFigure");
                        // Cleared like the lists below, so a pull-to-refresh replaces the carousel.
                        infos.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json2 = array.getJSONObject(i);
                            ADInfo info = new ADInfo();
                            info.setImageUrl((String) json2.get("src"));
                            Log.i("src", (String) json2.get("src"));
                            // The entry's name field is stored as its link URL.
                            info.setLinkUrl((String) json2.get("name"));
                            infos.add(info);
                        }

                        JSONArray activityManage = json.getJSONArray("activityManage");
                        activityManageBeans.clear();
                        for (int i = 0; i < activityManage.length(); i++) {
                            JSONObject atm = activityManage.getJSONObject(i);
                            activityManageBean ac = new activityManageBean();
                            // Each getter throws JSONException when its key is absent, which
                            // aborts the rest of this refresh.
                            ac.setActivePic(atm.getString("activePic"));
                            ac.setActName(atm.getString("actName"));
                            ac.setActType(atm.getInt("actType"));
                            ac.setDescription(atm.getString("description"));
                            ac.setId(atm.getInt("id"));
                            ac.setUrl(atm.getString("url"));
                            ac.setNote(atm.getString("note"));
                            ac.setIsdelete(atm.getInt("isdelete"));
                            activityManageBeans.add(ac);
                        }
                        // Item fields are read here with the same keys inla uses, so both loaders
                        // build CommodityInf objects in the same way.
                        JSONArray array2 = (JSONArray) json.get("giftInfor");
                        commodityInfs.clear();
                        for (int i = 0; i < array2.length(); i++) {

                            JSONObject json2 = array2.getJSONObject(i);
                            CommodityInf commodityInf = new CommodityInf();
                            commodityInf.setId(json2.getString("id"));
                            commodityInf.setName(json2.getString("giftName"));
                            commodityInf.setPrice(json2.getDouble("salePrice"));
                            commodityInf.setHeartedcount(json2.getString("concernCount"));
                            commodityInf.setImageUrl(json2.getString("pic"));
                            commodityInfs.add(commodityInf);

                        }
                        // Fewer than ten items means page one is also the last. Example: 7 items
                        // turn the flag on and hide the footer.
                        if (array2.length() < 10) {
                            homepageListView.setNoData(true);
                            homepageListView.hideFooter();
                        }

                        // The header parts are built only after all three lists are filled,
                        // because initPoints sizes the dot row from infos.
                        initActivityManager();
                        initPoints();
                        // A fresh adapter on each refresh takes the rebuilt first page; inla later
                        // appends through whichever instance is set here.
                        homePageAdapter = new HomePageAdapter(
                                getActivity(), commodityInfs);

                        homepageListView.setAdapter(homePageAdapter);

                        ad_adapter = new ADViewPagerAdapter(infos,
                                getActivity());
                        // The pager also gets a fresh adapter on every refresh, so its pages
                        // always come from the infos just rebuilt.
                        ad_viewpager.setAdapter(ad_adapter);
                        ad_adapter.notifyDataSetChanged();
                        ad_viewpager.setInterval(3500);
                        // PosterPageChange reads points and infos, which initPoints has just
                        // rebuilt, so the dot count matches the page count.
                        ad_viewpager.setOnPageChangeListener(new PosterPageChange());
                        ad_viewpager.setCycle(true);
                        ad_viewpager.setScrollDurationFactor(2.5);
                        ad_viewpager.setStopScrollWhenTouch(false);
                        ad_viewpager.setSlideBorderMode(0);//SLIDE_BORDER_MODE_NONE：当滑到pager边界时不会循环显示成第一张或者最后一张
                        // Auto-scroll pauses while a finger is down or moving and resumes on
                        // release; returning false leaves the swipe itself to the pager.
                        ad_viewpager.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        ad_viewpager.stopAutoScroll();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        ad_viewpager.startAutoScroll();
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        ad_viewpager.stopAutoScroll();
                                        break;
                                    default:
                                        break;
                                }
                                return false;
                            }
                        });
                        // Auto-scroll starts only after the adapter, listeners and touch handling
                        // are all in place.
                        ad_viewpager.startAutoScroll(3500);

                        homePageAdapter.notifyDataSetChanged();

                        // This runs after the short-page check above, so the flag ends up false on
                        // every successful parse, whatever the page size.
                        homepageListView.setNoData(false);

                        // Stops the spinner once the data is shown; the finally below stops it
                        // again after 3 s in case parsing threw before reaching this line.
                        Swipe_Home.setRefreshing(false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // 更新界面
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Swipe_Home.setRefreshing(false);

                            }

                        }, 3000);
                    }
                }
            }
        }.execute(pageIndex, pageSize);
    }

    /**
     * Last page requested; getData sets it to 1 and inla adds 1 before building its URL.
     */
    private int pageIndex = 1;
    /**
     * Page size used in inla's URL and in neither loader's short-page check, which both compare
     * against the literal 10.
     */
    private int pageSize = 10;

    /**
     * Fetches the next page and appends its items to the list; load calls it after a delay.
     */
    public void inla() {

        new AsyncTask<Integer, Integer, String>() {

            @Override
            protected String doInBackground(Integer... params) {
                // Incremented on the background thread before the URL is built. Example: after a
                // refresh it is 1, so the first load-more asks for pageIndex=2 and the next for 3.
                pageIndex++;
                String url = ApiUrl.firstPageUrl + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "";
                return ApiData.httpGet(url);
            }

            @Override
            protected void onPostExecute(String result) {

                // On a null result pageIndex stays advanced; only the JSON error path below takes
                // it back.
                if (result == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray array = json.getJSONArray("giftInfor");
                    for (int i = 0; i < array.length(); i++) {
                        // This local list shadows the field of the same name and holds one item
                        // per pass before going to the adapter.
                        LinkedList<CommodityInf> commodityInfs = new LinkedList<CommodityInf>();
                        JSONObject json2 = array.getJSONObject(i);
                        CommodityInf commodityInf = new CommodityInf();
                        commodityInf.setId(json2.getString("id"));
                        commodityInf.setName(json2.getString("giftName"));
                        commodityInf.setPrice(json2.getDouble("salePrice"));
                        commodityInf.setHeartedcount(json2.getString("concernCount"));
                        commodityInf.setImageUrl(json2.getString("pic"));
                        commodityInfs.add(commodityInf);
                        homePageAdapter.addCommodities(commodityInfs);
                        homePageAdapter.notifyDataSetChanged();
                        // The loading flag is cleared inside the loop, once per appended item.
                        homepageListView.setLoading(false);
                    }
                    // A short page marks the end of the data. Example: 4 items turn further
                    // loading off and hide the footer.
                    if (array.length() < 10) {
                        homepageListView.setNoData(true);
                        homepageListView.hideFooter();
                    }

                } catch (JSONException e) {
                    // A failed request gives "" and lands here: taken back, so the next
                    // load-more asks for the page that was lost instead of skipping it.
                    pageIndex--;
                    e.printStackTrace();
                }
            }
        }.execute(pageIndex, pageSize);

    }

    /**
     * Sends taps on the eight shortcut buttons to onClick; layout_homepage must already be
     * inflated, as onCreateView ensures.
     */
    public void initEvent() {
        layout_homepage.findViewById(R.id.tv_seniority).setOnClickListener(this);// 首页点击事件
        layout_homepage.findViewById(R.id.tv_birthday).setOnClickListener(this);
        layout_homepage.findViewById(R.id.tv_chouliHome).setOnClickListener(this);
        layout_homepage.findViewById(R.id.tv_Sponsor).setOnClickListener(this);
        layout_homepage.findViewById(R.id.tv_someone).setOnClickListener(this);
        layout_homepage.findViewById(R.id.tv_art).setOnClickListener(this);
        layout_homepage.findViewById(R.id.tv_change).setOnClickListener(this);
        layout_homepage.findViewById(R.id.tv_personer).setOnClickListener(this);


    }

    /**
     * Header view inflated without a parent and shown as the first row of the list.
     */
    private View homepageheadview;

    public void initView() {
        spUtil = SharedPreferencesUtil.getInstance(getActivity());
        points = new ArrayList<ImageView>();
        homepageListView = (LoadListview) layout_homepage.findViewById(R.id.homepage_list_view);//首页商品列表listview初始化

        // Registers this fragment as the list's LoadListerer, so the list calls load when it wants
        // more items.
        homepageListView.setInterface(this);
        homepageListView.setVerticalScrollBarEnabled(true);
        homepageListView.setDividerHeight(5);


        homepageheadview = LayoutInflater.from(getActivity()).inflate(
                R.layout.sample_header, null); //加载listview头部布局文件
        // The header is added before any adapter is set, which ListView requires on older Android
        // versions.
        homepageListView.addHeaderView(homepageheadview);//添加listview头部视图
        RelativeLayout layAd = (RelativeLayout) layout_homepage.findViewById(R.id.layAd);//广告位layout
        tv_share = (TextView) layout_homepage.findViewById(R.id.tv_share);
        // The share label stays hidden on this screen.
        tv_share.setVisibility(View.GONE);
        Swipe_Home = (CusRefreshLayout) layout_homepage.findViewById(R.id.Swipe_Home);//刷新控件初始化
        pointsLayout = (LinearLayout) layout_homepage.findViewById(R.id.points);//轮播图-索引Layout
        ad_viewpager = (AutoScrollViewPager) layout_homepage.findViewById(R.id.ad_viewpager);//轮播图
        activity_iv_one = (ImageView) layout_homepage.findViewById(R.id.activity_iv_one);
        activity_iv_two = (ImageView) layout_homepage.findViewById(R.id.activity_iv_two);
        activity_iv_two.setOnClickListener(this);
        activity_iv_three = (ImageView) layout_homepage.findViewById(R.id.activity_iv_three);
        activity_iv_four = (ImageView) layout_homepage.findViewById(R.id.activity_iv_four);
        activity_iv_four.setOnClickListener(this);

        // This order fixes which activity entry goes to which image in initActivityManager.
        ActivityimageViews.add(activity_iv_one);
        ActivityimageViews.add(activity_iv_two);
        ActivityimageViews.add(activity_iv_three);
        ActivityimageViews.add(activity_iv_four);

        Swipe_Home.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pull-to-refresh calls onRefresh on this fragment, which runs getData again.
        Swipe_Home.setOnRefreshListener(this);
        GiftApp.getInstance().showRefreshing(Swipe_Home);

        // The ad area spans the full width, with a fixed height taken from AppConstants.AD_HEIGHT.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConstants.AD_HEIGHT);

        layAd.setLayoutParams(param);
        // Starts the first-page load; findAllList and findFlashview run beside it as separate
        // requests.
        getData();
        findAllList(1);//获得礼品列表
        findFlashview();//获得轮播图
    }

    public void inithomepagelist() {
        homepageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // With a header added, parent.getAdapter() is the wrapping adapter, whose getItem
                // returns null for the header row, so taps on the header are ignored and positions
                // need no offset.
                if (parent.getAdapter().getItem(position) != null) {

                    // Only the item id is passed on; GiftDetailPage receives it under the key id.
                    String itemid = ((CommodityInf) parent.getAdapter().getItem(position)).getId();
                    Intent in = new Intent(ctx, GiftDetailPage.class);
                    in.putExtra("id", itemid);
                    startActivity(in);
                }

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ctx = getActivity();
        // The layout is inflated only once and returned again when the view is recreated, so the
        // init methods and the first load run on the first call only. With no activity, nothing is
        // inflated and null is returned.
        if (layout_homepage == null && ctx != null) {
            layout_homepage = ctx.getLayoutInflater().inflate(
                    R.layout.home_layout, null);
            initView();
            inithomepagelist();
            initEvent();
        }
        return layout_homepage;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page one and replaces the list, the carousel and the activity images.
        getData();

    }

    @Override
    public void onClick(View v) {
        // Read afresh on each click, so a login or logout takes effect without recreating the
        // fragment.
        islogion = spUtil.getInt(Constant.LOGIN_STATE);
        switch (v.getId()) {
            case R.id.tv_seniority://资历
                if (islogion==1){
                com.taldevik.utils.Utils.startActivity(ctx, GroupsActivity.class);}
                else Utils.showLoginDialog(ctx);



                break;
            case R.id.tv_someone:
                if (islogion==1) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, CircleofFriendsActivity.class);
                    startActivity(intent);
                } else
                    Utils.showLoginDialog(ctx);
                break;
            case R.id.tv_art://才艺
                if (islogion==1)
                    com.taldevik.utils.Utils.startActivity(ctx, TalentGift.class);
                else
                    Utils.showLoginDialog(ctx);
                break;
            case R.id.tv_change://有你不孤
                if (islogion==1)
                    com.taldevik.utils.Utils.startActivity(ctx, BarteringActivity.class);
                else
                    Utils.showLoginDialog(ctx);
                break;
            case R.id.activity_iv_three://活动礼
                if (islogion != 1)
                    Utils.showLoginDialog(ctx);
                break;
            case R.id.tv_chouliHome:
                if (islogion == 1) {

                    com.taldevik.utils.Utils.startActivity(ctx, LoveChouliActivity.class);
                } else Utils.showLoginDialog(ctx);

                break;

            case R.id.tv_birthday:  //生日庄
                if (islogion == 1)
                    com.taldevik.utils.Utils.startActivity(ctx, Celebrate_A_Birthday.class);
                else Utils.showLoginDialog(ctx);
                break;

            case R.id.activity_iv_four://人气礼
                if (islogion == 1) {
                    com.taldevik.utils.Utils.startActivity(ctx, PopularityRankingActivity.class);
                }else
                    Utils.showLoginDialog(ctx);
                break;
            case R.id.tv_Sponsor://赞助礼
                if (islogion==1) {
                    com.taldevik.utils.Utils.startActivity(ctx, TeamworkSponsorActivity.class);
                }else
                    Utils.showLoginDialog(ctx);
                break;
            case R.id.tv_personer:  //套装礼
                if (islogion==1) {

                    com.taldevik.utils.Utils.startActivity(ctx, BatchcustomizationActivity.class);
                }else
                    Utils.showLoginDialog(ctx);


                break;
            default:
                break;
        }
    }



    @Override
    public void load() {
        // The next page is fetched 1.5 s after the list asks for it, through a Handler bound to
        // the thread that calls load.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                inla();
            }
        }, 1500);
    }

    /**
     * Keeps the dot row in step with the carousel; it relies on points and infos having the same
     * size, which initPoints ensures.
     */
    class PosterPageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Dims every dot, then lights the one at position modulo the entry count. Example: 3
            // entries and position 4 light dot 1.
            adIndex = position;
            for (int i = 0; i < infos.size(); i++) {
                ImageView mView = points.get(i);
                mView.setBackgroundResource(R.drawable.out);
            }
            ImageView mView = points.get(position
                    % infos.size());
            mView.setBackgroundResource(R.drawable.in);
        }
    }

}
