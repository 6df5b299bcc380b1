/*
 * Shows gift categories as an expandable list. getSelectGiftData fetches the parent categories
 * when the view is created and installs the adapter. Tapping a parent marks it unfolded and shows
 * its child categories, taken from map if cached or fetched by getGridviewData, which caches them
 * by parent id. mark tracks the last tapped row so that only one parent stays unfolded. The
 * adapter collapses a row through ItemTitelClick, and the search area opens GiftSearch.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.GiftSearch;
import com.taldevik.adapter.FragmentClassficationAdapter;
import com.taldevik.bean.ClassficationBean;
import com.taldevik.bean.ClassficationChildBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类界面
 */
public class FragmentClassfication extends Fragment implements FragmentClassficationAdapter.ItemTitelEvent {

    private View fragment_classfication;

    ListView listview;
    ProgressBar progressBar;

    private List<ClassficationBean.ParentsListBean> list;

    private FragmentClassficationAdapter adapter;
    /**
     * Child lists keyed by parent category id; once a parent's list is stored, later taps reuse it
     * without a request.
     */
    private Map<Integer, List> map = new HashMap<>();

    /**
     * Position of the last tapped parent, or -1 before any tap.
     */
    private int mark = -1;


    /**
     * Only position is used, to pick the parent id that is sent and used as the cache key. A
     * failure stores nothing, so the next tap on that row fetches again.
     */
    private void getGridviewData(AdapterView<?> parent, View view, int position, long id) {
        ApiClient.INSTANCE.getData("typeId", list.get(position).getId(), "http://www.gift-service.example/shop-app/web/findSonType.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String t) {
                // Only a non-empty body containing "typeName" is parsed; any other body changes
                // nothing.
                if (!TextUtils.isEmpty(t)&&t.contains("typeName")) {

                    List<ClassficationChildBean.SonsListBean> sonsList = new Gson().fromJson(t, ClassficationChildBean.class).getSonsList();
                    map.put(list.get(position).getId(), sonsList);
                    // The adapter holds one child list at a time: the one for the parent just
                    // tapped.
                    adapter.setSonList(sonsList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void ItemTitelClick(int index) {
        // Called by the adapter with the row to collapse; only that row's flag changes.
        list.get(index).isUnfold = false;
        adapter.notifyDataSetChanged();
    }


    public void getSelectGiftData() {
        ApiClient.INSTANCE.getData("http://www.gift-service.example/shop-app/web/productIndex1.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(String t) {
                if (!TextUtils.isEmpty(t)&&t.contains("typeName")) {
                    ClassficationBean classficationBean = new Gson().fromJson(t, ClassficationBean.class);
                    list = classficationBean.getParentsList();
                    // The parent list is kept even when the fragment is detached, but no adapter
                    // is built then.
                    if (getActivity() == null) {
                        return;
                    }
                    adapter = new FragmentClassficationAdapter(getActivity(), list);
                    listview.setAdapter(adapter);
                    adapter.setItemTitelEvent(FragmentClassfication.this);
                    // The progress bar is hidden only here and on failure; a body without
                    // "typeName" leaves it showing.
                    progressBar.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragment_classfication = inflater.inflate(R.layout.fragment_classfication, container, false);
        ButterKnife.inject(this, fragment_classfication);
        getSelectGiftData();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping row 2 and then row 5 clears row 2's flag, sets mark to 5 and flags row 5
                // as unfolded.
                if (mark != -1) {
                    list.get(mark).isUnfold = false;
                }
                mark = position;
                list.get(position).isUnfold = true;
                if (map.containsKey(list.get(position).getId())) {
                    adapter.setSonList(map.get(list.get(position).getId()));
                    adapter.notifyDataSetChanged();
                } else {
                    getGridviewData(parent, view, position, id);
                }

            }
        });
        return fragment_classfication;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onViewClicked() {
        startActivity(new Intent(getActivity(), GiftSearch.class));
    }

}
