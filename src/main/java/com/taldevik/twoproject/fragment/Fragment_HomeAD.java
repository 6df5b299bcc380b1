/*
 * Fragment that shows four advertising slots and lets a member pick options and a price for one of
 * them before ordering. On creation it fetches the slot list (code and name for each slot) and
 * labels the four slot views. A tap on a slot loads that slot's options once, caches them, and
 * builds a full-screen popup from them. In the popup there is one row of choices per subtitle.
 * Once a choice is made in every row, the matching price entry is looked up. Confirming saves the
 * ad, and a successful save opens the AdPay screen with the returned order number.
 */
package com.taldevik.twoproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.activity.AdPay;
import com.taldevik.twoproject.bean.ActivityADBean;
import com.taldevik.twoproject.bean.GetADCodeBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页广告位
 */
public class Fragment_HomeAD extends Fragment {
    private static final String TAG = "Fragment_HomeAD";
    // 由 Fragment_HomeAD$$ViewInjector 注入
    TextView tvAdName;
    TextView tvAdName2;
    TextView tvAdName3;
    LinearLayout layoutHaomeAD;
    TextView tvAdName4;
    /**
     * The inflater is kept from onCreateView because initView and every rebuild of the popup
     * inflate their rows with it.
     */
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private View popItenView, popBottomView;
    private TextView popBottom_tvconfirme, popBottom_tvprice, tv_adClassifyName;
    private ViewGroup popLayout;
    /**
     * The slot list is indexed by position. Entries 0 to 3 feed home, ranking, week and festival
     * in both getCord and onViewClicked. It stays null until getCord succeeds, and while it is
     * null every slot tap is ignored.
     */
    private List<GetADCodeBean.SYLISTBean> sylist;
    /**
     * Cached options per slot. A null entry means that slot has not been fetched successfully yet,
     * so the next tap requests it again.
     */
    private List<ActivityADBean.DataBean> hoemData, rankingData, weekData, festivalData;
    private List<ActivityADBean.ListBeanX> hoemDBlist, rankingDBlist, weekDBlist, festivalDBlist;
    /**
     * Holds the current selection for each row, keyed by subtitle text. The popup is complete when
     * this map has as many entries as there are rows.
     */
    private Map<String, String> map = new HashMap<>();
    private String code, memberid;
    private SharedPreferencesUtil spUtil;
    /**
     * The price entry that matches the current complete selection, or null. The confirm button
     * only acts when this is set.
     */
    private ActivityADBean.ListBeanX adpayBean;
    private int daSign;

