/*
 * Shows every talent category in a grid and opens TalentClassify for the one tapped. loadData
 * starts getClassfyData only while sign is false and then sets it. A network failure clears sign
 * again, so the request is retried the next time the fragment is shown. A successful response
 * replaces baseList and installs a new adapter; the click listener reads that same baseList by
 * position.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.TalentClassify;
import com.taldevik.adapter.Fragmen_ClassifyAdapter;
import com.taldevik.bean.Fragment_ClassfyBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.LazyFragment;

import java.util.List;

public class Fragmen_Classify extends LazyFragment {

    private static final String TAG = "Fragmen_Classify";
    GridView gvClassfy;
    TextView tvEmpty;

    private List<Fragment_ClassfyBean.BaseListBean> baseList;
    /**
     * Keeps the category list to one successful request per fragment instance.
     */
    private boolean sign = false;
    public void getClassfyData(){
        ApiClient.INSTANCE.getData("http://www.gift-service.example/talent-app/service/talent/quaryAllTalentType.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {
                Log.d(TAG, "onFailure: " + strMsg);
                // Clearing the flag lets the next loadData retry; a response whose STATUS is not
                // SUCCESS leaves it set, so no retry follows.
                sign = false;
            }

            @Override
            public void onSuccess(String t) {
                if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                    Fragment_ClassfyBean classfyBean = new Gson().fromJson(t, Fragment_ClassfyBean.class);
                    if (classfyBean != null) {
                        baseList= classfyBean.getBaseList();
                        // The grid is null after onDestroyView resets the views, so a response
                        // arriving later only stores the list.
                        if (gvClassfy != null) {
                            gvClassfy.setAdapter(new Fragmen_ClassifyAdapter(getActivity(), baseList));
                        }

                    }

                }
            }
        });
    }

    @Override
    protected void loadData() {
        Log.d("Fragmen_Attention", "分类界面显示了");
        if(sign ==false ){
            Log.d("Fragmen_Attention", "分类数据加载了");
            getClassfyData();
            sign= true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: 分类");

        View view = inflater.inflate(R.layout.fragmen_classify, container, false);
        ButterKnife.inject(this,view);
        // The empty text shows until an adapter with items is set.
        gvClassfy.setEmptyView(tvEmpty);
        gvClassfy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped category's name and its id as a string; the id is turned into
                // text by concatenating it with an empty string.
                startActivity(new Intent(getActivity(), TalentClassify.class)
                        .putExtra("name", baseList.get(position).getName())
                        .putExtra("ctId", baseList.get(position).getId() + ""));
            }
        });
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
