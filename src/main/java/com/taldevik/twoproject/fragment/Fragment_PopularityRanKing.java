/*
 * Shows a weekly popularity ranking for the signed-in member: the "send" list or the "collect"
 * list, depending on the sign argument. onCreateView binds the views, reads the member id and
 * sign, sets up pull-to-refresh and a header slot, then requests data. getData runs at creation
 * and on every refresh; it posts the member id and, on success, parses the JSON with Gson, fills
 * the header with the member's own rank and replaces the list adapter. The refresh spinner is
 * stopped on success, on failure and on exception.
 */
package com.taldevik.twoproject.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.Fragment_PopularityRanKingAdapter;
import com.taldevik.bean.PopularityRanKingBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

public class Fragment_PopularityRanKing extends Fragment {
    private static final String TAG = "Fragment_PopularityRanK";

    ListView lvPopularity;
    SwipeRefreshLayout swipPopularity;
    ProgressBar pbPopularity;
    TextView tvEmpty;

    private View ranKingHead;
    private String memberid;
    private TextView tv_ranking, tv_name, tv_money;
    private ImageView img_avatar, img_niao;
    private int sign;

    private FrameLayout frameLayout;


    /**
     * The sign is stored in the arguments, so it survives re-creation of the fragment. 1 selects
     * the send ranking and any other value selects the collect ranking.
     */
    public static Fragment_PopularityRanKing newInstance(int sign) {

        Bundle bundle = new Bundle();
        bundle.putInt("sign", sign);

        Fragment_PopularityRanKing fragment = new Fragment_PopularityRanKing();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_popularity, container, false);
        ButterKnife.inject(this, view);

        // tvEmpty takes the list's place while the adapter has no rows, for example when the
        // server returns an empty list.
        lvPopularity.setEmptyView(tvEmpty);

        memberid = SharedPreferencesUtil.getInstance(getActivity()).getString("MEMBERID");
        Bundle arguments = getArguments();
        // getArguments is assumed non-null here, so the fragment should be created through
        // newInstance.
        sign = arguments.getInt("sign");

        swipPopularity.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipPopularity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // The head view is inflated once and reused for every response; only its texts and images
        // change.
        ranKingHead = LayoutInflater.from(getActivity()).inflate(R.layout.head_popularity, null);
        tv_ranking = (TextView) ranKingHead.findViewById(R.id.tv_ranking);
        img_avatar = (ImageView) ranKingHead.findViewById(R.id.img_avatar);
        img_niao = (ImageView) ranKingHead.findViewById(R.id.img_niao);
        tv_name = (TextView) ranKingHead.findViewById(R.id.tv_name);
        tv_money = (TextView) ranKingHead.findViewById(R.id.tv_money);

        // The list gets an empty FrameLayout as its single header before any adapter is set, so
        // the header position stays fixed. Showing or hiding the member's own row then only means
        // adding ranKingHead to this container or removing it.
        frameLayout = new FrameLayout(getActivity());
        lvPopularity.addHeaderView(frameLayout);

        getData();

        return view;
    }

    /**
     * Each call builds a new adapter from the latest response and replaces the old one; rows are
     * never merged.
     */
    public void getData() {
        String url = "http://api.example/app/service/common/getStatisticsInWeed.do";
        ApiClient.INSTANCE.getData("memberID", memberid, url, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String strMsg) {
                Log.d(TAG, "人气排行请求失败: " + strMsg);
                // The null check covers a response that arrives after onDestroyView, when reset
                // has already cleared the bound views.
                if (swipPopularity != null) {
                    swipPopularity.setRefreshing(false);
                    pbPopularity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(String t) {
                try {
                    Gson gson = new Gson();
                    PopularityRanKingBean popularityRanKingBean = gson.fromJson(t, PopularityRanKingBean.class);
                    if (popularityRanKingBean != null) {
                        // With sign 1 the header and rows come from SENDSELF and SEND, and the
                        // adapter gets mode 1. Any other sign, for example 0, uses COLLECTSELF and
                        // COLLECT with mode 0.
                        if (sign == 1) {
                            PopularityRanKingBean.SENDSELFBean sendself = popularityRanKingBean.getSENDSELF();
                            if (sendself != null) {
                                tv_ranking.setText(String.valueOf(sendself.getPaiming()));
                                GiftApp.getInstance().loadImageWithMode(getActivity(), sendself.getPic(), img_avatar, GiftApp.MODE_CIRCLE);
                                tv_name.setText(sendself.getName());
                                GiftApp.getInstance().loadImageWithMode(getActivity(), sendself.getBirdpic(), img_niao, GiftApp.MODE_CIRCLE);
                                // ranKingHead keeps its parent between responses, so it is added
                                // only while the container is empty. Adding it a second time would
                                // fail, because a view can have only one parent.
                                if (frameLayout.getChildCount() == 0) {
                                    frameLayout.addView(ranKingHead);
                                }
                            } else {
                                // A response without an own-rank entry empties the container, so a
                                // header from an earlier refresh does not stay on screen.
                                frameLayout.removeAllViews();
                            }

                            List<PopularityRanKingBean.SENDBean> sendBeans = popularityRanKingBean.getSEND();
                            // The progress bar is hidden only when a row list arrives. A null list
                            // leaves the previous adapter and the progress bar as they were.
                            if (sendBeans != null) {
                                Fragment_PopularityRanKingAdapter adapter = new Fragment_PopularityRanKingAdapter(getActivity(), sendBeans, 1);
                                lvPopularity.setAdapter(adapter);
                                pbPopularity.setVisibility(View.GONE);
                            }
                        } else {
                            PopularityRanKingBean.COLLECTSELFBean collectself = popularityRanKingBean.getCOLLECTSELF();
                            if (collectself != null) {
                                tv_ranking.setText(String.valueOf(collectself.getPaiming()));
                                GiftApp.getInstance().loadImageWithMode(getActivity(), collectself.getPic(), img_avatar, GiftApp.MODE_CIRCLE);
                                tv_name.setText(collectself.getName());
                                GiftApp.getInstance().loadImageWithMode(getActivity(), collectself.getBirdpic(), img_niao, GiftApp.MODE_CIRCLE);
                                if (frameLayout.getChildCount() == 0) {
                                    frameLayout.addView(ranKingHead);
                                }
                            } else {
                                frameLayout.removeAllViews();
                            }
                            List<PopularityRanKingBean.COLLECTBean> collectBeans = popularityRanKingBean.getCOLLECT();
                            if (collectBeans != null) {
                                Fragment_PopularityRanKingAdapter adapter = new Fragment_PopularityRanKingAdapter(getActivity(), collectBeans, 0);
                                lvPopularity.setAdapter(adapter);
                                pbPopularity.setVisibility(View.GONE);
                            }

                        }
                    }
                    // Runs whether or not the JSON parsed to a non-null bean, whichever ranking
                    // is shown.
                    swipPopularity.setRefreshing(false);
                } catch (Exception e) {
                    // Parse or view errors are logged and the refresh indicator stops, and the
                    // list keeps whatever it showed before.
                    Log.d(TAG, "人气排行异常: " + e);
                    if (swipPopularity != null) {
                        swipPopularity.setRefreshing(false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the bound fields, and the callbacks' null checks test for exactly that.
        ButterKnife.reset(this);
    }
}