    /**
     * Builds the popup shell and its bottom price bar once. setPopwindowData later fills and
     * re-shows the shell each time a slot is tapped.
     */
    private void initView() {
        View popLayoutRoot = inflater.inflate(R.layout.layout_null, null);
        tv_adClassifyName = (TextView) popLayoutRoot.findViewById(R.id.tv_adClassifyName);
        popLayout = (ViewGroup) popLayoutRoot.findViewById(R.id.layoutroot_pop);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        popupWindow = new PopupWindow(popLayoutRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The price bar is inflated a single time and re-attached at the end of every rebuild,
        // after the previous rebuild removed it.
        popBottomView = inflater.inflate(R.layout.layout_bottom_price_yes, popLayout, false);
        popBottom_tvprice = (TextView) popBottomView.findViewById(R.id.tv_price);
        popBottom_tvconfirme = (TextView) popBottomView.findViewById(R.id.tv_confirm);
        popBottom_tvconfirme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adpayBean != null) {
                    // The price text is cleared together with adpayBean on every reset, so an
                    // empty text also means no entry was matched.
                    if (!TextUtils.isEmpty(popBottom_tvprice.getText().toString())) {
                        saveAdData();
                    }
                }

            }
        });
    }

    /**
     * onCreateView reads the "code" argument without a null check, so the fragment has to be
     * created through this factory.
     */
    public static Fragment_HomeAD newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        Fragment_HomeAD fragment = new Fragment_HomeAD();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the member id, the fragment's code argument, and the chosen entry's name, url and
     * count. The url is later passed on as the period and the count as the price. Failures are
     * ignored silently.
     */
    private void saveAdData() {
        ApiClient.INSTANCE.saveAdData(memberid, code, adpayBean.getName(), adpayBean.getUrl(), String.valueOf(adpayBean.getCount()),
                "http://www.giftshop.example/app/service/adinfo/saveGiftAd.do", new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String err) {

                    }

                    @Override
                    public void onSuccess(String t) {
                        // Only the exact STATUS value "成功" counts as success. Any other value,
                        // including a missing one, shows the no-order toast.
                        if (TextUtils.equals("成功", JsonExplain.getString(t, "STATUS"))) {//获取订单
                            String orderCode = JsonExplain.getString(t, "NUMBERS");
                            Intent intent = new Intent(getActivity(), AdPay.class);
                            intent.putExtra("memberid", memberid);
                            intent.putExtra("orderCode", orderCode);
                            intent.putExtra("price", String.valueOf(adpayBean.getCount()));
                            intent.putExtra("period", adpayBean.getUrl());
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "未获得订单", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Rebuilds the popup from scratch so it shows only the slot just tapped. The selection map,
     * child rows, price text and chosen entry are cleared before the new rows are added. The lists
     * may come straight from a network callback or from the per-slot cache.
     */
    private void setPopwindowData(final List<ActivityADBean.DataBean> beans, final List<ActivityADBean.ListBeanX> dbList) {
        if (popupWindow == null) {
            return;
        }
        if (map.size() > 0) {
            map.clear();
        }
        if (popLayout != null && popLayout.getChildCount() > 0) {
            popLayout.removeAllViews();
        }
        popBottom_tvprice.setText("");
        adpayBean = null;
        for (int i = 0; i < beans.size(); i++) {//副标题
            daSign = i;
            popItenView = inflater.inflate(R.layout.layout_ad_head, popLayout, false);
            final TextView subtitle = (TextView) popItenView.findViewById(R.id.tv_subtitle);
            subtitle.setText(beans.get(i).getTitle());
            // Only the first row gets the close icon and hides its divider line.
            if (i == 0) {//首个副标题栏
                (popItenView.findViewById(R.id.tv_line)).setVisibility(View.GONE);
                View img = (popItenView.findViewById(R.id.img_close));
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                img.setVisibility(View.VISIBLE);
            }
            final FlowLayout flowLayout = (FlowLayout) popItenView.findViewById(R.id.flowlayout_adHead);
            final List<ActivityADBean.DataBean.ListBean> items = beans.get(i).getListBeans();
            for (int i1 = 0; i1 < items.size(); i1++) {//名称
                // An item without a name is labelled with its type instead. That label is also
                // what gets stored as the selection for rows other than "排位".
                String name = items.get(i1).getName() == null ? items.get(i1).getType() : items.get(i1).getName();
                TextView itemView;
                // In the "排位" row, an item with id 0 gets the gray layout and no listener, so it
                // is shown but cannot be chosen.
                if (beans.get(daSign).getTitle().equals("排位") && items.get(i1).getId() == 0) {
                    itemView = (TextView) inflater.inflate(R.layout.layout_text_bg_gray, flowLayout, false);
                    itemView.setText(name);
                } else {
                    final TextView finalItemView = (TextView) inflater.inflate(R.layout.flowlayout_aditem, flowLayout, false);
                    finalItemView.setText(name);
                    final String cont = name;
                    final int si1 = i1;
                    finalItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the selected state of every sibling first makes each row
                            // behave as single choice.
                            for (int j = 0; j < flowLayout.getChildCount(); j++) {
                                (flowLayout.getChildAt(j)).setSelected(false);
                            }
                            finalItemView.setSelected(true);
                            // For the "排位" row the item's icon value is stored, not its label,
                            // because the lookup below compares that value with each entry's name.
                            if (TextUtils.equals("排位", subtitle.getText().toString())) {

                                map.put(subtitle.getText().toString(), items.get(si1).getIcon());
                            } else {
                                map.put(subtitle.getText().toString(), cont);
                            }
                            Log.d(TAG, "size: " + map.size() + subtitle.getText().toString() + cont);
                            // The price is only resolved once every row has a choice. For example,
                            // with two rows the first tap gives size 1 and nothing is resolved.
                            // After a tap in the second row the size is 2, and the "周期" and "排位"
                            // values are matched against each entry's url and name. With one row
                            // only "周期" is compared. Any other row count leaves the price empty.
                            if (map.size() == beans.size()) {//根据选中栏目查询
                                popBottom_tvprice.setText("");
                                adpayBean = null;
                                if (beans.size() == 1) {
                                    String period = map.get("周期");
                                    // The loop does not stop at the first match, so if several
                                    // entries match, the last one in dbList sets the price and
                                    // adpayBean.
                                    for (ActivityADBean.ListBeanX bean1 : dbList) {
                                        if (TextUtils.equals(period, bean1.getUrl())) {
                                            popBottom_tvprice.setText("¥" + bean1.getCount());
                                            adpayBean = bean1;
                                        }
                                    }
                                } else if (beans.size() == 2) {
                                    String period = map.get("周期");
                                    String posit = map.get("排位");
                                    for (ActivityADBean.ListBeanX bean1 : dbList) {
                                        if (TextUtils.equals(period, bean1.getUrl()) && TextUtils.equals(posit, bean1.getName())) {
                                            popBottom_tvprice.setText("¥" + bean1.getCount());
                                            adpayBean = bean1;
                                        }
                                    }
                                }
                            }
                        }
                    });
                    itemView = finalItemView;
                }
                flowLayout.addView(itemView);

            }
            popLayout.addView(popItenView);
        }
        popLayout.addView(popBottomView);
        // Anchoring on layoutHaomeAD only supplies a window token. Because the popup is sized to
        // match the parent, it covers the screen.
        popupWindow.showAtLocation(layoutHaomeAD, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fetches the slot list and writes the names of the first four slots into the four labels.
     */
    public void getCord() {
        ApiClient.INSTANCE.getData("flag", "1", "http://www.giftshop.example/app/service/adinfo/findAdByID.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String err) {
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            Gson gson = new Gson();
                            GetADCodeBean ggBean = gson.fromJson(t, GetADCodeBean.class);
                            sylist = ggBean.getItems();
                            // Fewer than four slots makes one of these get calls throw, and the
                            // catch then nulls sylist, which disables every slot tap.
                            tvAdName.setText(sylist.get(0).getName());
                            tvAdName2.setText(sylist.get(1).getName());
                            tvAdName3.setText(sylist.get(2).getName());
                            tvAdName4.setText(sylist.get(3).getName());
                        } catch (Exception e) {
                            sylist = null;
                            Log.d(TAG, "未获得广告cord");
                        }
                    }
                });
    }

    /**
     * Called only from onViewClicked after sylist is known to be non-null. On success the home
     * data is cached and the popup is shown straight away.
     */
    public void getHomeDataList() {
        ApiClient.INSTANCE.getData("code", sylist.get(0).getCode(), "http://www.giftshop.example/app/service/adinfo/homePageAd.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String err) {
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            Gson gson = new Gson();
                            ActivityADBean bean = gson.fromJson(t, ActivityADBean.class);
                            hoemDBlist = bean.getListBeanXs();
                            hoemData = bean.getDataBeans();
                            setPopwindowData(hoemData, hoemDBlist);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "未获得首页广告数据", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 首页下的三个广告位接口公共
     *
     * @param code 广告位代码
     */
    public void getRankingADData(final String code) {
        // The switch below picks which cache to fill by comparing the code with three fixed
        // values. A code that matches none of them is fetched but neither cached nor shown.
        ApiClient.INSTANCE.getData("code", code, "http://www.giftshop.example/app/service/adinfo/toChoose.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String err) {
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            Gson gson = new Gson();
                            Log.d(TAG, "通用广告接口: " + t);
                            ActivityADBean bean = gson.fromJson(t, ActivityADBean.class);
                            switch (code) {
                                case "pm0001"://排位
                                    rankingData = bean.getDataBeans();
                                    rankingDBlist = bean.getListBeanXs();
                                    setPopwindowData(rankingData, rankingDBlist);
                                    break;
                                case "dj0001"://点击周星
                                    weekData = bean.getDataBeans();
                                    weekDBlist = bean.getListBeanXs();
                                    setPopwindowData(weekData, weekDBlist);
                                    break;
                                case "jr0001"://节日快乐
                                    festivalData = bean.getDataBeans();
                                    festivalDBlist = bean.getListBeanXs();
                                    setPopwindowData(festivalData, festivalDBlist);
                                    break;
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "未获得广告数据");
                        }
                    }
                });
    }

    /**
     * The order matters: the inflater must be stored before initView uses it, and the views must
     * be injected before getCord's callback writes into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_homead, container, false);
        ButterKnife.inject(this, view);
        spUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberid = spUtil.getString("MEMBERID");
        // This code argument is only sent with saveAdData. Slot fetches use the codes from sylist.
        code = getArguments().getString("code");
        initView();
        getCord();
        return view;
    }


    /**
     * The popup is dismissed and dropped before the view goes away, so it does not outlive the
     * view it is anchored to. The reset afterwards releases the injected views.
     */
    @Override
    public void onDestroyView() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Each slot uses its cache when present, otherwise it fetches, and the fetch callback shows
     * the popup. The header text in the popup is set right away, even while a fetch is still
     * pending.
     */
    public void onViewClicked(View view) {
        if (sylist != null) {
            switch (view.getId()) {
                case R.id.Rlayout_ranking:
                    if (rankingData == null) {
                        getRankingADData(sylist.get(1).getCode());
                    } else {
                        setPopwindowData(rankingData, rankingDBlist);
                    }
                    tv_adClassifyName.setText(sylist.get(1).getName());
                    break;
                case R.id.Rlayout_home:
                    if (hoemData == null) {
                        getHomeDataList();
                    } else {
                        setPopwindowData(hoemData, hoemDBlist);
                    }
                    tv_adClassifyName.setText(sylist.get(0).getName());
                    break;
                case R.id.Rlayout_week:
                    if (weekData == null) {
                        getRankingADData(sylist.get(2).getCode());
                    } else {
                        setPopwindowData(weekData, weekDBlist);
                    }
                    tv_adClassifyName.setText(sylist.get(2).getName());
                    break;
                case R.id.Rlayout_festival:
                    if (festivalData == null) {
                        getRankingADData(sylist.get(3).getCode());
                    } else {
                        setPopwindowData(festivalData, festivalDBlist);
                    }
                    tv_adClassifyName.setText(sylist.get(3).getName());
                    break;
            }
        }
    }


}
