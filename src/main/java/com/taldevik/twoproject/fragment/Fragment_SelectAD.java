/*
 * Lets the member choose an ad category and its options, then places an order. getCord loads the
 * categories into lvSeleceAD, with this fragment as the click listener. itemClick sets the popup
 * title, and getADData loads that category's option groups and price rows. setPopwindowData then
 * builds one row of choice chips per group in a bottom popup. When every group has a choice, the
 * matching price row is looked up; confirming sends it through saveAdData, which opens the payment
 * screen with the returned order number.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.activity.AdPay;
import com.taldevik.twoproject.adapter.Fragment_SelectAdapter;
import com.taldevik.twoproject.bean.ActivityADBean;
import com.taldevik.twoproject.bean.Fragment_SelectADBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_SelectAD extends Fragment implements Fragment_SelectAdapter.GridItemClick {
    private static final String TAG = "Fragment_SelectAD";
    ListView lvSeleceAD;
    LinearLayout layoutHaomeAD;
    private List<Fragment_SelectADBean.XUANLIQUBean> list;
    private String code;

    private LayoutInflater inflater;
    //廣告界面小類View
    private TextView tv_adClassifyName;
    /**
     * Container inside the popup that receives one inflated row per option group, followed by the
     * shared footer. It is emptied before each rebuild.
     */
    private ViewGroup popLayout;
    private View popItenView;
    private View popBottomView;
    private TextView popBottom_tvprice;
    private TextView popBottom_tvconfirme;

    private PopupWindow popupWindow;
    /**
     * Price row matched by the current choices. It stays null until every group has a choice and a
     * row matches, and it gates the confirm button.
     */
    private ActivityADBean.ListBeanX adpayBean;

    private SharedPreferencesUtil spUtil;
    private String memberid;

    /**
     * Index of the group being built in setPopwindowData's outer loop; it always equals i there.
     */
    private int daSign;

    //存放选择的广告条目数据的Map
    private Map<String, String> map = new HashMap<>();


    /**
     * Builds the popup once per view. The footer is inflated a single time and re-added after the
     * option rows on every rebuild, so its price text and click listener carry over.
     */
    private void initView() {
        View popLayoutRoot = inflater.inflate(R.layout.layout_null, null);
        tv_adClassifyName = (TextView) popLayoutRoot.findViewById(R.id.tv_adClassifyName);
        popLayout = (ViewGroup) popLayoutRoot.findViewById(R.id.layoutroot_pop);
        // The popup fills the screen and is focusable. It is shown from setPopwindowData and
        // dismissed from the close icon or from onDestroyView.
        popupWindow = new PopupWindow(popLayoutRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        //主要针对于，获取popupwindow底部视图，因为每一个都是一样的所以直接获取到
        popBottomView = inflater.inflate(R.layout.layout_bottom_price_yes, popLayout, false);
        popBottom_tvprice = (TextView) popBottomView.findViewById(R.id.tv_price);
        popBottom_tvconfirme = (TextView) popBottomView.findViewById(R.id.tv_confirm);
        popBottom_tvconfirme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until a row is matched and a price is shown. Both are
                // cleared whenever the popup is rebuilt and each time a selection completes every
                // group.
                if (adpayBean != null && !TextUtils.isEmpty(popBottom_tvprice.getText().toString())) {
                    saveAdData();
                }
            }
        });
    }

    public static Fragment_SelectAD newInstance(String code) {

        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        Fragment_SelectAD selectAD = new Fragment_SelectAD();
        selectAD.setArguments(bundle);
        return selectAD;
    }

    /**
     * 保存广告数据
     */
    private void saveAdData() {
        final String url = "http://api.example/app/service/adinfo/saveGiftAd.do";
        ApiClient.INSTANCE.saveAdData(memberid, code, adpayBean.getName(), adpayBean.getUrl(), String.valueOf(adpayBean.getCount()), url, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String t) {
                // Only a STATUS of 成功 opens the payment screen, passing NUMBERS on as the order
                // code. Any other status shows a toast, and a failed request does nothing.
                if (TextUtils.equals("成功", JsonExplain.getString(t, "STATUS"))) {
                    String number = JsonExplain.getString(t, "NUMBERS");
                    Intent intent = new Intent(getActivity(), AdPay.class);

                    intent.putExtra("memberid", memberid);
                    intent.putExtra("orderCode", number);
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
     * Rebuilds the popup from scratch for one category. It clears the stored choices and the
     * price, adds one titled chip row per group in list order, adds the footer last, and shows the
     * popup at the bottom of layoutHaomeAD. Any exception thrown here is caught and logged by
     * getADData's callback.
     */
    private void setPopwindowData(final List<ActivityADBean.DataBean> list, final List<ActivityADBean.ListBeanX> listBeanXs) {
        if (map.size() > 0) {
            map.clear();
        }
        if (popLayout != null) {
            if (popLayout.getChildCount() > 0) {
                popLayout.removeAllViews();
            }
        }
        popBottom_tvprice.setText("");
        for (int i = 0; i < list.size(); i++) {
            daSign = i;

            popItenView = inflater.inflate(R.layout.layout_ad_head, popLayout, false);

            final TextView tv_subtitle = (TextView) popItenView.findViewById(R.id.tv_subtitle);

            tv_subtitle.setText(list.get(i).getTitle());
            // Only the first row hides its separator line and shows the close icon that dismisses
            // the popup.
            if (i == 0) {
                View tv_line = popItenView.findViewById(R.id.tv_line);
                tv_line.setVisibility(View.GONE);
                View img_close = popItenView.findViewById(R.id.img_close);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                img_close.setVisibility(View.VISIBLE);
            }

            final FlowLayout flowLayout = (FlowLayout) popItenView.findViewById(R.id.flowlayout_adHead);
            final List<ActivityADBean.DataBean.ListBean> listBeans = list.get(i).getListBeans();
            for (int j = 0; j < listBeans.size(); j++) {
                final int position = j;
                TextView item;
                String content = "";
                if (listBeans.get(j).getName() == null) {
                    content = listBeans.get(j).getType();
                } else {
                    content = listBeans.get(j).getName();
                }
                final String finalContent = content;
                // In the 排位 group, options with id 0 get a gray chip with no click listener, so
                // they can never be chosen.
                if (list.get(daSign).getTitle().equals("排位") && listBeans.get(j).getId() == 0) {
                    item = (TextView) inflater.inflate(R.layout.layout_text_bg_gray, flowLayout, false);
                    item.setText(finalContent);

                } else {
                    item = (TextView) inflater.inflate(R.layout.flowlayout_aditem, flowLayout, false);
                    item.setText(finalContent);
                    final TextView finalItem = item;
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deselects every chip in this row before selecting the clicked one,
                            // which gives one choice per group.
                            for (int k = 0; k < flowLayout.getChildCount(); k++) {
                                flowLayout.getChildAt(k).setSelected(false);
                            }
                            finalItem.setSelected(true);

                            //获取到当前被选中的条目的类型，名字？然波保存到所有选择的条目数据中，保存一次就应该判断是否是最后一个条目
                            if (TextUtils.equals("排位", tv_subtitle.getText().toString())) {   //排位保存icon值，其他保存显示文本
                                map.put(tv_subtitle.getText().toString(), listBeans.get(position).getIcon());
                            } else {
                                map.put(tv_subtitle.getText().toString(), finalContent);
                            }

                            Log.d(TAG, "size: " + map.size() + tv_subtitle.getText().toString() + finalContent);

                            //所有分类都已选择时，按周期（和排位）匹配价格
                            if (map.size() == list.size()) {
                                popBottom_tvprice.setText("");
                                adpayBean = null;
                                if (list.size() == 1) {
                                    // With a single group, the key read is 周期; the row whose url
                                    // equals that choice supplies the price.
                                    String period = map.get("周期");

                                    for (ActivityADBean.ListBeanX item : listBeanXs) {
                                        if (TextUtils.equals(period, item.getUrl())) {
                                            popBottom_tvprice.setText("¥" + item.getCount());
                                            adpayBean = item;
                                        }
                                    }
                                } else if (list.size() == 2) {
                                    String period = map.get("周期");
                                    String name = map.get("排位");
                                    for (ActivityADBean.ListBeanX item : listBeanXs) {
                                        if (TextUtils.equals(period, item.getUrl()) && TextUtils.equals(name, item.getName())) {
                                            popBottom_tvprice.setText("¥" + item.getCount());
                                            adpayBean = item;
                                        }
                                    }
                                }
                            }

                        }
                    });
                }

                flowLayout.addView(item);
            }
            popLayout.addView(popItenView);
        }
        popLayout.addView(popBottomView);
        popupWindow.showAtLocation(layoutHaomeAD, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 获取广告的信息
     */
    public void getADData(String value) {
        String url = "http://api.example/app/service/adinfo/toChoose.do";
        ApiClient.INSTANCE.getData("code", value, url, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String t) {
                try {
                    Gson gson = new Gson();
                    ActivityADBean adBean = gson.fromJson(t, ActivityADBean.class);

                    List<ActivityADBean.DataBean> items = adBean.getDataBeans();
                    List<ActivityADBean.ListBeanX> listBeanXs = adBean.getListBeanXs();
                    // onDestroyView nulls popupWindow, so a response that arrives after the view
                    // is gone returns here without touching any views.
                    if (popupWindow == null) {
                        return;
                    }
                    setPopwindowData(items, listBeanXs);
                } catch (Exception e) {
                    Log.d(TAG, "未获得广告数据");
                }
            }
        });
    }

    /**
     * 获取广告分类列表
     */
    public void getCord() {
        String url = "http://api.example/app/service/adinfo/findAdByID.do";
        ApiClient.INSTANCE.getData("flag", "2", url, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String t) {
                try {

                    Gson gson = new Gson();
                    Fragment_SelectADBean selectADBean = gson.fromJson(t, Fragment_SelectADBean.class);
                    list = selectADBean.getItems();
                    Fragment_SelectAdapter adapter = new Fragment_SelectAdapter(getActivity(), list);
                    adapter.setItemClickListener(Fragment_SelectAD.this);
                    lvSeleceAD.setAdapter(adapter);
                } catch (Exception e) {
                    Log.d(TAG, "未获得广告cord");
                }
            }
        });
    }

    @Override
    public void itemClick(String ADcode, String title) {
        Log.d(TAG, "点击了: " + title + ",广告ID是：" + ADcode);
        tv_adClassifyName.setText(title);
        getADData(ADcode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_selectad, container, false);
        Bundle args = getArguments();
        // getArguments is assumed non-null, so the fragment should come from newInstance. The code
        // is sent again with every order.
        code = args.getString("code");

        ButterKnife.inject(this, view);

        spUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberid = spUtil.getString("MEMBERID");

        // initView runs after binding and before getCord, because the responses fill views that
        // initView creates.
        initView();
        getCord();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the popup from outliving its anchor view. The null left behind is
        // what getADData's callback checks.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }


        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
