/*
 * Lists the signed-in member's products for the state passed to newInstance. The view only binds
 * the list and its empty layout. onResume posts the member id and the state and, on success, reads
 * the response's records array with Gson into rows for a new adapter.
 */
package com.taldevik.twoproject.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.Fragment_AD_PuttingAdapter;
import com.taldevik.twoproject.bean.Fragment_AlreadyADBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * One tab of 商品管理: my products of one state ("1" published, "0" in the warehouse), reloaded
 * each time the tab shows, so a product just issued appears.
 */
public class Fragment_commodityGovern extends Fragment {

    private ListView lvCommodity;

    /**
     * The state string travels in the arguments and is read on every resume, so a re-created
     * fragment keeps it.
     */
    public static Fragment_commodityGovern newInstance(String state) {
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        Fragment_commodityGovern fragment = new Fragment_commodityGovern();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commoditygovern, container, false);
        lvCommodity = (ListView) view.findViewById(R.id.lv_commodity);
        // layout_empty takes the list's place while there is no adapter or the adapter has no
        // rows, which includes the time before the first response arrives.
        lvCommodity.setEmptyView(view.findViewById(R.id.layout_empty));
        return view;
    }

    @Override
    public void onResume() {
        // Each resume replaces the whole adapter. A failed request leaves the previous rows in
        // place, since onFailure does nothing.
        super.onResume();
        String memberid = SharedPreferencesUtil.getInstance(getActivity()).getString("MEMBERID");
        ApiClient.INSTANCE.getData("memberid", memberid, "state", getArguments().getString("state"),
                "http://www.shop.example/app/service/gift/findMyGift.do", new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            // The body must parse as a JSON object. Otherwise the parse throws,
                            // the toast is shown and the old adapter stays.
                            List<Fragment_AlreadyADBean.NOADBean> list = new Gson().fromJson(
                                    new JsonParser().parse(t).getAsJsonObject().get("records"),
                                    new TypeToken<List<Fragment_AlreadyADBean.NOADBean>>() {
                                    }.getType());
                            lvCommodity.setAdapter(new Fragment_AD_PuttingAdapter(getActivity(), list));
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "未获取到产品数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
