/*
 * Lists already-placed items and opens an edit or renew screen for a row. setData splits the
 * response into placed (isad) and not-placed (noad) lists, shows isad through the adapter, and
 * registers this fragment as the adapter's callback. editCall and renewCall then read the row's
 * codes from isad and start an activity for result.
 */
package com.taldevik.twoproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.activity.EditAlreadyAD;
import com.taldevik.twoproject.activity.RenewActivity;
import com.taldevik.twoproject.adapter.Fragment_AlreadyADAdapter;
import com.taldevik.twoproject.bean.Fragment_AlreadyADBean;

import java.io.Serializable;
import java.util.List;

/**
 * 生成已投放界面的fragment
 */

public class Fragment_AlreadyAD extends Fragment implements Fragment_AlreadyADAdapter.AlreadyADCall {
    ListView lvAleradyAD;
    LinearLayout layoutEmpty;

    private List<Fragment_AlreadyADBean.ISADBean> isad;
    private List<Fragment_AlreadyADBean.NOADBean> noad;
    private Fragment_AlreadyADAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alreadyad, container, false);
        ButterKnife.inject(this,view);
        lvAleradyAD.setEmptyView(layoutEmpty);
        // The adapter outlives the view here, so a recreated view reattaches it and shows data
        // that was already set.
        if (adapter != null){
            lvAleradyAD.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Requires lvAleradyAD to exist on the first call, when the adapter is created; later calls
     * only swap the items.
     */
    public void setData(Fragment_AlreadyADBean data) {
        isad = data.getISAD();
        noad = data.getNOAD();
        if (adapter == null){
            adapter = new Fragment_AlreadyADAdapter(getActivity(),isad);
            adapter.setCallback(this);
            lvAleradyAD.setAdapter(adapter);
        }else {
            adapter.setItems(isad);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void editCall(int position) {
        Intent intent = new Intent(getActivity(), EditAlreadyAD.class);
        Bundle bundle = new Bundle();
        String adcode = isad.get(position).getAdcode();
        String giftcode = isad.get(position).getGiftcode();
        bundle.putString("adcode",adcode);
        bundle.putString("giftcode",giftcode);
        // Passes the whole not-placed list along; the cast throws if the list from getNOAD is not
        // Serializable.
        bundle.putSerializable("noad", (Serializable) noad);
        intent.putExtras(bundle);
        // Request code 200 marks results from the edit screen; renewCall uses 300.
        startActivityForResult(intent,200);
    }

    @Override
    public void renewCall(int position) {
        Intent intent = new Intent(getActivity(), RenewActivity.class);
        Bundle bundle = new Bundle();
        String adcode = isad.get(position).getAdcode();
        String giftcode = isad.get(position).getGiftcode();
        bundle.putString("adcode",adcode);
        bundle.putString("giftcode",giftcode);
        // The row's own price list goes to the renew screen under "pricelist", cast to
        // Serializable like noad.
        bundle.putSerializable("pricelist", (Serializable) isad.get(position).getPricelist());
        intent.putExtras(bundle);
        startActivityForResult(intent,300);
    }
}
