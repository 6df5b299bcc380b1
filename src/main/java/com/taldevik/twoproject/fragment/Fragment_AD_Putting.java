/*
 * Shows a list of not-yet-placed items so the user can pick one and open ADSelect with its gift
 * code. setData supplies the list, the item listener flags one row as isSelect and stores its
 * index in sign, and onViewClicked reads sign to decide what to do.
 */
package com.taldevik.twoproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.activity.ADSelect;
import com.taldevik.twoproject.adapter.Fragment_AD_PuttingAdapter;
import com.taldevik.twoproject.bean.Fragment_AlreadyADBean;

import java.util.List;

/**
 * 生成广告投放界面的fragment
 */

public class Fragment_AD_Putting extends Fragment{
    ListView lvAdPutting;
    LinearLayout layoutEmpty;

    private List<Fragment_AlreadyADBean.NOADBean> noad;
    private Fragment_AD_PuttingAdapter adapter;
    /**
     * Selected row index in noad, or -1 for none; setData resets it because the new list may
     * differ.
     */
    private int sign = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_putting,container,false);
        ButterKnife.inject(this,view);
        lvAdPutting.setEmptyView(layoutEmpty);
        lvAdPutting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the previous row's flag so only one row stays selected: tapping row 2
                // after row 0 unsets row 0, sets row 2, and sign becomes 2.
                if (sign != -1){
                    noad.get(sign).isSelect = false;
                }
                noad.get(position).isSelect = true;
                sign = position;
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Nulling the adapter makes the next setData attach a new one to the next inflated
        // ListView.
        adapter = null;
    }

    //确认投放的点击事件
    public void onViewClicked() {
        if (sign != -1){
            startActivity(new Intent(getActivity(), ADSelect.class).putExtra("code",noad.get(sign).getGiftcode()));
        }else {
            Toast.makeText(getActivity(), "请先选择要投放的商品", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses lvAdPutting, so it must run while the view exists.
     */
    public void setData(List<Fragment_AlreadyADBean.NOADBean> data) {
        this.noad = data;
        sign = -1;
        if (adapter == null){
            adapter = new Fragment_AD_PuttingAdapter(getActivity(),data);
            lvAdPutting.setAdapter(adapter);
        }else{
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }
}
